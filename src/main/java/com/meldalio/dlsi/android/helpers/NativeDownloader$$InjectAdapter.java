/*
 * Dagger binding that can both create NativeDownloader instances and fill their context, token
 * manager and authorization fields. Unlike the members-only adapters, it passes a provide key and
 * implements Provider, so the graph can hand out new NativeDownloader objects on request. attach
 * must resolve all three bindings through the linker before get or injectMembers is used, or the
 * field bindings are still null.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;

import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.utils.TokenManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

public final class NativeDownloader$$InjectAdapter extends Binding<NativeDownloader>
	implements MembersInjector<NativeDownloader>, Provider<NativeDownloader> {
    private Binding<Context> context;
    private Binding<TokenManager> tokenManager;
    private Binding<AuthorizationUtils> authorizationUtils;

    // Explicit default constructor declaration
    public NativeDownloader$$InjectAdapter() {
        super("com.meldalio.dlsi.android.helpers.NativeDownloader", "members/com.meldalio.dlsi.android.helpers.NativeDownloader", false, NativeDownloader.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", NativeDownloader.class, getClass().getClassLoader());
        tokenManager = (Binding<TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", NativeDownloader.class, getClass().getClassLoader());
        authorizationUtils = (Binding<AuthorizationUtils>) linker.requestBinding("com.meldalio.dlsi.networking.AuthorizationUtils", NativeDownloader.class, getClass().getClassLoader());
    }

    @Override
    public NativeDownloader get() {
        // Every call builds a new instance with the no-argument constructor and then gives it all
        // three fields.
        NativeDownloader result = new NativeDownloader();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NativeDownloader object) {
        object.context = context.get();
        object.tokenManager = tokenManager.get();
        object.authorizationUtils = authorizationUtils.get();
    }

}
