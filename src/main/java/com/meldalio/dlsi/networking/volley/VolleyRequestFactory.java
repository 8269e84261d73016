/*
 * Builds the Volley request for a DLSIRequest. One with an upload item becomes a
 * DLSIMultipartRequest; any other becomes a GsonRequest with method, query parameters and a body
 * chosen by method. One overload delivers to a VolleyCallback's listeners and honours the priority
 * flag, and the other delivers to a RequestFuture at NORMAL priority.
 */
package com.meldalio.dlsi.networking.volley;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.Request;
import com.meldalio.dlsi.networking.Callback;
import com.meldalio.dlsi.networking.DLSIRequest;
import com.meldalio.dlsi.networking.volley.multipart.DLSIMultipartRequest;

public class VolleyRequestFactory {

    public static <T> Request<T> createRequest(DLSIRequest request, Class<T> responseType, Callback<T> callback, boolean priority) {
        Request req;

        // Multipart requests take the body as given and receive neither the method, the query
        // parameters nor the priority flag.
        if (request.uploadItem != null) {
            req = new DLSIMultipartRequest<T>(
                    request.url,
                    request.uploadItem,
                    request.body,
                    responseType,
                    request.headers,
                    ((VolleyCallback) callback).listeners,
                    ((VolleyCallback) callback).listeners);
        } else {
            String body = resolveBody(request);
            // For a GET, request.queryParams must be non-null, since GsonRequest calls size() on
            // it to build the query string.
            req = new GsonRequest<T>(request.method,
                    request.url,
                    responseType,
                    request.headers,
                    request.queryParams,
                    body,
                    ((VolleyCallback) callback).listeners,
                    ((VolleyCallback) callback).listeners,
                    priority);
        }

        return req;
    }

    /**
     * Returns the request body for a method that sends one, or an empty string for any other
     * method. The value goes to GsonRequest as requestBody.
     */
    private static String resolveBody(DLSIRequest request) {
        // Example: a GET with body "{}" sends "" while a PATCH sends "{}"; HEAD, OPTIONS and any
        // other method also send "".
        return (request.method == Request.Method.POST
                || request.method == Request.Method.PUT
                || request.method == Request.Method.DELETE
                || request.method == Request.Method.PATCH)
                ? request.body : ""; // Only these methods send the request body
    }

    public static <T> Request<T> createRequest(DLSIRequest request, Class<T> responseType, RequestFuture<T> future) {
        Request<T> req;
        if (request.uploadItem != null) {
            req = new DLSIMultipartRequest<T>(
                    request.url,
                    request.uploadItem,
                    request.body,
                    responseType,
                    request.headers,
                    future,
                    future);
        } else {
            String body = resolveBody(request);
            // The future is passed as both the success and the error listener.
            req = new GsonRequest<T>(request.method,
                    request.url,
                    responseType,
                    request.headers,
					request.queryParams,
                    body,
                    future,
                    future,
                    false);
        }

        return req;
    }
}
