/*
 * Persists discovery links as JSON in discovery.json under the app's private files directory,
 * using Gson in both directions. Loading returns null when the file cannot be read or its JSON
 * fails to parse, and it logs the cause instead of throwing. Saving likewise logs write failures.
 * MediencenterUriManager uses this class as the backing store for its cached links.
 */
package com.meldalio.utils;

import android.content.Context;
import android.util.Log;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meldalio.beans.DiscoveryLinks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DiscoveryBeanFileStorage {
	
	private static final String TAG = DiscoveryBeanFileStorage.class.getSimpleName();
	
	/**
	 * The field is typed as Object, but the concatenation in getFilePath still uses its string
	 * value.
	 */
	private static final Object fileName = "discovery.json";
	
	private static String getFilePath(Context context) {
		return context.getFilesDir() + File.separator + fileName;
	}

	public static DiscoveryLinks loadLinks(Context context) {
		DiscoveryLinks result = null;
		
		String data = null;
		
		try {
			File file = new File(getFilePath(context));
			// A missing or unreadable file raises IOException, which leaves data null so the
			// method returns null.
			data = FileUtils.readFileToString(file, "UTF-8");
		}
		catch (IOException e) {
			Log.e(TAG, "Unable to load menu from file", e);
		}
		finally {
            IOUtils.closeQuietly((InputStream) null);
		}
		
		if (data == null) {
			return null;
		}
		
		try {
			Gson gson = new Gson();
			result = gson.fromJson(data, DiscoveryLinks.class);
		}
		catch (JsonSyntaxException e) {
			Log.e(TAG, "Unable to parse json", e);
		}
		
		return result;
	}

	public static void saveLinks(Context context, DiscoveryLinks links) {
		Gson gson = new Gson();
		String data = gson.toJson(links);
		writeFile(context, data);
	}
	
	/**
	 * Overwrites any previous file. It returns the absolute path on success or null on failure,
	 * although saveLinks ignores the result.
	 */
	private static String writeFile(Context context, String data) {
		String result = null;
		File file = new File(getFilePath(context));
		
		FileOutputStream outputStream = null;		
		try {
			outputStream = new FileOutputStream(file);
			// Encodes as UTF-8 to match the charset that loadLinks reads with.
			IOUtils.write(data.getBytes("UTF-8"), 
					outputStream);
			
			result = file.getAbsolutePath();
		}
		catch (IOException e) {
			Log.e(TAG, "Unable to save file", e);			
		}
		finally {
            IOUtils.closeQuietly(outputStream);
		}
		
		return result;
	}
}
