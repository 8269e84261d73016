/*
 * Dagger binding that both constructs NullDownloader objects and fills their injected context
 * field. The linker must call attach first, which resolves the Context binding. After that, get
 * builds an object with the no-argument constructor and runs injectFields on it, while
 * injectMembers runs the same field step on an instance created elsewhere.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Injection adapter for the class {@link com.meldalio.dlsi.android.helpers.NullDownloader}.
 */
public final class NullDownloader$$InjectAdapter extends Binding<NullDownloader>
        implements MembersInjector<NullDownloader>, Provider<NullDownloader> {

    private Binding<Context> contextAdapter;

    @Override
    public void injectMembers(NullDownloader object) {
        injectFields(object);
    }

    /**
     * The first key lets this binding provide whole instances, and the members/ key serves
     * field-only injection. False marks it as not a singleton, so each get call returns a new
     * object.
     */
    public NullDownloader$$InjectAdapter() {
        super("com.meldalio.dlsi.android.helpers.NullDownloader",
                "members/com.meldalio.dlsi.android.helpers.NullDownloader", false, NullDownloader.class);
    }

    @Override
    public void attach(Linker linker) {
        contextAdapter = (Binding<Context>) linker.requestBinding("android.content.Context", NullDownloader.class,
                getClass().getClassLoader());
    }

    @Override
    public NullDownloader get() {
        NullDownloader result = new NullDownloader();
        injectFields(result);
        return result;
    }

    private void injectFields(NullDownloader object) {
        object.context = contextAdapter.get();
    }
}
