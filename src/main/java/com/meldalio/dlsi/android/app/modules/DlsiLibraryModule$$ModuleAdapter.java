/*
 * Registers DlsiLibraryModule's provider methods with a Dagger object graph, each under the full
 * name of the type it supplies. getBindings adds one binding per provided type; when the graph
 * links, each binding's attach asks the Linker for the bindings of the method's parameters,
 * getDependencies reports them, and get calls the module method with their resolved values. Most
 * bindings are singletons, so objects such as TokenManager are built once and shared by every
 * binding that depends on them. A module instance must be handed to the graph, because newModule
 * refuses to create one.
 */
package com.meldalio.dlsi.android.app.modules;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and loaders for com.meldalio.dlsi.android.app.modules.DlsiLibraryModule.
 */
public final class DlsiLibraryModule$$ModuleAdapter extends ModuleAdapter<DlsiLibraryModule> {
/**
 * Keys the graph accepts for inject or get through this module. A members/ key lets the graph fill
 * the injected fields of an object of that class; a bare class name lets the graph hand out that
 * type directly. Dagger refuses inject or get for a class without an entry in some module of the
 * graph, so each newly injected class needs a line here or in another module.
 */
private static final String[] injectableTypes = {
"members/com.meldalio.dlsi.android.audio.service.HeadphonesUnpluggedReceiver",
"members/com.meldalio.dlsi.android.audio.service.MusicPlayerService",
"members/com.meldalio.dlsi.android.callback.GetConfigurationCallbackImpl",
"members/com.meldalio.dlsi.android.helpers.DiscoveryHelper",
"members/com.meldalio.dlsi.android.helpers.FileOperationsHelper",
"members/com.meldalio.dlsi.android.helpers.FilesClickElementsHelper",
"members/com.meldalio.dlsi.android.helpers.FilesFromStorageListHelper",
"members/com.meldalio.dlsi.android.helpers.FilesListElementsHelper",
"members/com.meldalio.dlsi.android.helpers.MergeFilesListElementsHelper",
"members/com.meldalio.dlsi.android.helpers.MusicPlayerViewOptionsMenuHelper",
"members/com.meldalio.dlsi.android.helpers.NativeDownloader",
"members/com.meldalio.dlsi.android.helpers.NavigationHelper",
"members/com.meldalio.dlsi.android.helpers.NullDownloader",
"members/com.meldalio.dlsi.android.helpers.ProgressNotificationManager",
"members/com.meldalio.dlsi.android.helpers.StructureBeanComparator",
"members/com.meldalio.dlsi.android.helpers.UploadFromStorageHelper",
"members/com.meldalio.dlsi.android.helpers.UploadSettingsHelper",
"members/com.meldalio.dlsi.android.helpers.VideoPlayerViewOptionsMenuHelper",
"members/com.meldalio.dlsi.android.helpers.WhatsNewHelper",
"members/com.meldalio.dlsi.android.players.AudioPlayer",
"members/com.meldalio.dlsi.android.players.VideoPlayer",
"members/com.meldalio.dlsi.android.presenter.AudioPlayerPresenter",
"members/com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter",
"members/com.meldalio.dlsi.android.presenter.ExternalUploadLoginPresenter",
"members/com.meldalio.dlsi.android.presenter.FirstTimeAppStartPresenter",
"members/com.meldalio.dlsi.android.presenter.GridViewPresenter",
"members/com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter$FileMultiselectHelperImpl",
"members/com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter$ListMultiSelectShowFilesMultiselectCallback",
"members/com.meldalio.dlsi.android.presenter.ListFilesPresenter",
"members/com.meldalio.dlsi.android.presenter.MainPresenter",
"members/com.meldalio.dlsi.android.presenter.MoveFilesPresenter",
"members/com.meldalio.dlsi.android.presenter.PhotosViewerPresenter",
"members/com.meldalio.dlsi.android.presenter.RecycleBinPresenter",
"members/com.meldalio.dlsi.android.presenter.RecycleBinPresenter$RecycleBinFileOperationsHelper",
"members/com.meldalio.dlsi.android.presenter.RecycleBinPresenter$RecycleBinMultiselectHelper",
"members/com.meldalio.dlsi.android.presenter.RequestRightsPresenter",
"members/com.meldalio.dlsi.android.presenter.SettingsPresenter",
"members/com.meldalio.dlsi.android.presenter.SplashPresenter",
"members/com.meldalio.dlsi.android.presenter.UploadDialogChooserPresenter",
"members/com.meldalio.dlsi.android.presenter.UploadFilesListPresenter",
"members/com.meldalio.dlsi.android.presenter.UploadFilesListPresenter$MultiselectUploadMultiselectModeCallback",
"members/com.meldalio.dlsi.android.presenter.UploadFilesListPresenter$UploadFilesMultiselectHelper",
"members/com.meldalio.dlsi.android.presenter.UploadFromStoragePresenter",
"members/com.meldalio.dlsi.android.presenter.UploadFromStoragePresenter$UploadFromStorageMultiselectHelper",
"members/com.meldalio.dlsi.android.presenter.UploadFromStoragePresenter$UploadFromStorageMultiselectModeCallback",
"members/com.meldalio.dlsi.android.presenter.UploadPresenter",
"members/com.meldalio.dlsi.android.presenter.VideoPlayerPresenter",
"members/com.meldalio.dlsi.android.presenter.WebFlowLoginPresenter",
"members/com.meldalio.dlsi.android.presenter.listeners.ActionBarSpinnerClickListener",
"members/com.meldalio.dlsi.android.receiver.ConnectionChangeReceiver",
"members/com.meldalio.dlsi.android.receiver.DownloadFileReceiver",
"members/com.meldalio.dlsi.android.receiver.SetupWizardBroadcastReceiver",
"members/com.meldalio.dlsi.android.repository.DLSiRepositoryFacade",
"members/com.meldalio.dlsi.android.upload.UploadService",
"members/com.meldalio.dlsi.android.utils.ApplicationRaterManager",
"members/com.meldalio.dlsi.android.utils.DatabaseHelper",
"members/com.meldalio.dlsi.android.utils.MediaStorageThumbnailLoader",
"members/com.meldalio.dlsi.android.utils.MediencenterFolderManager",
"members/com.meldalio.dlsi.android.utils.MediencenterImageLoaderManager",
"members/com.meldalio.dlsi.android.view.CreateNewFolderView",
"members/com.meldalio.dlsi.android.view.MainView",
"members/com.meldalio.dlsi.android.view.MoveFileView",
"members/com.meldalio.dlsi.android.view.MusicPlayerView",
"members/com.meldalio.dlsi.android.view.NavigationDrawerView",
"members/com.meldalio.dlsi.android.view.PhotosViewerView",
"members/com.meldalio.dlsi.android.view.RequestUserRightsActivity",
"members/com.meldalio.dlsi.android.view.ShowBubblesView",
"members/com.meldalio.dlsi.android.view.SplashView",
"members/com.meldalio.dlsi.android.view.UploadFilesView",
"members/com.meldalio.dlsi.android.view.UploadFromStorageView",
"members/com.meldalio.dlsi.android.view.UploadView",
"members/com.meldalio.dlsi.android.view.VideoPlayerView",
"members/com.meldalio.dlsi.android.view.WhatsNewView",
"members/com.meldalio.dlsi.android.view.adapters.FolderContentListAdapter",
"members/com.meldalio.dlsi.android.view.adapters.UploadAdapter",
"members/com.meldalio.dlsi.android.view.adapters.UploadFilesListAdapter",
"members/com.meldalio.dlsi.android.view.adapters.UploadFromStorageContentAdapter",
"members/com.meldalio.dlsi.android.view.fragments.GridViewFragment",
"members/com.meldalio.dlsi.android.view.fragments.ListFilesFragment",
"members/com.meldalio.dlsi.android.view.fragments.MediencenterFragmentManager",
"members/com.meldalio.dlsi.android.view.fragments.MoveFileFragment",
"members/com.meldalio.dlsi.android.view.fragments.RecycleBinFragment",
"members/com.meldalio.dlsi.android.view.fragments.RequestRightsFragment",
"members/com.meldalio.dlsi.android.view.fragments.SettingsFragment",
"members/com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment",
"members/com.meldalio.dlsi.android.view.widget.NavigationDrawerWidget",
// entry points read with ObjectGraph.get
"com.meldalio.ws.BackendComunicationFacade",
"com.meldalio.utils.UriManager",
"com.meldalio.utils.TokenManager",
};
/**
 * Empty: the module asks for no static fields to be injected.
 */
private static final Class<?>[] staticInjections = {};
/**
 * Empty: no other module is pulled in, so every dependency requested below has to come from
 * bindings of this module or of another module passed to the same graph.
 */
private static final Class<?>[] includes = {};


public DlsiLibraryModule$$ModuleAdapter() {
// Besides the class and the two arrays: overrides false means these bindings may not replace
// another module's binding for the same key, so a second binding for one of these keys is an
// error; complete false lets the module ask for bindings it does not provide itself; library true
// stops Dagger from reporting bindings here that nothing uses.
super(com.meldalio.dlsi.android.app.modules.DlsiLibraryModule.class, injectableTypes, staticInjections, false /*overrides*/, includes, false /*complete*/, true /*library*/);
}

@Override public DlsiLibraryModule newModule() {
// Dagger calls this when it has to create the module itself, for example when another module names
// it in includes; throwing here means the graph can only be built from a DlsiLibraryModule
// instance passed in, which the provider methods then use.
throw new UnsupportedOperationException("DlsiLibraryModule needs the Application: pass an instance to the graph");
}

/**
 * Adds one binding per provided type, keyed by the type's full name. The same strings appear in
 * the requestBinding calls and in the entry points above, so renaming or moving a provided type
 * means changing every copy; a mismatch leaves that dependency unresolved when the graph links.
 */
@Override public void getBindings(BindingsGroup bindings, DlsiLibraryModule module) {
// Context is the root of most chains: eleven bindings below request it directly, and TokenManager
// reaches it through KeyValueStorage.
bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.bus.EventBus", new ProvideEventBusProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.utils.UriManager", new ProvideUriManagerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.KeyValueStorage", new ProvideKeyValueStorageProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.utils.TokenManager", new ProvideTokenManagerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.networking.AuthorizationUtils", new ProvideAuthorizationUtilsProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler", new ProvideCriticalExceptionHandlerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.networking.DLSi", new ProvideDLSiProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.ws.OAuthMobileClient", new ProvideOAuthMobileClientProvidesAdapter(module));
// The widest binding: its five dependencies pull in most of the others, as traced in its get.
bindings.contributeProvidesBinding("com.meldalio.ws.BackendComunicationFacade", new ProvideBackendComunicationFacadeProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.NetworkUtils", new ProvideNetworkUtilsProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", new ProvideUserSpecificPreferencesProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.fonts.TypefaceLoader", new ProvideTypefaceLoaderProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", new ProvideContentRefreshTimerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.utils.ConfigurationManager", new ProvideConfigurationManagerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.UploadNotificationManager", new ProvideUploadNotificationManagerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.SimpleNotificationManager", new ProvideSimpleNotificationManagerProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.DatabaseHelper", new ProvideDatabaseHelperProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper", new ProvideLoadThumbnailsFromStorageHelperProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.Diagnostics", new ProvideDiagnosticsProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.repository.RepositoriesFacade", new ProvideRepositoriesFacadeProvidesAdapter(module));
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.helpers.Downloader", new ProvideDownloaderProvidesAdapter(module));
// Nothing in this module requests this key as a dependency; the library flag keeps it from being
// reported as unused.
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.app.migration.IKryptoService", new ProvideKryptoServiceProvidesAdapter(module));
}

/**
 * Needs no other binding, so it leaves attach and getDependencies to the base class, which do
 * nothing, and get simply returns what provideContext returns.
 */
public static final class ProvideContextProvidesAdapter extends ProvidesBinding<android.content.Context>
implements Provider<android.content.Context> {
private final DlsiLibraryModule module;

public ProvideContextProvidesAdapter(DlsiLibraryModule module) {
// Arguments: the key, the singleton flag, the module class name and the method name. With true,
// Dagger keeps the first value and returns it on later requests, so all Context users share one
// object; the last two arguments name the source of the binding in Dagger's messages.
super("android.content.Context", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideContext");
this.module = module;
// Marks this binding as library, matching the adapter's library flag, so it is not reported when
// nothing depends on it; every adapter below does the same.
setLibrary(true);
}

@Override public android.content.Context get() {
return module.provideContext();
}
}

/**
 * No dependencies; as a singleton, the EventBus handed to ContentRefreshTimer is the same one any
 * injected class receives.
 */
public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.bus.EventBus>
implements Provider<com.meldalio.dlsi.android.bus.EventBus> {
private final DlsiLibraryModule module;

public ProvideEventBusProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.bus.EventBus", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideEventBus");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.dlsi.android.bus.EventBus get() {
return module.provideEventBus();
}
}

/**
 * Also listed above as an entry point, so code can fetch it from the graph directly; built from
 * Context alone.
 */
public static final class ProvideUriManagerProvidesAdapter extends ProvidesBinding<com.meldalio.utils.UriManager>
implements Provider<com.meldalio.utils.UriManager> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideUriManagerProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.utils.UriManager", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideUriManager");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
// Runs while the graph links, before any get; the Linker returns the binding registered under the
// Context key, and DlsiLibraryModule.class names the requester in its errors. get relies on this
// field, so it must not be called on an unlinked adapter.
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
// Reports the binding taken in attach so Dagger can walk the dependency chain when it validates
// the graph. The second set is left alone: provider methods receive their inputs as parameters, so
// there are no fields to inject.
getBindings.add(context);
}

@Override public com.meldalio.utils.UriManager get() {
// Runs once for this singleton; the module turns the shared Context into the UriManager, and later
// requests receive the same one.
return module.provideUriManager(context.get());
}
}

/**
 * Link between Context and TokenManager: its only input is Context, and the TokenManager binding
 * is its one consumer in this module.
 */
public static final class ProvideKeyValueStorageProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.KeyValueStorage>
implements Provider<com.meldalio.dlsi.android.utils.KeyValueStorage> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideKeyValueStorageProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.KeyValueStorage", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideKeyValueStorage");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.dlsi.android.utils.KeyValueStorage get() {
// Built once; the TokenManager receives this same storage.
return module.provideKeyValueStorage(context.get());
}
}

/**
 * TokenManager is shared: AuthorizationUtils, the critical exception handler and the backend
 * facade all request its key, and with the singleton flag they receive one instance built from the
 * one KeyValueStorage. It is also an entry point, so code fetching it with get sees that same
 * object.
 */
public static final class ProvideTokenManagerProvidesAdapter extends ProvidesBinding<com.meldalio.utils.TokenManager>
implements Provider<com.meldalio.utils.TokenManager> {
private final DlsiLibraryModule module;
private Binding<com.meldalio.dlsi.android.utils.KeyValueStorage> keyValueStorage;

public ProvideTokenManagerProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.utils.TokenManager", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideTokenManager");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
keyValueStorage = (Binding<com.meldalio.dlsi.android.utils.KeyValueStorage>) linker.requestBinding("com.meldalio.dlsi.android.utils.KeyValueStorage", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(keyValueStorage);
}

@Override public com.meldalio.utils.TokenManager get() {
// Example: the first request runs keyValueStorage.get(), which runs provideKeyValueStorage with
// the Context, then provideTokenManager with the result; a second request returns the stored
// TokenManager without calling either.
return module.provideTokenManager(keyValueStorage.get());
}
}

/**
 * Built from TokenManager alone; its one consumer in this module is the DLSi binding.
 */
public static final class ProvideAuthorizationUtilsProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.networking.AuthorizationUtils>
implements Provider<com.meldalio.dlsi.networking.AuthorizationUtils> {
private final DlsiLibraryModule module;
private Binding<com.meldalio.utils.TokenManager> tokenManager;

public ProvideAuthorizationUtilsProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.networking.AuthorizationUtils", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideAuthorizationUtils");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
tokenManager = (Binding<com.meldalio.utils.TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(tokenManager);
}

@Override public com.meldalio.dlsi.networking.AuthorizationUtils get() {
return module.provideAuthorizationUtils(tokenManager.get());
}
}

/**
 * Needs Context, TokenManager and UploadNotificationManager, so building the handler also builds
 * the token chain and the upload notification manager if they do not exist yet. DLSi and the
 * backend facade both receive this one handler.
 */
public static final class ProvideCriticalExceptionHandlerProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler>
implements Provider<com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;
private Binding<com.meldalio.utils.TokenManager> tokenManager;
private Binding<com.meldalio.dlsi.android.utils.UploadNotificationManager> uploadNotificationManager;

public ProvideCriticalExceptionHandlerProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideCriticalExceptionHandler");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
// Request order here does not matter; each field is bound by key and read by name in get.
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
tokenManager = (Binding<com.meldalio.utils.TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", DlsiLibraryModule.class, getClass().getClassLoader());
uploadNotificationManager = (Binding<com.meldalio.dlsi.android.utils.UploadNotificationManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.UploadNotificationManager", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
getBindings.add(tokenManager);
getBindings.add(uploadNotificationManager);
}

@Override public com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler get() {
// Arguments go in the order of provideCriticalExceptionHandler's parameters; a change to that
// signature has to be mirrored here, in attach and in getDependencies.
return module.provideCriticalExceptionHandler(context.get(), tokenManager.get(), uploadNotificationManager.get());
}
}

/**
 * Needs Context, the critical exception handler and AuthorizationUtils; its one consumer here is
 * the backend facade.
 */
public static final class ProvideDLSiProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.networking.DLSi>
implements Provider<com.meldalio.dlsi.networking.DLSi> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;
private Binding<com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler> mediencenterCriticalExceptionHandler;
private Binding<com.meldalio.dlsi.networking.AuthorizationUtils> authorizationUtils;

public ProvideDLSiProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.networking.DLSi", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideDLSi");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
mediencenterCriticalExceptionHandler = (Binding<com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler>) linker.requestBinding("com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler", DlsiLibraryModule.class, getClass().getClassLoader());
authorizationUtils = (Binding<com.meldalio.dlsi.networking.AuthorizationUtils>) linker.requestBinding("com.meldalio.dlsi.networking.AuthorizationUtils", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
getBindings.add(mediencenterCriticalExceptionHandler);
getBindings.add(authorizationUtils);
}

@Override public com.meldalio.dlsi.networking.DLSi get() {
// Worked order on a fresh graph: context.get() returns the Context;
// mediencenterCriticalExceptionHandler.get() builds KeyValueStorage, then TokenManager, then
// UploadNotificationManager, then the handler; authorizationUtils.get() reuses that TokenManager
// and builds AuthorizationUtils; only then does provideDLSi run. Each object is built once, since
// every binding involved is a singleton.
return module.provideDLSi(context.get(), mediencenterCriticalExceptionHandler.get(), authorizationUtils.get());
}
}

/**
 * No inputs; the module builds the client on its own, and the backend facade is its only consumer
 * here.
 */
public static final class ProvideOAuthMobileClientProvidesAdapter extends ProvidesBinding<com.meldalio.ws.OAuthMobileClient>
implements Provider<com.meldalio.ws.OAuthMobileClient> {
private final DlsiLibraryModule module;

public ProvideOAuthMobileClientProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.ws.OAuthMobileClient", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideOAuthMobileClient");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.ws.OAuthMobileClient get() {
return module.provideOAuthMobileClient();
}
}

/**
 * Widest binding and an entry point: code fetches the facade from the graph, and building it
 * forces five dependencies, which together cover the token, handler and DLSi chains.
 */
public static final class ProvideBackendComunicationFacadeProvidesAdapter extends ProvidesBinding<com.meldalio.ws.BackendComunicationFacade>
implements Provider<com.meldalio.ws.BackendComunicationFacade> {
private final DlsiLibraryModule module;
private Binding<com.meldalio.utils.UriManager> uriManager;
private Binding<com.meldalio.ws.OAuthMobileClient> oAuthMobileClient;
private Binding<com.meldalio.dlsi.networking.DLSi> dLSi;
private Binding<com.meldalio.utils.TokenManager> tokenManager;
private Binding<com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler> mediencenterCriticalExceptionHandler;

public ProvideBackendComunicationFacadeProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.ws.BackendComunicationFacade", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideBackendComunicationFacade");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
uriManager = (Binding<com.meldalio.utils.UriManager>) linker.requestBinding("com.meldalio.utils.UriManager", DlsiLibraryModule.class, getClass().getClassLoader());
oAuthMobileClient = (Binding<com.meldalio.ws.OAuthMobileClient>) linker.requestBinding("com.meldalio.ws.OAuthMobileClient", DlsiLibraryModule.class, getClass().getClassLoader());
dLSi = (Binding<com.meldalio.dlsi.networking.DLSi>) linker.requestBinding("com.meldalio.dlsi.networking.DLSi", DlsiLibraryModule.class, getClass().getClassLoader());
tokenManager = (Binding<com.meldalio.utils.TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", DlsiLibraryModule.class, getClass().getClassLoader());
mediencenterCriticalExceptionHandler = (Binding<com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler>) linker.requestBinding("com.meldalio.dlsi.android.exceptions.MediencenterCriticalExceptionHandler", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(uriManager);
getBindings.add(oAuthMobileClient);
getBindings.add(dLSi);
getBindings.add(tokenManager);
getBindings.add(mediencenterCriticalExceptionHandler);
}

@Override public com.meldalio.ws.BackendComunicationFacade get() {
// On a fresh graph this single call builds, in order: UriManager from Context, the OAuth client,
// then DLSi, which itself builds KeyValueStorage, TokenManager, UploadNotificationManager, the
// handler and AuthorizationUtils; tokenManager.get() and the last handler get() then return the
// instances already built for DLSi.
return module.provideBackendComunicationFacade(uriManager.get(), oAuthMobileClient.get(), dLSi.get(), tokenManager.get(), mediencenterCriticalExceptionHandler.get());
}
}

/**
 * Context only; nothing in this module depends on it.
 */
public static final class ProvideNetworkUtilsProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.NetworkUtils>
implements Provider<com.meldalio.dlsi.android.utils.NetworkUtils> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideNetworkUtilsProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.NetworkUtils", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideNetworkUtils");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.dlsi.android.utils.NetworkUtils get() {
return module.provideNetworkUtils(context.get());
}
}

/**
 * Context only; singleton, so every injected class shares one preferences object.
 */
public static final class ProvideUserSpecificPreferencesProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.UserSpecificPreferences>
implements Provider<com.meldalio.dlsi.android.utils.UserSpecificPreferences> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideUserSpecificPreferencesProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.UserSpecificPreferences", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideUserSpecificPreferences");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.dlsi.android.utils.UserSpecificPreferences get() {
return module.provideUserSpecificPreferences(context.get());
}
}

/**
 * Context only; built once and shared.
 */
public static final class ProvideTypefaceLoaderProvidesAdapter extends ProvidesBinding<com.meldalio.fonts.TypefaceLoader>
implements Provider<com.meldalio.fonts.TypefaceLoader> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideTypefaceLoaderProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.fonts.TypefaceLoader", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideTypefaceLoader");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.fonts.TypefaceLoader get() {
return module.provideTypefaceLoader(context.get());
}
}

/**
 * Its single input is the EventBus singleton, so the timer works on the same bus as every other
 * holder of EventBus.
 */
public static final class ProvideContentRefreshTimerProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.ContentRefreshTimer>
implements Provider<com.meldalio.dlsi.android.utils.ContentRefreshTimer> {
private final DlsiLibraryModule module;
private Binding<com.meldalio.dlsi.android.bus.EventBus> eventBus;

public ProvideContentRefreshTimerProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.ContentRefreshTimer", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideContentRefreshTimer");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
eventBus = (Binding<com.meldalio.dlsi.android.bus.EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(eventBus);
}

@Override public com.meldalio.dlsi.android.utils.ContentRefreshTimer get() {
return module.provideContentRefreshTimer(eventBus.get());
}
}

public static final class ProvideConfigurationManagerProvidesAdapter extends ProvidesBinding<com.meldalio.utils.ConfigurationManager>
implements Provider<com.meldalio.utils.ConfigurationManager> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideConfigurationManagerProvidesAdapter(DlsiLibraryModule module) {
// The false flag makes this binding not singleton: each request calls provideConfigurationManager
// again with the shared Context, so each injection point gets the object that call returns rather
// than a stored one.
super("com.meldalio.utils.ConfigurationManager", false, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideConfigurationManager");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.utils.ConfigurationManager get() {
return module.provideConfigurationManager(context.get());
}
}

/**
 * Context only; singleton, and also an input of the critical exception handler, so the handler and
 * injected classes use one notification manager.
 */
public static final class ProvideUploadNotificationManagerProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.UploadNotificationManager>
implements Provider<com.meldalio.dlsi.android.utils.UploadNotificationManager> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideUploadNotificationManagerProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.UploadNotificationManager", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideUploadNotificationManager");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.dlsi.android.utils.UploadNotificationManager get() {
return module.provideUploadNotificationManager(context.get());
}
}

/**
 * Context only; kept as one instance; nothing in this module depends on it.
 */
public static final class ProvideSimpleNotificationManagerProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.SimpleNotificationManager>
implements Provider<com.meldalio.dlsi.android.utils.SimpleNotificationManager> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideSimpleNotificationManagerProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.SimpleNotificationManager", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideSimpleNotificationManager");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.dlsi.android.utils.SimpleNotificationManager get() {
return module.provideSimpleNotificationManager(context.get());
}
}

/**
 * Context only. DatabaseHelper also appears above with a members/ key, so the graph can both hand
 * out this provided helper and inject the fields of a DatabaseHelper object it is given.
 */
public static final class ProvideDatabaseHelperProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.DatabaseHelper>
implements Provider<com.meldalio.dlsi.android.utils.DatabaseHelper> {
private final DlsiLibraryModule module;
private Binding<android.content.Context> context;

public ProvideDatabaseHelperProvidesAdapter(DlsiLibraryModule module) {
super("com.meldalio.dlsi.android.utils.DatabaseHelper", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideDatabaseHelper");
this.module = module;
setLibrary(true);
}

@Override
@SuppressWarnings("unchecked")
public void attach(Linker linker) {
context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", DlsiLibraryModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(context);
}

@Override public com.meldalio.dlsi.android.utils.DatabaseHelper get() {
return module.provideDatabaseHelper(context.get());
}
}

public static final class ProvideLoadThumbnailsFromStorageHelperProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper>
implements Provider<com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper> {
private final DlsiLibraryModule module;

public ProvideLoadThumbnailsFromStorageHelperProvidesAdapter(DlsiLibraryModule module) {
// Not singleton and no inputs: each request runs provideLoadThumbnailsFromStorageHelper afresh.
super("com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper", false, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideLoadThumbnailsFromStorageHelper");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper get() {
return module.provideLoadThumbnailsFromStorageHelper();
}
}

public static final class ProvideDiagnosticsProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.utils.Diagnostics>
implements Provider<com.meldalio.dlsi.android.utils.Diagnostics> {
private final DlsiLibraryModule module;

public ProvideDiagnosticsProvidesAdapter(DlsiLibraryModule module) {
// Not singleton: each request calls provideDiagnostics again.
super("com.meldalio.dlsi.android.utils.Diagnostics", false, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideDiagnostics");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.dlsi.android.utils.Diagnostics get() {
return module.provideDiagnostics();
}
}

public static final class ProvideRepositoriesFacadeProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.repository.RepositoriesFacade>
implements Provider<com.meldalio.dlsi.android.repository.RepositoriesFacade> {
private final DlsiLibraryModule module;

public ProvideRepositoriesFacadeProvidesAdapter(DlsiLibraryModule module) {
// Not singleton: every injection point gets the result of a new provideRepositoriesFacade call.
super("com.meldalio.dlsi.android.repository.RepositoriesFacade", false, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideRepositoriesFacade");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.dlsi.android.repository.RepositoriesFacade get() {
return module.provideRepositoriesFacade();
}
}

public static final class ProvideDownloaderProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.helpers.Downloader>
implements Provider<com.meldalio.dlsi.android.helpers.Downloader> {
private final DlsiLibraryModule module;

public ProvideDownloaderProvidesAdapter(DlsiLibraryModule module) {
// Not singleton: each request calls provideDownloader again.
super("com.meldalio.dlsi.android.helpers.Downloader", false, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideDownloader");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.dlsi.android.helpers.Downloader get() {
return module.provideDownloader();
}
}

public static final class ProvideKryptoServiceProvidesAdapter extends ProvidesBinding<com.meldalio.dlsi.android.app.migration.IKryptoService>
implements Provider<com.meldalio.dlsi.android.app.migration.IKryptoService> {
private final DlsiLibraryModule module;

public ProvideKryptoServiceProvidesAdapter(DlsiLibraryModule module) {
// Singleton with no inputs; the one service comes from provideKryptoService on the first request.
super("com.meldalio.dlsi.android.app.migration.IKryptoService", true, "com.meldalio.dlsi.android.app.modules.DlsiLibraryModule", "provideKryptoService");
this.module = module;
setLibrary(true);
}

@Override public com.meldalio.dlsi.android.app.migration.IKryptoService get() {
return module.provideKryptoService();
}
}
}
