/*
 * Describes one HTTP call: a method code, a URL with its query string already attached, headers,
 * an optional string body, an optional upload item and a list of integer preprocessors. Callers
 * fill a Builder and call build(). The constructor asks the builder to encode its query
 * parameters, appends them to the URL and then takes over the remaining fields. Headers can still
 * be added after building, and the URL field stays writable.
 */
package com.meldalio.dlsi.networking;

import com.android.volley.Request;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DLSIRequest {

	public final int method;
	public final Map<String, String> headers;
	public final String body;
	public String url;
	public final Map<String, String> queryParams;
	public final UploadItem uploadItem;
	private List<Integer> preprocessors;

	private DLSIRequest(Builder builder) {
		// For url /items and params a=1 and b=x y this gives /items?a=1&b=x+y; with no params the
		// suffix is empty.
		url = builder.url + builder.encodeQueryParams();
		method = builder.method;
		// Null maps from the builder become empty LinkedHashMaps, so addHeader and toString never
		// meet null and insertion order is kept.
		headers = builder.headers != null ? builder.headers : new LinkedHashMap<String, String>();
		queryParams = builder.queryParams != null ? builder.queryParams : new LinkedHashMap<String, String>();
		body = builder.body;
		preprocessors = builder.preprocessors;
		uploadItem = builder.uploadItem;
	}

	public final void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public final List<Integer> getPreprocessors() {
		// A null list reads as an empty list, so callers can iterate without checking.
		return preprocessors != null ? preprocessors : Collections.<Integer>emptyList();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Request URL : ").append(url);
		if (body != null) {
			sb.append(", Body: ").append(body);
		}
		if (!headers.isEmpty()) {
			sb.append(", Headers: ");
			for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
				sb.append(stringStringEntry.getKey()).append("=").append(stringStringEntry.getValue());
			}
		}
		if (!getPreprocessors().isEmpty()) {
			sb.append(", Preprocesors: ");
			for (int i : getPreprocessors()) {
				sb.append(i);
			}
		}
		return sb.toString();
	}

	public static class Builder {

		private StringBuilder queryString;
		Map<String, String> headers;
		ArrayList<Integer> preprocessors = new ArrayList<>();
		Map<String, String> queryParams;
		final String url;
		public String body;
		final int method;
		UploadItem uploadItem;

		public Builder(int method, String url) {
			this.url = url;
			this.method = method;
		}

		/**
		 * Upload requests always use Volley's POST method code.
		 */
		public Builder(String url, UploadItem uploadItem) {
			this.url = url;
			this.method = Request.Method.POST;
			this.uploadItem = uploadItem;
		}

		public final Builder addQueryParam(String name, String value) {
			// The map is created on first use; adding a name again replaces its value but keeps
			// its original position.
			if (queryParams == null) {
				queryParams = new LinkedHashMap<>();
			}
			queryParams.put(name, value);
			return this;
		}

		public final Builder addPreprocessor(int preprocessor){
			preprocessors.add(preprocessor);
			return this;
		}

		public final DLSIRequest build(){
			return new DLSIRequest(this);
		}

		final String encodeQueryParams() {
			String string = "";
			if (queryString == null && queryParams != null) {
				StringBuilder stringBuilder = new StringBuilder();
				queryString = stringBuilder;
				for (Map.Entry<String, String> entry : queryParams.entrySet()) {
					// queryString is the same builder as stringBuilder, so the first pair is
					// prefixed with ? and every later pair with &.
					stringBuilder.append((queryString.length() == 0) ? "?" : "&");
					try {
						// Only values are URL-encoded as UTF-8; names are appended exactly as
						// given.
						stringBuilder.append(entry.getKey()).append("=")
								.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						// Every Java platform must support UTF-8, so the checked exception is only
						// wrapped to satisfy the compiler.
						throw new RuntimeException("Encoding not supported: UTF-8", e);
					}
				}
				string = queryString.toString();
			}
			return string;
		}

	}
}
