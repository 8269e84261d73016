/*
 * Dagger members-only binding that sets the injected kryptoService field of an existing
 * WhatsNewHelper; its null provide key means it never constructs one. attach must resolve the
 * IKryptoService binding before injectMembers copies its value into the field.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.app.migration.IKryptoService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection adapter for the class {@link WhatsNewHelper}.
 */
public final class WhatsNewHelper$$InjectAdapter extends Binding<WhatsNewHelper>
        implements MembersInjector<WhatsNewHelper> {

    private Binding<IKryptoService> kryptoServiceAdapter;

    @Override
    public void injectMembers(WhatsNewHelper object) {
        object.kryptoService = kryptoServiceAdapter.get();
    }

    public WhatsNewHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.WhatsNewHelper", false,
                WhatsNewHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        kryptoServiceAdapter = (Binding<IKryptoService>) linker.requestBinding(
                "com.meldalio.dlsi.android.app.migration.IKryptoService",
                WhatsNewHelper.class, getClass().getClassLoader());
    }
}
