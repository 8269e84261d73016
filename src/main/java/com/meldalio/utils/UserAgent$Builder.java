/*
 * Accumulates a user-agent string in a public buffer that UserAgent copies when it is constructed.
 * appendAppVersion adds the installed package's versionName. If the context is null or the package
 * lookup fails, it leaves the buffer unchanged.
 */
package com.meldalio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class UserAgent$Builder {
	public final StringBuilder buffer = new StringBuilder();

	public final UserAgent$Builder appendProduct(String productName) {
		// Every segment ends with a slash, so appending "App" and then version "1.2" gives
		// "App/1.2/".
		buffer.append(productName).append('/');
		return this;
	}

	public final UserAgent$Builder appendAppVersion(Context context) {
		if (context != null) {
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				return this.appendProduct(packageInfo.versionName);
			}
			catch (PackageManager.NameNotFoundException e) {
				Log.e(UserAgent.TAG, "Error while compiling app version", e);
			}
		}
		return this;
	}
}
