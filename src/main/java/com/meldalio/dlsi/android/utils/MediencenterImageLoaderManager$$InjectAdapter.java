package com.meldalio.dlsi.android.utils;

import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<MediencenterImageLoaderManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the MediencenterImageLoaderManager's members including:
 * <ul>
 * <li>an instance of com.meldalio.utils.UriManager
 * <li>an instance of com.meldalio.utils.TokenManager
 * <li>an instance of com.meldalio.dlsi.networking.AuthorizationUtils
 * </ul>
 * </ul>
 */
public final class MediencenterImageLoaderManager$$InjectAdapter extends Binding<MediencenterImageLoaderManager>
        implements MembersInjector<MediencenterImageLoaderManager> {

    private Binding<UriManager> uriManagerAdapter;
    private Binding<TokenManager> tokenManagerAdapter;
    private Binding<AuthorizationUtils> authorizationUtilsAdapter;


    /**
     * Used internally to inject the MediencenterImageLoaderManager's members given an instance.
     */
    @Override
    public void injectMembers(MediencenterImageLoaderManager object) {
        // attach must have linked all three adapters first, or this throws NullPointerException.
        object.uriManager = uriManagerAdapter.get();
        object.tokenManager = tokenManagerAdapter.get();
        object.authorizationUtils = authorizationUtilsAdapter.get();
    }

    public MediencenterImageLoaderManager$$InjectAdapter() {
        // A null provide key means this class cannot be obtained from the graph. Only its members
        // are injected into an instance built elsewhere, which is why its constructor calls inject
        // itself. false means the binding is not a singleton.
        super(null, "members/com.meldalio.dlsi.android.utils.MediencenterImageLoaderManager", false,
                MediencenterImageLoaderManager.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each binding is looked up by its fully qualified type name. A missing binding for any of
        // these three fails at link time rather than on first use.
        uriManagerAdapter = (Binding<UriManager>) linker
                .requestBinding(
                        "com.meldalio.utils.UriManager",
                        MediencenterImageLoaderManager.class,
                        MediencenterImageLoaderManager$$InjectAdapter.class.getClassLoader());
        tokenManagerAdapter = (Binding<TokenManager>) linker
                .requestBinding(
                        "com.meldalio.utils.TokenManager",
                        MediencenterImageLoaderManager.class,
                        MediencenterImageLoaderManager$$InjectAdapter.class.getClassLoader());
        authorizationUtilsAdapter = (Binding<AuthorizationUtils>) linker
                .requestBinding(
                        "com.meldalio.dlsi.networking.AuthorizationUtils",
                        MediencenterImageLoaderManager.class,
                        MediencenterImageLoaderManager$$InjectAdapter.class.getClassLoader());
    }
}
