/*
 * Receives the outcome of an asynchronous request: the parsed data on success or the exception on
 * failure.
 */
package com.meldalio.dlsi.networking;

public interface Callback<T> {

    void onSuccess(T data);

    void onError(Exception e);

}
