/*
 * Registers under id 3, and its apply makes no change to the request.
 */
package com.meldalio.dlsi.networking.preprocessors;

import com.meldalio.dlsi.networking.DLSIRequest;

public class OptimizeViewRequestPreprocessor implements RequestPreprocessor {
    @Override
    public final void apply(DLSIRequest request) {
        // none atm
    }

    @Override
    public final int getPriority() {
        return 3;
    }
}
