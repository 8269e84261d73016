/*
 * A read-only view of how far a transfer has gone: the amount done and the total.
 */
package com.meldalio.dlsi.networking.volley.multipart;

public interface Progress {
    long getProgress();

    long getTotalLength();
}
