/*
 * Runs Volley requests over OkHttp and hands Volley back an Apache HttpResponse. Each call clones
 * the shared client so that the request's own timeout can be set without affecting other calls. A
 * plain request is built from the Volley method, headers and body. A MultiPartRequest instead
 * uploads the file named by its upload item as a multipart form with a control part and a file
 * part. Both paths execute synchronously and copy the status, protocol, body stream and headers
 * into a BasicHttpResponse.
 */
package com.meldalio.dlsi.networking.okhttp;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import okio.BufferedSink;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.meldalio.dlsi.networking.volley.GsonRequest;
import com.meldalio.dlsi.networking.volley.multipart.BroadcastIntentProgressPublisher;
import com.meldalio.dlsi.networking.volley.multipart.MultiPartRequest;
import com.meldalio.exeptions.IOServiceProcessingException;
import com.meldalio.utils.MediaStoreUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Custom Volley HTTP stack ({@link HttpStack}) implementation using OkHttp
 */
public class OkHttpStack implements HttpStack {
    /**
     * Sent as User-Agent on every request, after the request's own headers and the additional
     * headers.
     */
    private final String userAgent;
    /**
     * Used to resolve content URIs to file paths and to create the progress publisher for uploads.
     */
    private final Context context;
    /**
     * Template client; it is only cloned here, never executed directly.
     */
    public final OkHttpClient httpClient;
    /**
     * Used only to serialize the upload item into a request header.
     */
    private final Gson gson;

    /**
     * Constructor
     *
     * @param context Context
     */
    public OkHttpStack(final Context context, final OkHttpClient httpClient, final String userAgent, final Gson gson) {
        this.httpClient = httpClient;
        this.context = context;
        this.userAgent = userAgent;
        this.gson = gson;
    }

    @Override
    public final HttpResponse performRequest(final com.android.volley.Request<?> request, final Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpResponse response;

        // make per-request HTTP-Client in order to be able to change request parameters (like timeout) on a per request basis
        final OkHttpClient perRequestHttpClient = httpClient.clone();
        // The Volley timeout applies to connect, read and write separately, so 10,000 ms allows
        // each of the three phases up to 10 seconds.
        final int timeout = request.getTimeoutMs();
        perRequestHttpClient.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        perRequestHttpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        perRequestHttpClient.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);

        // Multipart requests bypass the method switch and are always sent as POST.
        if (request instanceof MultiPartRequest) {
            response = this.performMultipartRequest((MultiPartRequest) request, additionalHeaders, perRequestHttpClient);
        } else {
            // Create Request Builder (Url)
            final Request.Builder okRequestBuilder = new Request.Builder();
            okRequestBuilder.url(request.getUrl());

            // Add headers and headers added by implementers (via getHeaders())
            final Map<String, String> headers = request.getHeaders();

            // Writes into the map that request.getHeaders() returned, and only when it has no Content-Type
            // yet.
            if (request instanceof GsonRequest && headers.get("Content-Type") == null) {
                headers.put("Content-Type", request.getBodyContentType());
            }
            for (String s : headers.keySet()) {
                // OkHttp's addHeader appends instead of replacing, so a name present both here and
                // in additionalHeaders is sent twice.
                okRequestBuilder.addHeader(s, headers.get(s));
            }
            // Add additional headers
            for (String s : additionalHeaders.keySet()) {
                okRequestBuilder.addHeader(s, additionalHeaders.get(s));
            }
            // Add user agent header.
            okRequestBuilder.addHeader("User-Agent", this.userAgent);

            // Add body
            RequestBody requestBody;
            // Any other method code throws before anything is sent.
            switch (request.getMethod()) {
                // DELETE, POST, PUT and PATCH all go through buildRequestBody, so each carries a
                // body even when Volley supplies none.
                case Method.DELETE:
                    requestBody = buildRequestBody(request);
                    okRequestBuilder.delete(requestBody);
                    break;
                case Method.POST:
                    requestBody = buildRequestBody(request);
                    okRequestBuilder.post(requestBody);
                    break;
                case Method.PUT:
                    requestBody = buildRequestBody(request);
                    okRequestBuilder.put(requestBody);
                    break;
                // HEAD, OPTIONS, TRACE and GET are sent without a body.
                case Method.HEAD:
                    okRequestBuilder.head();
                    break;
                case Method.OPTIONS:
                    okRequestBuilder.method("OPTIONS", null);
                    break;
                case Method.TRACE:
                    okRequestBuilder.method("TRACE", null);
                    break;
                case Method.PATCH:
                    requestBody = buildRequestBody(request);
                    okRequestBuilder.patch(requestBody);
                    break;
                case Method.GET:
                    okRequestBuilder.get();
                    break;
                case Method.DEPRECATED_GET_OR_POST: // POST if a body is present
                    byte[] postBody = request.getPostBody();
                    // When there is no body, nothing is set and the OkHttp builder keeps its
                    // default GET.
                    if (postBody != null) {
                        // Add the content type header (specified by Volley's Request class)
                        final MediaType mediaType = MediaType.parse(request.getPostBodyContentType());
                        requestBody = RequestBody.create(mediaType, postBody);
                        okRequestBuilder.post(requestBody);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unknown method type.");
            }
            final Request okRequest = okRequestBuilder.build();

            // The call uses the per-request clone, so the timeouts set above apply only to this
            // request.
            final Call c = perRequestHttpClient.newCall(okRequest);

            // Execute request
            final Response okResponse = c.execute();

            // Create Status Line
            final StatusLine responseStatus = new BasicStatusLine(toProtocolVersion(okResponse.protocol()), okResponse.code(), okResponse.message());

            // Create Response and set Status Line
            response = new BasicHttpResponse(responseStatus);

            // Create Response Body
            final HttpEntity responseBody = toHttpEntity(okResponse);

            // Set Response Body
            response.setEntity(responseBody);

            // Add all headers
            final Headers responseHeaders = okResponse.headers();
            // Headers are copied in order, and repeated names are kept as separate entries.
            final int size = responseHeaders.size();
            for (int i = 0; i < size; i++) {
                final String name = responseHeaders.name(i), value = responseHeaders.value(i);
                // Skips unnamed entries so that BasicHeader always gets a name.
                if (name != null) {
                    response.addHeader(new BasicHeader(name, value));
                }
            }

            // Responses to a GsonRequest are marked as JSON
            if (request instanceof GsonRequest) {
                // Added after the server's headers, so a response that already had a Content-Type
                // now carries two.
                response.addHeader("Content-Type", "application/json; charset=utf-8");
            }
        }

        return response;
    }

    /**
     * Returns null, after printing the stack trace, when a content URI resolves to an empty path;
     * I/O and auth failures propagate to the caller.
     */
    private HttpResponse performMultipartRequest(final MultiPartRequest<?> request, final Map<String, String> additionalHeaders, final OkHttpClient perRequestHttpClient) throws IOException, AuthFailureError {
        HttpResponse response;

        // A new publisher is made for each upload, and progress is broadcast through this stack's
        // context.
        final BroadcastIntentProgressPublisher broadcastIntentProgressPublisher = new BroadcastIntentProgressPublisher(context);
        try {
            final Uri fileUri = Uri.parse(request.uploadItem.name);
            final File dataFile;
            if (ContentResolver.SCHEME_CONTENT.equals(fileUri.getScheme())) {
                final String dataPath = MediaStoreUtils.getPathFromUri(fileUri, context);
                // An empty path means the media store lookup failed; the exception is caught at
                // the end of this method.
                if ("".equals(dataPath)) {

                    throw new IOServiceProcessingException();
                }
                dataFile = new File(dataPath);
            } else {
                dataFile = new File(fileUri.getPath());
            }
            // MultipartRequestBody chooses between a whole-file write and a chunked write by
            // comparing the file size with uploadItem.length.
            final MultipartRequestBody multipartRequestBody = new MultipartRequestBody(dataFile, request.uploadItem, broadcastIntentProgressPublisher);
            // The form has two parts: control, carrying the request's body text, and file,
            // carrying the file's bytes under its own name.
            RequestBody requestBody = new MultipartBuilder("932893892jj")
                    .addFormDataPart("control", request.body)
                    .addFormDataPart("file", dataFile.getName(), multipartRequestBody)
                    .type(MediaType.parse("multipart/form-data; charset=UTF-8"))
                    .build();

            // Always POST, whatever method code the Volley request holds.
            final Request.Builder okRequestBuilder = new Request.Builder().post(requestBody);

            okRequestBuilder.url(request.getUrl());
            // Add user agent header.
            okRequestBuilder.addHeader("User-Agent", this.userAgent);

            final Map<String, String> requestHeaders = request.getHeaders();
            for (String s : requestHeaders.keySet()) {
                final String value = requestHeaders.get(s);
                // Unlike the plain path, request headers with null values are skipped here.
                if (value != null) {
                    okRequestBuilder.addHeader(s, requestHeaders.get(s));
                }
            }
            // Add additional headers
            for (String s : additionalHeaders.keySet()) {
                okRequestBuilder.addHeader(s, additionalHeaders.get(s));
            }

            // Added last, after the request and additional headers; its value comes from
            // gson.toJson(request.uploadItem).
            okRequestBuilder.addHeader("chunked_upload_upload_item", gson.toJson(request.uploadItem));

            final Request okRequest = okRequestBuilder.build();

            final Call c = perRequestHttpClient.newCall(okRequest);

            // Execute request
            final Response okResponse = c.execute();

            // Create Status Line
            final StatusLine responseStatus = new BasicStatusLine(toProtocolVersion(okResponse.protocol()), okResponse.code(), okResponse.message());
            // Create Response and set Status Line
            response = new BasicHttpResponse(responseStatus);
            // Create Response Body
            final HttpEntity responseBody = toHttpEntity(okResponse);
            // Set Response Body
            response.setEntity(responseBody);
            // Add all headers
            final Headers responseHeaders = okResponse.headers();
            // Copies the response headers the same way as the plain path, keeping repeated names
            // and dropping unnamed entries.
            for (int i = 0, size = responseHeaders.size(); i < size; i++) {

                final String name = responseHeaders.name(i), value = responseHeaders.value(i);
                if (name != null) {
                    response.addHeader(new BasicHeader(name, value));
                }

            }
        } catch (final IOServiceProcessingException e) {

            e.printStackTrace();
            // A null response is returned to Volley instead of an exception.
            response = null;
        }

        return response;
    }

    /**
     * The entity streams straight from the OkHttp body without buffering, so the connection stays
     * in use until the caller reads or closes the stream.
     */
    private static HttpEntity toHttpEntity(final Response response) throws IOException {
        final BasicHttpEntity entity = new BasicHttpEntity();
        final ResponseBody body = response.body();

        entity.setContent(body.byteStream());
        // OkHttp reports -1 when the length is unknown, and that value is passed on unchanged.
        long contentLength = body.contentLength();
        entity.setContentLength(contentLength);
        entity.setContentEncoding(response.header("Content-Encoding"));
        if (body.contentType() != null) {
            // type() gives only the top-level type; for example, application/json becomes
            // application.
            entity.setContentType(body.contentType().type());
        }

        return entity;
    }

    private static ProtocolVersion toProtocolVersion(final Protocol protocol) {
        final ProtocolVersion protocolVersion;
        // Maps OkHttp protocols to Apache versions; SPDY_3 is reported as SPDY/3.1.
        switch (protocol) {
            case HTTP_1_0:
                protocolVersion = new ProtocolVersion("HTTP", 1, 0);
                break;
            case HTTP_1_1:
                protocolVersion = new ProtocolVersion("HTTP", 1, 1);
                break;
            case SPDY_3:
                protocolVersion = new ProtocolVersion("SPDY", 3, 1);
                break;
            case HTTP_2:
                protocolVersion = new ProtocolVersion("HTTP", 2, 0);
                break;
            // Any protocol not listed above fails the request with an error instead of a guessed
            // version.
            default:
                throw new IllegalAccessError("Unknown protocol");
        }
        return protocolVersion;
    }

    /**
     * A null body becomes an empty zero-length body typed by request.getBodyContentType(), because OkHttp requires
     * a body for POST, PUT and PATCH.
     */
    private static RequestBody buildRequestBody(final com.android.volley.Request request) throws AuthFailureError {
        RequestBody requestBody;
        final byte[] body = request.getBody();
        // Only a null body takes this path; a zero-length array goes to RequestBody.create below.
        if (body == null) {
            if (request instanceof GsonRequest) {
                // Writes the Content-Type into the map that getHeaders returns for GsonRequests.
                request.getHeaders().put("Content-Type", request.getBodyContentType());
            }
            requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(request.getBodyContentType());
                }

                @Override
                public long contentLength() {
                    // A declared length of 0 together with the empty writeTo sends an empty body.
                    return 0;
                }

                @Override
                public void writeTo(final BufferedSink sink) {

                }
            };
        } else {
            // A non-null body is sent as-is, typed with the request's body content type.
            requestBody = RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        }

        return requestBody;
    }

}
