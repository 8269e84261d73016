package com.meldalio.dlsi.android.utils;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

public class BundleUtils {
	
	/**
	 * Puts a {@link Stack} of {@link String} into the bundle.<br>
	 * Internally {@link Bundle#putStringArrayList(String, ArrayList)} is used. 
	 * @param b the bundle to write to
	 * @param stack the strings to store
	 * @param key the key to store them under
	 * @return the given bundle
	 */
	public static Bundle putStringStack(Bundle b, Stack<String> stack, String key) {
		// Stack iterates from bottom to top, so index 0 of the list holds the bottom element.
		ArrayList<String> l = new ArrayList<String>(stack.size());
		for (String s : stack) {
			l.add(s);
		}
		// A value already stored under the same key is replaced.
		b.putStringArrayList(key, l);
		return b;
	}
	
	/**
	 * Restores a {@link Stack} of {@link String} from a bundle as stored by
	 * {@link #putStringStack(Bundle, Stack, String)}.
	 * @param b the bundle to read from
	 * @param key the key the strings are stored under
	 * @return the restored stack, or null if nothing is stored under the key
	 */
	@SuppressWarnings("unchecked")
	public static Stack<String> getStringStack(Bundle b, String key) {
		Stack<String> s = null;
		
		// Only a missing key gives null. An empty stored list gives an empty stack.
		if (b.getStringArrayList(key)!=null) {
			ArrayList<String> l = b.getStringArrayList(key);
			
			s = new Stack<String>();
			for (int i=0; i<l.size(); i++) {
				// Elements are appended in list order, so the last stored element becomes the top
				// again.
				s.add(l.get(i));
			}
		}
		
		return s;
	}
}
