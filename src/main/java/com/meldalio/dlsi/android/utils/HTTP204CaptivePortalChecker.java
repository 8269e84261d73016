package com.meldalio.dlsi.android.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * This class checks if a captive portal is currently registered or not.
 * A captive portal is for example the login page of a public hotspot.
 * It makes it impossible to connect to the internet, because every http request gets
 * redirected to the landing page.
 *
 */
public class HTTP204CaptivePortalChecker {
	
	private static final String NTP_ADDRESS = "clients3.google.com";

	/**
	 * Returns true if a captive portal is registered.
	 * False otherwise.
	 * @return true if a captive portal was detected
	 */
	public static boolean isCaptivePortal() {
		// If the name has no IPv4 address, or does not resolve, no portal is reported.
		return probeCaptivePortal(resolveIpv4Address(NTP_ADDRESS));
	}
	
	/**
	 * Returns the first IPv4 address for the specified hostname, or null if there is none.
	 * @param host
	 * @return InetAddress
	 */
	private static final InetAddress resolveIpv4Address(String host) {
		InetAddress result = null;

		try {
			InetAddress[] addr = InetAddress.getAllByName(host);
			for (InetAddress address : addr) {
				// pick the first IPv4 address
				if (address instanceof Inet4Address) {
					result = address;
					break;
				}
			}
		} catch (UnknownHostException exception) {
		}
		return result;
	}
	
	
	/**
	 *	Establish a connection to an URL to
	 *	test if the connection is somehow manipulated with redirects
	 *	of a captive portal. 
	 * @param host
	 * @return true if the response is not 204
	 */
	private static boolean probeCaptivePortal(InetAddress host) {
		boolean captivePortal = false;
		HttpURLConnection urlConnection = null;
		
		if (host == null || host.getHostAddress() == null) {
			return captivePortal;
		}
		try {
			URL url = new URL("http://" + host.getHostAddress() + "/generate_204");
			urlConnection = (HttpURLConnection) url.openConnection();
			// Redirects must not be followed, so a portal's 3xx answer is seen as a non-204 code
			// and counts as a portal.
			urlConnection.setInstanceFollowRedirects(false);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setUseCaches(false);
			// Reading the stream sends the request. Any IO error, including a 10 s timeout,
			// reports no portal.
			urlConnection.getInputStream();
			if (urlConnection.getResponseCode() != 204) {
				captivePortal = true;
			}
		} catch (IOException ioException) {

		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return captivePortal;
	}
}
