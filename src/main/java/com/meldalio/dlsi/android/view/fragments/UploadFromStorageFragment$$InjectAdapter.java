package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.fonts.TypefaceLoader;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

/** Adapter implementing dependency injection */
public final class UploadFromStorageFragment$$InjectAdapter extends c_2 implements a_2<UploadFromStorageFragment>, Provider {

	private c_2<TypefaceLoader> typefaceLoader;
    
    public UploadFromStorageFragment$$InjectAdapter() {
        // Registered under both a provides key and a members key, so get() can create the fragment
        // and a(Object) can inject an existing one.
        super("com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment", "members/com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment", false, UploadFromStorageFragment.class);
    }

    @Override
    public final void a(Object t) {
        injectFields((UploadFromStorageFragment)t);
    }

    /**
     * Must run before get() or a(Object), since injectFields dereferences typefaceLoader.
     */
    @Override
    public final void a(Linker l) {
    	typefaceLoader = (c_2<TypefaceLoader>) l.a("com.meldalio.fonts.TypefaceLoader", UploadFromStorageFragment.class, getClass().getClassLoader());
    }
    
    @Override
    public final Object get() {
        // The constructor already requests injection from the graph. injectFields assigns
        // typefaceLoader again from this binding.
        UploadFromStorageFragment result = new UploadFromStorageFragment();
        injectFields(result);
        return result;
    }
    
    private void injectFields(UploadFromStorageFragment obj) {
        obj.typefaceLoader = typefaceLoader.get();
    }
}
