/*
 * Static helper that delegates to Commons IO's IOUtils.closeQuietly; the private constructor keeps
 * it from being instantiated.
 */
package com.meldalio.io;

import org.apache.commons.io.IOUtils;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class IOUtil {

    private IOUtil() {
    }

    /**
     * Closes the given stream, if any, and swallows the IOException that close may throw.
     */
    public static void closeQuietly(Closeable closeable) {
        IOUtils.closeQuietly(closeable);
    }
}
