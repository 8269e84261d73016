/*
 * Builds the library's shared services from one Application and hands them to the object graph,
 * one provider method per type. Most providers are @Singleton and take their dependencies as
 * parameters, so the graph builds them in order: the Context feeds storage, storage feeds the
 * token manager, and the token manager feeds authorization and the critical-exception handler.
 * Those two in turn feed the DLSi client and the backend facade. The one dependency that runs
 * backwards, from the exception handler to the backend facade, is closed by a field write inside
 * provideBackendComunicationFacade.
 */
package com.meldalio.dlsi.android.app.modules;

import android.app.Application;
import android.content.Context;

import com.meldalio.ApplicationProperties;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.migration.IKryptoService;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.GreenrobotEventBusAdapter;
import com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler;
import com.meldalio.dlsi.android.helpers.DownloadManagerProvider;
import com.meldalio.dlsi.android.helpers.Downloader;
import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;
import com.meldalio.dlsi.android.repository.DLSiRepositoryFacade;
import com.meldalio.dlsi.android.repository.RepositoriesFacade;
import com.meldalio.dlsi.android.tools.DiagnosticsImpl;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.dlsi.android.utils.Diagnostics;
import com.meldalio.dlsi.android.utils.HandlerContentRefreshTimer;
import com.meldalio.dlsi.android.utils.KeyValueStorage;
import com.meldalio.dlsi.android.utils.MediencenterConfigurationManager;
import com.meldalio.dlsi.android.utils.MediencenterNetworkUtils;
import com.meldalio.dlsi.android.utils.MediencenterTokenManager;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.SharedPreferencesKeyValueStorage;
import com.meldalio.dlsi.android.utils.SimpleNotificationManager;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.AuthorizationUtilsImpl;
import com.meldalio.dlsi.networking.DLSi;
import com.meldalio.dlsi.networking.volley.DLSIVolley;
import com.meldalio.fonts.CachedTypefaceLoader;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.utils.ConfigurationManager;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.MediencenterBackendComunication;
import com.meldalio.ws.OAuthMobileClient;

import javax.inject.Singleton;

/**
 * The library's bindings: networking, storage, preferences and the shared services. Its adapter,
 * DlsiLibraryModule$$ModuleAdapter, is written by hand in the style of the other generated adapters.
 * The server's discovery URL is the application property dlsi_base_url.
 */
public class DlsiLibraryModule {

    /**
     * Package-private so code in this package can use the same key; it is read once, when the
     * UriManager singleton is first built.
     */
    static final String BASE_URL_KEY = "dlsi_base_url";

    /**
     * Every provider that asks for a Context receives this Application, so the singletons hold the
     * context that lives as long as the process rather than a shorter-lived one.
     */
    private final Application application;

    public DlsiLibraryModule(Application application) {
        this.application = application;
    }

    @Singleton Context provideContext() {
        return application;
    }

    @Singleton EventBus provideEventBus() {
        return new GreenrobotEventBusAdapter();
    }

    @Singleton UriManager provideUriManager(Context context) {
        // The property is read only here, so a later change to ApplicationProperties does not
        // reach the manager already built.
        return new MediencenterUriManager(ApplicationProperties.getInstance().getProperty(BASE_URL_KEY), context);
    }

    @Singleton KeyValueStorage provideKeyValueStorage(Context context) {
        return new SharedPreferencesKeyValueStorage(context);
    }

    @Singleton TokenManager provideTokenManager(KeyValueStorage keyValueStorage) {
        // All token users sit on the one shared KeyValueStorage, so the authorization utils and
        // the exception handler see the same stored tokens.
        return new MediencenterTokenManager(keyValueStorage);
    }

    @Singleton AuthorizationUtils provideAuthorizationUtils(TokenManager tokenManager) {
        return new AuthorizationUtilsImpl(tokenManager);
    }

    @Singleton MediencenterCriticalExceptionHandler provideCriticalExceptionHandler(Context context, TokenManager tokenManager, UploadNotificationManager uploadNotificationManager) {
        return new MediencenterCriticalExceptionHandler(context, tokenManager, uploadNotificationManager);
    }

    /**
     * The client needs both the exception handler and the authorization utils, so the graph builds
     * those first; its name comes from the application_name string resource.
     */
    @Singleton DLSi provideDLSi(Context context, MediencenterCriticalExceptionHandler mediencenterCriticalExceptionHandler, AuthorizationUtils authorizationUtils) {
        return new DLSIVolley(context, mediencenterCriticalExceptionHandler, context.getString(R.string.application_name), authorizationUtils);
    }

    @Singleton OAuthMobileClient provideOAuthMobileClient() {
        // Both getters read ApplicationProperties on every call instead of caching, so they return
        // whatever the properties hold at that moment.
        return new OAuthMobileClient() {
            @Override
            public String getScope() {
                return ApplicationProperties.getInstance().getProperty("sts_service_id");
            }

            @Override
            public String getClientId() {
                return ApplicationProperties.getInstance().getProperty("consumer_key");
            }
        };
    }

    @Singleton BackendComunicationFacade provideBackendComunicationFacade(UriManager uriManager, OAuthMobileClient oAuthMobileClient, DLSi dLSi, TokenManager tokenManager, MediencenterCriticalExceptionHandler mediencenterCriticalExceptionHandler) {
        // The handler is a parameter here, so it exists before the facade. The facade needs DLSi,
        // which itself needs the handler, so the facade cannot go into the handler's constructor
        // and is set on its field afterwards. Until this provider runs, that field holds whatever
        // the handler's constructor left there.
        MediencenterBackendComunication facade = new MediencenterBackendComunication(uriManager, oAuthMobileClient, dLSi, tokenManager);
        // the handler refreshes expired tokens through the facade
        mediencenterCriticalExceptionHandler.backendFacade = facade;
        return facade;
    }

    @Singleton NetworkUtils provideNetworkUtils(Context context) {
        return new MediencenterNetworkUtils(context);
    }

    @Singleton UserSpecificPreferences provideUserSpecificPreferences(Context context) {
        return new UserSpecificPreferences(context);
    }

    @Singleton TypefaceLoader provideTypefaceLoader(Context context) {
        return new CachedTypefaceLoader(context);
    }

    @Singleton ContentRefreshTimer provideContentRefreshTimer(EventBus eventBus) {
        return new HandlerContentRefreshTimer(eventBus);
    }

    ConfigurationManager provideConfigurationManager(Context context) {
        return new MediencenterConfigurationManager(context);
    }

    @Singleton UploadNotificationManager provideUploadNotificationManager(Context context) {
        return new UploadNotificationManager(context);
    }

    @Singleton SimpleNotificationManager provideSimpleNotificationManager(Context context) {
        return new SimpleNotificationManager(context);
    }

    @Singleton DatabaseHelper provideDatabaseHelper(Context context) {
        return new DatabaseHelper(context);
    }

    LoadThumbnailsFromStorageHelper provideLoadThumbnailsFromStorageHelper() {
        return new LoadThumbnailsFromStorageHelper();
    }

    Diagnostics provideDiagnostics() {
        return new DiagnosticsImpl();
    }

    RepositoriesFacade provideRepositoriesFacade() {
        return new DLSiRepositoryFacade();
    }

    Downloader provideDownloader() {
        return DownloadManagerProvider.createDownloader();
    }

    @Singleton IKryptoService provideKryptoService() {
        return new IKryptoService() {
        };
    }
}
