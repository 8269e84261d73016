/*
 * Formatting helpers for sizes, dates and durations, plus a view alpha setter that falls back to
 * an animation on older Android versions. Number and date output follow the default locale.
 */
package com.meldalio.dlsi.android.utils;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisplayUtils {
	
	/**
	 * Formats a size in bytes with a binary unit (B, KB, MB, ...).
	 * @param size file size in byte
	 * @return string with unit
	 */
	public static String formatFileSize(long size) {
		if(size < 1024) {
			return size + " B";
		}
		else {
			// z is the power of 1024 below size. For example, 1536 bytes gives z = 1 and 1536 /
			// 1024 = 1.5, so the result is 1.5 KB; z - 1 indexes the unit letter.
			int z = (int) (Math.log(size) / Math.log(1024.0));
			return String.format(Locale.getDefault(), "%.1f %sB", size / Math.pow(1024, z),
					("KMGTPE").charAt(z - 1));
		}
		
	}
	
	public static String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
		return sdf.format(date);
	}
	
	public static String formatDuration(long durationInSeconds){
		int hours = (int) (durationInSeconds / 3600);
		// 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted 1:02:05; 125 seconds gives
		// 02:05.
		int minutes = (int) ((durationInSeconds - hours * 60 * 60) / 60);
		int seconds = (int) (durationInSeconds - hours * 60 * 60 - minutes * 60);
		
		String durationString = "";
		
		//Hours are only shown when not zero
		if(hours == 0){
			durationString = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
		}
		else{
			durationString = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
		}
		
		String[] time = durationString.split(":");
		
		if (time.length == 2) {
			String minutesString = time[0];
			String secondsString = time[1];

			if (minutesString.length() == 1) {
				minutesString = "0" + minutesString;
			}

			if (secondsString.length() == 1) {
				secondsString = "0" + secondsString;
			}
			durationString = (minutesString + ":" + secondsString);
		}
		
		return durationString;
	}

	public static String formatDurationMillis(long durationInMillis) {
		// Integer division drops the remainder, so 1999 ms formats as 00:01.
		return formatDuration(durationInMillis / 1000);
	}
	
	@SuppressLint("NewApi")
	public static void setViewAlpha(View v, float alpha) {
		if (OSUtils.isHoneycombOrLater()) {
			v.setAlpha(alpha);
		} else {
			// Using the same start and end alpha with fillAfter keeps the view at that alpha after
			// the 100 ms animation ends.
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(100);
			alphaAnimation.setFillAfter(true);
			v.startAnimation(alphaAnimation);
		}
	}
}
