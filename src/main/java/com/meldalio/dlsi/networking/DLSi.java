/*
 * Entry point for sending DLSIRequest objects, either blocking through a Future or asynchronously
 * through a Callback, with each response mapped to a given class. It also lets callers cancel
 * pending work and register request preprocessors.
 */
package com.meldalio.dlsi.networking;

import com.meldalio.dlsi.networking.preprocessors.RequestPreprocessor;

import java.util.concurrent.Future;

public interface DLSi {
    <T> Future<T> execute(final DLSIRequest request,
                          final Class<T> response);

    void cancelAll();

    <T> void enqueue(final DLSIRequest request,
                       final Class<T> classOfT,
                       final Callback<T> callback);

    <T> void enqueueSilently(final DLSIRequest request,
                                  final Class<T> classOfT,
                                 final Callback<T> callback);

    boolean hasRequestWithTag(String s);

    void addPreprocessor(final RequestPreprocessor preprocessor);
}
