/*
 * Loads images with Glide from URLs that the injected UriManager builds for a fixed width and
 * height. Each request carries the authorization header and the group id header from
 * AuthorizationUtils. The constructor injects those fields, and both load methods need them
 * through buildAuthenticatedUrl.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.Target;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;

import javax.inject.Inject;

public class MediencenterImageLoaderManager implements ImageLoaderManager {
    private static final String LOG_TAG = MediencenterImageLoaderManager.class.getSimpleName();
    private final Context context;
    private final int width;
    private final int height;
    @Inject
    protected UriManager uriManager;
    @Inject
    protected TokenManager tokenManager;
    @Inject
    protected AuthorizationUtils authorizationUtils;

    /**
     * Width and height are fixed per instance and passed into every URL this instance builds.
     */
    public MediencenterImageLoaderManager(final Context context, final int width, final int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        MediencenterApplication.getGraph().inject(this);
    }

    @Override
    public final void loadImage(ImageView imageView, String item) {
        final GlideUrl glideUrl = buildAuthenticatedUrl(item);

        Glide
                .with(context)
                .load(glideUrl)
                .into(imageView);
    }

    public final void loadIntoTarget(Target target, String item) {
        final GlideUrl glideUrl = buildAuthenticatedUrl(item);

        // into returns the given target, and onLoadStarted is then called on it directly with a
        // drawable looked up by resource id.
        Glide
                .with(context)
                .load(glideUrl)
                .into(target)
                .onLoadStarted(context.getResources().getDrawable(2131558499));
    }

    @SuppressWarnings("deprecation")
    private GlideUrl buildAuthenticatedUrl(String item) {
        final String builtUrl = uriManager.buildItemUrl(item, width, height);

        // The header values are read when the URL is built, so each load sends the authorization
        // value and group id current at that moment.
        final GlideUrl glideUrl = new GlideUrl(builtUrl, new LazyHeaders.Builder()
                .addHeader(authorizationUtils.getAuthorizationHeaderName(), authorizationUtils.getAuthorizationHeaderValue())
                .addHeader(authorizationUtils.getGroupIdHeaderName(), authorizationUtils.getGroupId())
                .build());
        return glideUrl;
    }
}
