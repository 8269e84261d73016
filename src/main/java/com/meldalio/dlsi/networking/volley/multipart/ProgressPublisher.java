/*
 * Receives Progress reports, with the type parameter fixing which kind of Progress it accepts.
 */
package com.meldalio.dlsi.networking.volley.multipart;

public interface ProgressPublisher<T extends Progress> {
    void publish(T progress);
}
