package com.meldalio.dlsi.networking.preprocessors;

import com.meldalio.dlsi.networking.DLSIRequest;

/**
 * Modifies a {@link DLSIRequest} before it is sent, e.g. to set up headers
 * of API calls in a centralized way.
 */
public interface RequestPreprocessor {
    /**
     * Called in registration order, before the request object is built.
     */
    void apply(DLSIRequest request);

    /**
     * Doubles as the identifier requests use to select this preprocessor.
     */
    int getPriority();
}
