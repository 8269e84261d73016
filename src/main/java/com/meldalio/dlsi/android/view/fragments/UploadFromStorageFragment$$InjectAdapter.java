package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

/** Adapter implementing dependency injection */
public final class UploadFromStorageFragment$$InjectAdapter extends Binding {

	private Binding<TypefaceLoader> typefaceLoader;
    
    public UploadFromStorageFragment$$InjectAdapter() {
        // Registered under both a provides key and a members key, so get() can create the fragment
        // and injectMembers(Object) can inject an existing one.
        super("com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment", "members/com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment", false, UploadFromStorageFragment.class);
    }

    @Override
    public final void injectMembers(Object t) {
        injectFields((UploadFromStorageFragment)t);
    }

    /**
     * Must run before get() or injectMembers(Object), since injectFields dereferences typefaceLoader.
     */
    @Override
    public final void attach(Linker l) {
    	typefaceLoader = (Binding<TypefaceLoader>) l.requestBinding("com.meldalio.fonts.TypefaceLoader", UploadFromStorageFragment.class, getClass().getClassLoader());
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
