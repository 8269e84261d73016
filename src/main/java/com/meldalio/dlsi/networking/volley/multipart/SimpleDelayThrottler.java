package com.meldalio.dlsi.networking.volley.multipart;

/**
 * Simple time based throttling - no concurrency support.
 */
public final class SimpleDelayThrottler {
    final int delayMillis;
    /**
     * Time of the last accepted publication in epoch ms. It starts at 0, so the first check always
     * passes.
     */
    long lastUpdateMillis;

    public SimpleDelayThrottler() {
        delayMillis = 400;
    }
}
