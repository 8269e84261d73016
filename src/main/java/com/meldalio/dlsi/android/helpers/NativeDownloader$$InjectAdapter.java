package com.meldalio.dlsi.android.helpers;

import android.content.Context;

import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.utils.TokenManager;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class NativeDownloader$$InjectAdapter extends c_2<NativeDownloader>
	implements a_2<NativeDownloader>, Provider<NativeDownloader> {
    private c_2<Context> context;
    private c_2<TokenManager> tokenManager;
    private c_2<AuthorizationUtils> authorizationUtils;

    // Explicit default constructor declaration
    public NativeDownloader$$InjectAdapter() {
        super("com.meldalio.dlsi.android.helpers.NativeDownloader", "members/com.meldalio.dlsi.android.helpers.NativeDownloader", false, NativeDownloader.class);
    }

    @Override
    public void a(Linker linker) {
        context = (c_2<Context>) linker.a("android.content.Context", NativeDownloader.class, getClass().getClassLoader());
        tokenManager = (c_2<TokenManager>) linker.a("com.meldalio.utils.TokenManager", NativeDownloader.class, getClass().getClassLoader());
        authorizationUtils = (c_2<AuthorizationUtils>) linker.a("com.meldalio.dlsi.networking.AuthorizationUtils", NativeDownloader.class, getClass().getClassLoader());
    }

    @Override
    public NativeDownloader get() {
        NativeDownloader result = new NativeDownloader();
        a(result);
        return result;
    }

    @Override
    public void a(NativeDownloader object) {
        object.context = context.get();
        object.tokenManager = tokenManager.get();
        object.authorizationUtils = authorizationUtils.get();
    }

}
