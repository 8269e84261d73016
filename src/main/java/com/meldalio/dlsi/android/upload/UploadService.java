package com.meldalio.dlsi.android.upload;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.UploadPresenterEvents.UploadViewClosedEvent;
import com.meldalio.dlsi.android.bus.UserEvents.UserLoggedOutEvent;
import com.meldalio.dlsi.android.callback.UploadGetQuotaCallbackImpl;
import com.meldalio.dlsi.android.exceptions.MediencenterExceptionMessageMapper;
import com.meldalio.dlsi.android.helpers.DiscoveryFinishedListener;
import com.meldalio.dlsi.android.helpers.DiscoveryHelper;
import com.meldalio.dlsi.android.models.UploadModel;
import com.meldalio.dlsi.android.models.listeners.UploadedGetQuotaListener;
import com.meldalio.dlsi.android.receiver.UploadProgressBroadcastReceiver;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.networking.volley.multipart.Progress;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.exeptions.handler.ExceptionHandler;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.upload.UploadItemsChunksCalculator;
import com.meldalio.upload.UploadStates;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.PostUploadCallback;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Started service that keeps the upload queue in the shared UploadModel and runs at most one
 * upload at a time. It receives quota results through UploadedGetQuotaListener and byte progress
 * through UploadProgressListener.
 */
public class UploadService extends Service implements UploadedGetQuotaListener,
        UploadProgressListener {

    @Inject
    protected BackendComunicationFacade backendFacade;

    @Inject
    protected DatabaseHelper databaseHelper;

    @Inject
    protected TokenManager tokenManager;

    @Inject
    protected EventBus eventBus;

    @Inject
    protected UploadNotificationManager notificationManager;

    @Inject
    protected UserSpecificPreferences preferences;

    @Inject
    protected NetworkUtils networkUtils;

    @Inject
    protected ContentRefreshTimer refreshTimer;

    private UploadModel model;

    private final String tag = "UploadService";
    UploadProgressBroadcastReceiver progressReceiver;
    /**
     * Counts rechecks of a zero-size file in uploadChunks. It is reset to 0 each time quota is
     * retrieved for a bundle, and rechecks stop once it reaches 3.
     */
    int retryCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MediencenterApplication.getGraph().inject(this);

        model = UploadModel.getInstance();
        eventBus.register(this);

        new DiscoveryHelper(null).startDiscovery();

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Intents are handled only after discovery finishes, whether or not it succeeded.
        super.onStartCommand(intent, flags, startId);
        registerProgressReceiver();
        new DiscoveryHelper(new DiscoveryFinishedListener() {
            @Override
            public void onDiscoveryFinished(boolean successful) {
                handleIntent(intent);
            }
        }).startDiscovery();
        // With START_STICKY the system may restart the service with a null intent, which
        // handleIntent treats as recovery from the uploads table.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager.cancel();
        }
        unregisterProgressReceiver();
        eventBus.unregister(this);
    }

    /**
     * Registers only while progressReceiver is null. unregisterProgressReceiver does not clear the
     * field, so a caller that needs a fresh registration must set it to null first.
     */
    public final void registerProgressReceiver() {
        if (progressReceiver == null) {
            progressReceiver = new UploadProgressBroadcastReceiver();
            progressReceiver.progressListener = this;
            registerReceiver(progressReceiver, new IntentFilter("com.meldalio.dlsi.RECEIVE_UPLOAD_PROGRESS"));
        }
    }

    private void unregisterProgressReceiver() {
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
    }

    @Override
    public final void onProgress(Progress progress) {
        // Applies to the running bundle, or to the first pending one if none is running. The bar
        // only moves forward: an update that is not ahead of the bar's current value is dropped.
        if (findRunningBundle() != null) {
            UploadBundle bundle = findRunningBundle();
            MediencenterUploadItem uploadItem = bundle.item;
            uploadItem.bytesTotal = progress.getTotalLength();
            uploadItem.bytesSent = progress.getProgress();
            if (bundle.progressBar != null && bundle.progressBar.getProgress() < progress.getProgress()) {

                bundle.progressBar.setMax((int) progress.getTotalLength());
                bundle.progressBar.setProgress((int) progress.getProgress());
            }
        }
    }

    private void startUpload(final UploadBundle bundle) {
        // Offline, every pending or running bundle becomes ERROR. The toast is shown only for
        // items without overwrite, which are the non-automatic ones.
        if (!networkUtils.isConnected()) {
            if (!bundle.item.overwrite) {
                Toast.makeText(getApplicationContext(), R.string.offlineUploadNotAvalible, Toast.LENGTH_SHORT).show();
            }
            setAllState(UploadStates.ERROR);
        } else {
            final UploadGetQuotaCallbackImpl uploadGetQuotaCallback = new UploadGetQuotaCallbackImpl(bundle, this, eventBus, preferences);
            // Each quota attempt uses up one retry. onQuotaFailed starts another attempt only
            // while retryLimit stays above 0.
            bundle.retryLimit--;
            setBundleState(UploadStates.RUNNING, bundle);
            backendFacade.getQuota(uploadGetQuotaCallback);
        }
    }

    protected final void handleIntent(Intent intent) {

        // Null intent means a sticky restart. If the table still has active uploads, the model is
        // rebuilt from all stored rows. Every pending or running upload is then marked ERROR in
        // memory and in the table, so nothing resumes until a retry action.
        if (intent == null) {
            SQLiteDatabase database = databaseHelper.getReadableDatabase();
            Cursor cursor = database.query("uploads", new String[]{"upload_state"},
                    DatabaseHelper.activeUploadsSelection, null, null, null, null);
            boolean anyRunningUploads = false;
            if (cursor != null) {
                anyRunningUploads = cursor.moveToFirst();
                cursor.close();
            }
            database.close();

            if (anyRunningUploads) {

                List<MediencenterUploadItem> items = new ArrayList<MediencenterUploadItem>(databaseHelper.getUploads());

                model.bundles.clear();
                model.setBundles(new CopyOnWriteArrayList<UploadBundle>(new ArrayList<UploadBundle>(items.size())));

                for (MediencenterUploadItem mediencenterUploadItem : items) {
                    UploadBundle uploadBundle = new UploadBundle(mediencenterUploadItem);
                    model.putBundle(uploadBundle);
                }

                persistState(UploadStates.ERROR);
                updateNotification();
            }
            return;
        }

        if (intent.getAction() != null) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            MediencenterUploadItem item = null;
            String itemId = null;
            if (bundle != null) {
                item = (MediencenterUploadItem) bundle.getParcelable("uploadItem");
                itemId = bundle.getString("itemId");
            }

            // Stops the service after wiping both the in-memory queue and the table.
            if (action.equals("CLEAR_ALL")) {
                model.bundles.clear();
                databaseHelper.clearUploads();
                stopSelf();
            }

            if (action.equals("RETRY_ALL_AUTOMATIC")) {
                retryAutomaticUploads();
            }

            if (action.equals("INSERT_ITEM") && item != null) {
                String folderId = item.folderId;
                insertItem(item);
            } else if (action.equals("INSERT_AUTO") && item != null) {
                if (item == null) {
                    throw new IllegalStateException("item should not be null");
                }
                // Automatic uploads go into the "Kamera-Medien/" folder path. overwrite marks them
                // as automatic: they get no offline toast, and their rows are deleted once DONE.
                item.itemName = "Kamera-Medien/" + item.itemName;
                item.overwrite = true;
                String folderId = item.folderId;
                insertItem(item);
            }

            else if (action.equals("CANCEL_AND_CLEAR_ALL_AUTOMATIC")) {
                // Drops completed bundles from memory and deletes every automatic row from the
                // table.
                model.removeCompleted();
                databaseHelper.deleteRows("uploads", "autoupload", new String[]{"1"});
            }

            else if (action.equals("CLEAR_ALL_AUTOMATIC")) {
                cancelAllUploads();
            }

            else if (action.equals("RETRY_ITEM") && itemId != null) {
                retryItem(itemId);
            }

            else if (action.equals("CANCEL_ITEM") && itemId != null) {
                // For a running item the progress receiver is dropped at once and re-registered
                // 200 ms later. The field is nulled before re-registering, because
                // registerProgressReceiver skips a non-null receiver. The request is cancelled and
                // the next pending bundle starts. The row is deleted whether or not the item was
                // running.
                UploadBundle uploadBundle = findBundle(itemId);

                if (uploadBundle != null) {
                    model.removeBundle(uploadBundle);
                    if (uploadBundle.item.state == UploadStates.RUNNING) {
                        unregisterProgressReceiver();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressReceiver = null;
                                registerProgressReceiver();
                            }
                        }, 200);
                        String referenceId = uploadBundle.item.getId();
                        backendFacade.cancelRequests(referenceId);
                        startNextUpload();
                    }
                    databaseHelper.deleteUpload(itemId);
                }
            }
        }
    }

    /**
     * Closing the upload view purges DONE items from memory and the table. The notification is
     * cancelled only when the queue ends up empty.
     */
    public void onEvent(UploadViewClosedEvent event) {
        for (UploadBundle bundle : model.bundles) {
            if (bundle.item.state == UploadStates.DONE) {
                model.removeBundle(bundle);
            }
        }
        if (model.bundles.isEmpty()) {
            notificationManager.cancel();
        }
        DatabaseHelper databaseHelper = this.databaseHelper;
        for (final MediencenterUploadItem item : databaseHelper.getUploads()) {
            if (item.state.equals(UploadStates.DONE)) {
                databaseHelper.deleteUpload(item.itemId);
            }
        }
        notificationManager.refresh();
    }

    /**
     * Starts the new item only if nothing is running; otherwise it waits as queued until
     * startNextUpload reaches it.
     */
    private void insertItem(MediencenterUploadItem item) {
        model.putBundle(new UploadBundle(item));
        if (!isUploading()) {
            UploadBundle uploadBundle = model.findBundle(item.itemId);
            startUpload(uploadBundle);
        }
        databaseHelper.saveUpload(item);
    }

    /**
     * Does nothing unless some bundle is running or pending and this item is still queued, so a
     * cancelled item is never sent.
     */
    private void uploadChunks(final MediencenterUploadItem item) {
        item.uri.toString();
        if (backendFacade != null && findRunningBundle() != null && findBundle(item.itemId) != null) {
            ContentResolver cr = getContentResolver();
            long sentBytesTotal;

            try {
                ParcelFileDescriptor parcelFileDescriptor = cr.openFileDescriptor(item.uri, "r");
                sentBytesTotal = parcelFileDescriptor.getStatSize();

                // A zero-size file is rechecked every 5 s while retryCount is below 3, and the
                // item stays PENDING meanwhile. Example: rechecks run at 5, 10 and 15 s. The post
                // at 20 s finds retryCount at 3, marks the item FILE_IO_ERROR and lets the queue go on.
                if (sentBytesTotal == 0) {

                    // Empty file: check again after five seconds, at most three times
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (retryCount++ < 3) {
                                uploadChunks(item);
                            } else {
                                setBundleState(UploadStates.FILE_IO_ERROR, findBundle(item.itemId));
                                if (!isUploading()) {
                                    startNextUpload();
                                }
                            }
                        }

                    }, 5000);

                    item.state = UploadStates.PENDING;
                }
                else {

                    // The chunk layout comes from item.order and the file size. The callback gets
                    // the same inputs, so its chunk count matches the item.
                    UploadItem uploadItem = UploadItemsChunksCalculator.createUploadItem(item.uri.toString(),
                            item.itemName, item.itemId, sentBytesTotal, item.order);

                    backendFacade.uploadItem(new PostUploadCallback(sentBytesTotal, item.folderId,
                            UploadItemsChunksCalculator.chunkCount(item.order, sentBytesTotal), backendFacade) {
                        @Override
                        public void onSuccess(com.meldalio.beans.UploadResultBean o) {
                            onUploadDone();
                        }

                        @Override
                        public void onError(Exception e) {
                            onUploadError(item, e);
                        }
                    }, item.folderId, uploadItem, sentBytesTotal);
                }
            } catch (FileNotFoundException e) {
                item.state = UploadStates.FILE_IO_ERROR;
                removeBundle(item);
                setBundleState(UploadStates.FILE_IO_ERROR, findBundle(item.itemId));
                startNextUpload();
            }
        }
    }

    /**
     * Cancels the network requests of running bundles and marks completed bundles ERROR in memory.
     * It then sets every automatic row to ERROR.
     */
    private void cancelAllUploads() {
        for (int i = 0; i < model.bundles.size(); i++) {
            UploadBundle bundle = model.bundles.get(i);
            if (bundle != null && bundle.item.state == UploadStates.RUNNING) {
                MediencenterUploadItem uploadItem = bundle.item;
                if (uploadItem != null) {
                    backendFacade.cancelRequests(uploadItem.getId());
                }
            }
        }

        for (UploadBundle b : model.getCompletedBundles()) {
            b.setState(UploadStates.ERROR);
        }
        
        DatabaseHelper dbHelper = databaseHelper;
        UploadStates state = UploadStates.ERROR;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // States are stored as enum ordinals, so reordering UploadStates changes the meaning of
        // rows already stored.
        values.put("upload_state", state.ordinal());
        db.update("uploads", values, "autoupload= ?", new String[]{"1"});
        db.close();
    }

    /**
     * Ignored for unknown or running items. The item starts at once only when nothing else runs;
     * otherwise startNextUpload picks it up later.
     */
    private void retryItem(String itemId) {
        UploadBundle uploadBundle = findBundle(itemId);
        if (uploadBundle != null && !uploadBundle.item.state.equals(UploadStates.RUNNING)) {
            uploadBundle.setState(UploadStates.PENDING);
            if (!isUploading()) {
                UploadBundle bundleToStart = model.findBundle(itemId);
                startUpload(bundleToStart);
            }
        }

    }

    private void startNextUpload() {
        UploadBundle pendingBundle = findPendingBundle();
        if (pendingBundle != null) {
            startUpload(pendingBundle);
        }
    }

    /**
     * Linear search by itemId; returns null when no bundle matches.
     */
    private UploadBundle findBundle(String itemId) {
        UploadBundle bundle = null;
        for (int i = 0; i < model.bundles.size(); i++) {
            bundle = model.bundles.get(i);
            if (bundle.item.itemId.equals(itemId))
                break;
            bundle = null;
        }
        return bundle;

    }

    private boolean isUploading() {
        boolean running = false;
        for (int i = 0; i < model.bundles.size(); i++)
            if (model.bundles.get(i).item.state == UploadStates.RUNNING) {
                running = true;
                break;
            }
        return running;
    }

    /**
     * Offline, every pending or running bundle is failed, not only this one. A quota exception
     * gives NO_QUOTA_ERROR, which, unlike ERROR, does not start the next upload.
     */
    public final void onUploadError(MediencenterUploadItem item, Exception exception) {
        if (item != null) {
            if (!networkUtils.isConnected()) {
                if (!item.overwrite) {
                    Toast.makeText(getApplicationContext(), R.string.offlineUploadNotAvalible, Toast.LENGTH_SHORT).show();
                }
                item.state = UploadStates.ERROR;
                setAllState(UploadStates.ERROR);
            }
            String itemId = item.getId();
            UploadBundle bundle = null;
            Iterator<UploadBundle> iterator = model.bundles.iterator();
            while (iterator.hasNext()) {
                bundle = iterator.next();
                UploadBundle upBundle = bundle;
                String uploadId = upBundle.item.getId();
                if (itemId.equals(uploadId)) {
                    break;
                }
                bundle = null;
            }
            if (bundle != null) {
                if (MediencenterExceptionMessageMapper.MedienCenterNoQutaException ==
                        ExceptionHandler.findMapper(MediencenterExceptionMessageMapper.values(), exception)) {
                    setBundleState(UploadStates.NO_QUOTA_ERROR, bundle);
                }
                else {
                    setBundleState(UploadStates.ERROR, bundle);
                }
            }
        }
    }

    /**
     * Marking the running bundle DONE also starts the next pending one. Rows of finished automatic
     * items are deleted here. Finished non-automatic rows stay until the upload view closes.
     */
    public final void onUploadDone() {
        setBundleState(UploadStates.DONE, findRunningBundle());
        DatabaseHelper databaseHelper = this.databaseHelper;
        for (final MediencenterUploadItem item : databaseHelper.getUploads()) {
            if (item.state.equals(UploadStates.DONE) && item.overwrite) {
                databaseHelper.deleteUpload(item.itemId);
            }
        }
        refreshTimer.setActive(true);
        updateNotification();
    }

    /**
     * Order: memory, table, notification, then queue advance. Only DONE and ERROR advance the
     * queue; NO_QUOTA_ERROR, RUNNING and PENDING leave it as it is.
     */
    private void setBundleState(UploadStates state, UploadBundle bundle) {
        if (bundle != null) {
            bundle.setState(state);
            model.putBundle(bundle);
            databaseHelper.saveUpload(bundle.item);
            updateNotification();
            removeBundle(bundle.item);
            if (bundle.item.state == UploadStates.DONE || bundle.item.state == UploadStates.ERROR) {
                startNextUpload();
            }
        }
    }

    /**
     * Shows "uploading" while any active bundle is pending or running. Otherwise it shows "failed"
     * if any bundle ended in ERROR, FILE_IO_ERROR or NO_QUOTA_ERROR, and "completed" if none did.
     */
    private void updateNotification() {
        boolean hasPendingUploads = false;
        for (UploadBundle b : model.getActiveBundles()) {

            if (b.item.state.equals(UploadStates.PENDING) || b.item.state
                    .equals(UploadStates.RUNNING)) {
                hasPendingUploads = true;
                break;
            }
        }
        if (!hasPendingUploads) {
            boolean errors = false;
            for (UploadBundle b : model.getActiveBundles()) {
                UploadStates state = b.item.state;
                switch (state) {

                    case ERROR:
                    case FILE_IO_ERROR:
                    case NO_QUOTA_ERROR:
                        errors = true;
                        break;
                }
            }

            if (errors) {
                notificationManager.showFailed();
            } else {
                notificationManager.showCompleted();
            }
        } else {
            notificationManager.showUploading();
        }

    }

    private void removeBundle(MediencenterUploadItem item) {
        Iterator<UploadBundle> iterator = model.bundles.iterator();
        while (iterator.hasNext()) {
            UploadBundle bundle = iterator.next();
            if (bundle.item.itemId.equals(item.itemId)) {
                model.putBundle(bundle);
            }
        }
    }

    /**
     * The overload without a bundle marks every pending or running bundle NO_QUOTA_ERROR.
     */
    @Override
    public final void onQuotaRetrieved() {
        setAllState(UploadStates.NO_QUOTA_ERROR);
    }

    @Override
    public final void onQuotaRetrieved(UploadBundle bundle) {
        retryCount = 0;
        uploadChunks(bundle.item);
    }

    @Override
    public final void onQuotaFailed(UploadBundle bundle) {
        // Example: with retryLimit 2, the first attempt leaves 1 and a failure retries. The second
        // attempt leaves 0, and a second failure ends in ERROR for this bundle and all other
        // pending or running ones.
        if (bundle.retryLimit > 0) {
            startUpload(bundle);
        } else {
            setBundleState(UploadStates.ERROR, bundle);
            setAllState(UploadStates.ERROR);
        }
    }

    /**
     * The notification is refreshed only if a non-automatic bundle changed. The table is always
     * updated.
     */
    private void setAllState(UploadStates state) {
        boolean update = false;
        for (int i = 0; i < model.bundles.size(); i++) {
            UploadBundle uploadBundle = model.bundles.get(i);
            if (uploadBundle.item.state == UploadStates.PENDING || uploadBundle.item.state
                    == UploadStates.RUNNING) {
                uploadBundle.setState(state);
                model.putBundle(uploadBundle);
                if (!uploadBundle.item.overwrite) {
                    update = true;
                }
            }
        }

        if (update) {
            updateNotification();
        }

        persistState(state);
    }

    /**
     * Writes the state as an ordinal to every row matching activeUploadsSelection, not only to
     * rows whose bundles are in memory.
     */
    private void persistState(UploadStates state) {
        for (UploadBundle uploadBundle : model.getActiveBundles()) {
            if (uploadBundle.item.state == UploadStates.PENDING || uploadBundle.item.state
                    == UploadStates.RUNNING) {
                uploadBundle.setState(state);
            }
        }
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("upload_state", state.ordinal());
        database.update("uploads", values, DatabaseHelper.activeUploadsSelection, null);
        database.close();
    }

    /**
     * Falls back to the first pending bundle, so progress and onUploadDone still find a target
     * between a state change and the actual start.
     */
    private UploadBundle findRunningBundle() {
        UploadBundle bundle = null;
        Iterator<UploadBundle> iterator = model.bundles.iterator();

        while (iterator.hasNext()) {
            bundle = iterator.next();

            if (UploadStates.RUNNING.equals(bundle.item.state)) {
                break;
            }
            bundle = null;
        }
        if (bundle == null && !model.bundles.isEmpty()) {
            return findPendingBundle();
        } else {
            return bundle;
        }
    }

    /**
     * Returns the first pending bundle in list order, so queued items start first in, first out.
     */
    private UploadBundle findPendingBundle() {
        UploadBundle bundle = null;
        for (UploadBundle uploadBundle : model.bundles) {
            UploadStates state = uploadBundle.item.state;
            switch (state) {

                case PENDING:
                    bundle = uploadBundle;
                    return bundle;
            }
        }
        return bundle;
    }

    /**
     * Only the notification is cleared when the task is swiped away; the service itself keeps
     * running.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        if (notificationManager != null) {
            notificationManager.cancel();
        }
    }

    /**
     * For each stored automatic item: it is re-inserted if no completed bundle holds its itemId,
     * and retried otherwise.
     */
    private void retryAutomaticUploads() {
        for (MediencenterUploadItem item : databaseHelper.getUploads()) {
            boolean active = false;
            boolean overwrite = item.overwrite;
            if (overwrite) {
                for (UploadBundle bundle : model.getCompletedBundles()) {
                    if (bundle.item.itemId.equals(item.itemId)) {
                        active = true;
                    }
                }

                if (!active) {
                    insertItem(item);
                } else {
                    retryItem(item.itemId);
                }
            }
        }
    }

    /**
     * Clears only the in-memory queue; stored rows remain.
     */
    public void onEvent(UserLoggedOutEvent event) {
        model.bundles.clear();
    }
}
