/*
 * Copies upload bytes from an input stream to an output stream and reports their length.
 */
package com.meldalio.dlsi.networking.okhttp;

import java.io.InputStream;
import java.io.OutputStream;

public interface OkMultipartBodyWriter {

    void writeTo(InputStream inputStream, OutputStream outputStream);

    long getContentLength();

}
