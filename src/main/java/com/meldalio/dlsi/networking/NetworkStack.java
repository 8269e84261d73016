/*
 * Transport layer behind request execution: runs DLSIRequest objects through a Future or a
 * Callback, offers an enqueue overload with a defaultPriority flag, and registers preprocessors,
 * returning an int for each.
 */
package com.meldalio.dlsi.networking;

import com.meldalio.dlsi.networking.preprocessors.RequestPreprocessor;

import java.util.concurrent.Future;

public interface NetworkStack {

	<T> Future<T> execute(final DLSIRequest request, final Class<T> response);

	<T> void enqueue(final DLSIRequest request, final Class<T> classOfT,
					   final Callback<T> callback, final boolean defaultPriority);

	<T> void enqueue(final DLSIRequest request, final Class<T> classOfT,
					   final Callback<T> callback);

	int addPreprocessor(final RequestPreprocessor preprocessor);

	void cancelAll();

	boolean hasRequestWithTag(String tag);
}
