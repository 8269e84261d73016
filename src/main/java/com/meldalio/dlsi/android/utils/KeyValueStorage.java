package com.meldalio.dlsi.android.utils;

import java.util.List;

/**
 * This interface specifies a key value store that can serialize primitive types depending on its underlying implementation
 * (e.g. in memory, persistent to a file, ...)
 */
public interface KeyValueStorage {
	
	/**
	 * Adds a new string value to the specified key.
	 * Depending on the implementation the String value can be persisted.
	 * @param key
	 * @param value
	 * @return true if the value was successfully added
	 */
	public boolean putString(String key, String value);
	
	/**
	 * Delete several keys
	 * @param keys
	 * @return true if successful
	 */
	public boolean deleteKeys(List<String> keys);

	/**
	 * Returns the string value for the specified key.
	 * @param key 
	 * @return the string value for the key
	 */
	public String getString(String key);
	
	/**
	 * Adds a new Long value to the specified key.
	 * Depending on the implementation the Long value can be persisted.
	 * @param key
	 * @param value
	 * @return true if the value was successfully added
	 */
	public boolean putLong(String key, long value);
	
	/**
	 * Returns the long value for the specified key.
	 * @param key 
	 * @return the long value for the key
	 */
	public Long getLong(String key);
	
	/**
	 * Removes the value for the specified key.
	 * @param key 
	 * @return true if key was removed successfully
	 */
	public boolean remove(String key);
}
