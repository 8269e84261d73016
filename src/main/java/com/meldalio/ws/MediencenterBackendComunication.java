/*
 * Implements the backend contract on top of the DLSi network client. Each request method gets a
 * URL from UriManager, builds a DLSIRequest (HTTP method, query parameters, optional JSON body and
 * numbered preprocessors), then either enqueues it with a callback or executes it into a Future.
 * The response class passed in decides how the reply is parsed. The constructor registers four
 * preprocessors on the client, and one of them holds this object, so token refresh can call back
 * into it. Tokens come from TokenManager, and the client id and scope from OAuthMobileClient.
 * Methods that build a JSON body drop JSONException: no request is sent and the callback is never
 * invoked.
 */
package com.meldalio.ws;

import android.net.Uri;

import com.android.volley.Request;
import com.squareup.okhttp.HttpUrl;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.EmptyBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.beans.NodeResult;
import com.meldalio.beans.NodeRolesBean;
import com.meldalio.beans.NodesResult;
import com.meldalio.beans.UploadResultBean;
import com.meldalio.beans.UriListBean;
import com.meldalio.beans.UserResponse;
import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.AuthorizationUtilsImpl;
import com.meldalio.dlsi.networking.DLSIRequest;
import com.meldalio.dlsi.networking.DLSi;
import com.meldalio.dlsi.networking.preprocessors.AccessTokenRequestPreprocessor;
import com.meldalio.dlsi.networking.preprocessors.GroupIdRequestPreprocessor;
import com.meldalio.dlsi.networking.preprocessors.OptimizeViewRequestPreprocessor;
import com.meldalio.dlsi.networking.preprocessors.RefreshTokenCondition;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.exeptions.handler.CriticalExceptionHandler;
import com.meldalio.upload.UploadItemsChunksCalculator;
import com.meldalio.utils.JsonHelper;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.callback.CreateNewFolderCallback;
import com.meldalio.ws.callback.DeleteEntriesCallback;
import com.meldalio.ws.callback.DiscoveryCallback;
import com.meldalio.ws.callback.GetAccessTokenCallback;
import com.meldalio.ws.callback.GetConfigurationCallback;
import com.meldalio.ws.callback.GetConfigurationFromDiscovery;
import com.meldalio.ws.callback.GetFileEntryCallback;
import com.meldalio.ws.callback.GetFileEntryFromNodeCallback;
import com.meldalio.ws.callback.GetFolderCallback;
import com.meldalio.ws.callback.GetFolderFromNodeCallback;
import com.meldalio.ws.callback.GetGroupsInfoCallback;
import com.meldalio.ws.callback.GetQuotaCallback;
import com.meldalio.ws.callback.GetQuotaFromUserResponse;
import com.meldalio.ws.callback.GetRolesCallback;
import com.meldalio.ws.callback.GetUserInfoCallback;
import com.meldalio.ws.callback.LogoutCallback;
import com.meldalio.ws.callback.MoveFileCallback;
import com.meldalio.ws.callback.PostUploadCallback;
import com.meldalio.ws.callback.RefreshTokenCallbackWrapper;
import com.meldalio.ws.callback.RequestNodeRoleCallback;

import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONException;

public class MediencenterBackendComunication implements BackendComunicationFacade {

    private static final String TAG = MediencenterBackendComunication.class.getSimpleName();
    protected final OAuthMobileClient oAuthClient;
    protected final DLSi networkClient;
    protected final UriManager uriManager;
    /**
     * Fixed to true in the constructor, so the refresh scope expressions below always append an
     * empty string.
     */
    private final boolean offlineAccessGranted;
    protected final CriticalExceptionHandler exceptionHandler;
    private final AuthorizationUtils authorizationUtils;
    protected final TokenManager tokenManager;

    public MediencenterBackendComunication(UriManager uriManager,
                                           OAuthMobileClient oAuthClient,
                                           DLSi networkClient,
                                           TokenManager tokenManager)  {
        this.uriManager = uriManager;
        this.oAuthClient = oAuthClient;
        this.networkClient = networkClient;
        this.offlineAccessGranted = true;
        // A handler whose handles method returns false for every exception.
        this.exceptionHandler = new CriticalExceptionHandler() {
            @Override
            public final boolean handles(Exception e) {
                return false;
            }
        };
        this.tokenManager = tokenManager;
        // One AuthorizationUtilsImpl, built from the same token manager, is shared by the
        // access-token and group-id preprocessors.
        this.authorizationUtils = new AuthorizationUtilsImpl(this.tokenManager);
        // Preprocessors are added to the client passed in. Discovery, logout and token refresh
        // requests ask for no preprocessor numbers, while the other requests ask for some of 5, 1,
        // 2 and 3.
        this.networkClient.addPreprocessor(new AccessTokenRequestPreprocessor(authorizationUtils));
        this.networkClient.addPreprocessor(new GroupIdRequestPreprocessor(authorizationUtils));
        this.networkClient.addPreprocessor(new OptimizeViewRequestPreprocessor());
        // Handing this facade to RefreshTokenCondition gives it a route back to refreshAccessToken
        // or refreshAccessTokenFuture.
        this.networkClient.addPreprocessor(new RefreshTokenCondition(this.uriManager,
                this.tokenManager, this));
    }

    @Override
    public final void getDiscovery(final DiscoveryCallback callback) {
        // Discovery is a plain GET on the base URL, with no preprocessor numbers and no query
        // parameters.
        String url = uriManager.getBaseUrl();
        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url).build();
        networkClient.enqueue(r, DiscoveryBean.class, callback);
    }

    @Override
    public final Future<DiscoveryBean> getDiscovery() {
        String url = uriManager.getBaseUrl();
        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url).build();
        //noinspection UnnecessaryLocalVariable
        Future<DiscoveryBean> bean = networkClient.execute(r, DiscoveryBean.class);
        return bean;
    }

    @Override
    public final void logout(final LogoutCallback callback) {
        // Revocation posts the client id and the stored refresh token as query parameters, and the
        // reply is read as a plain String.
        String url = uriManager.getOauth2RevokeUrl();
        final String refreshToken = tokenManager.getRefreshToken();
        final String clientId = oAuthClient.getClientId();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.POST, url)
                .addQueryParam("client_id", clientId)
                .addQueryParam("token", refreshToken)
                .build();

        networkClient.enqueue(r, String.class, callback);
    }

    @Override
    public final void refreshAccessToken() {
        // Token refresh posts to the authorize URL with grant_type refresh_token. It is enqueued
        // silently, and RefreshTokenCallbackWrapper is given the token manager to receive the
        // result.
        String url = uriManager.getOauth2AuthorizeUrl();
        final String clientId = oAuthClient.getClientId();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.POST, url)
                .addQueryParam("client_id", clientId)
                .addQueryParam("grant_type", "refresh_token")
                .addQueryParam("refresh_token", tokenManager.getRefreshToken())
                .addQueryParam("scope", oAuthClient.getScope() + (offlineAccessGranted ? "" : " offline_access"))
                .build();

        networkClient.enqueueSilently(r, AccessTokenBean.class, new RefreshTokenCallbackWrapper(tokenManager));
    }
    
    @Override
    public final Future<AccessTokenBean> refreshAccessTokenFuture() {
        String url = uriManager.getOauth2AuthorizeUrl();
        final String clientId = oAuthClient.getClientId();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.POST, url)
                .addQueryParam("client_id", clientId)
                .addQueryParam("grant_type", "refresh_token")
                .addQueryParam("refresh_token", tokenManager.getRefreshToken())
                .addQueryParam("scope", oAuthClient.getScope() + (offlineAccessGranted ? "" : " offline_access"))
                .build();
        // The refresh token was already read into the request at the builder step, so this
        // token-manager call runs after that value is captured and before the request is executed.
        tokenManager.refreshAccessToken();

        Future<AccessTokenBean> resultBean = networkClient.execute(r, AccessTokenBean.class);
        return resultBean;
    }

    @Override
    public final void getQuota(final GetQuotaCallback callback) {
        // Quota comes from the user endpoint; GetQuotaFromUserResponse adapts the UserResponse for
        // the quota callback.
        String url = uriManager.getUserUrl();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2)
                .build();

        networkClient.enqueue(r, UserResponse.class, new GetQuotaFromUserResponse(callback));
    }

    @Override
    public final void getConfiguration(final GetConfigurationCallback callback) {
        // Configuration reuses the discovery document at the base URL but with preprocessors 5, 1
        // and 2, and GetConfigurationFromDiscovery adapts the result.
        String url = uriManager.getBaseUrl();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2)
                .build();

        networkClient.enqueue(r, DiscoveryBean.class, new GetConfigurationFromDiscovery(callback));
    }

    @Override
    public final void getUserInfo(final GetUserInfoCallback callback) {
        String url = uriManager.getUserUrl();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2)
                .build();

        // Same request as getQuota, but the UserResponse is passed straight to the caller's
        // callback.
        networkClient.enqueue(r, UserResponse.class, callback);
    }

    @Override
    public final void createFolder(final String folderName, final String nodePath, final CreateNewFolderCallback callback) {
        try {
            String url = uriManager.getNodesBaseUrl();
            // The body is built before anything is enqueued, so a JSONException here skips the
            // request completely.
            final String requestBody = JsonHelper.buildFolderJson(folderName, nodePath);

            DLSIRequest.Builder builder = new DLSIRequest.Builder(Request.Method.POST, url)
                    .addPreprocessor(5)
                    .addPreprocessor(1)
                    .addPreprocessor(2);
            // The body is assigned through the builder's field after the chain, because the chain
            // does not set it.
            builder.body = requestBody;
            DLSIRequest r = builder.build();

            networkClient.enqueue(r, UriListBean.class, callback);

        } catch (JSONException e) {
        }
    }

    @Override
    public final void cancelAllRequests() {
        // Cancels through the network client's cancelAll, covering every request it holds, not
        // just those from this class.
        networkClient.cancelAll();
    }

    @Override
    public final void getGroupsInfo(final GetGroupsInfoCallback callback) {
        String url = uriManager.getGroupsUrl();

        // Group requests use only preprocessors 5 and 1, unlike the node and user requests, which
        // also add 2.
        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .build();

        networkClient.enqueue(r, GroupsInfoBean.class, callback);
    }
    
    @Override
    public final Future<GroupsInfoBean> getGroupsInfo() {
        String url = uriManager.getGroupsUrl();

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .build();

        Future<GroupsInfoBean> resultBean = networkClient.execute(r, GroupsInfoBean.class);
        return resultBean;
    }

    @Override
    public final void requestAccessToken(final GetAccessTokenCallback callback, String redirectUri, String authorizationCode) {
        String url = uriManager.getOauth2AuthorizeUrl();
        final String redirectUriFinal = redirectUri;
        final String authorizationCodeFinal = authorizationCode;
        final String clientId = oAuthClient.getClientId();

        // The code exchange carries only preprocessor 1, plus the client id, grant type, redirect
        // URI and code as query parameters.
        DLSIRequest r = new DLSIRequest.Builder(Request.Method.POST, url)
                .addPreprocessor(1)
                .addQueryParam("client_id", clientId)
                .addQueryParam("grant_type", "authorization_code")
                .addQueryParam("redirect_uri", redirectUriFinal)
                .addQueryParam("code", authorizationCodeFinal)
                .build();

        networkClient.enqueue(r, AccessTokenBean.class, callback);
    }

    @Override
    public final void getFolder(String nodeId, final GetFolderCallback callback) {
        // Listing a folder uses the child-nodes URL and adds preprocessor 3, like getFileEntry.
        // GetFolderFromNodeCallback gets uriManager so it can adapt the NodesResult.
        String url = uriManager.buildChildNodesUrl(nodeId);

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2)
                .addPreprocessor(3)
                .build();

        networkClient.enqueue(r, NodesResult.class, new GetFolderFromNodeCallback(callback, uriManager));
    }

    @Override
    public final void getFileEntry(String nodeId, final GetFileEntryCallback callback) {
        // Single-node lookup; the NodeResult is adapted by GetFileEntryFromNodeCallback with
        // uriManager.
        String url = uriManager.getNodesUrl(nodeId);

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2)
                .addPreprocessor(3)
                .build();

        networkClient.enqueue(r, NodeResult.class, new GetFileEntryFromNodeCallback(callback, uriManager));
    }

    @Override
    public final void deleteEntries(String nodePath, Set<String> nodesToDelete, final DeleteEntriesCallback callback) {
        try {
            // A DELETE on the nodes base URL whose JSON body lists the node ids together with
            // their parent path.
            String url = uriManager.getNodesBaseUrl();
            final String requestBody = JsonHelper.buildNodeListJson(nodesToDelete, nodePath);

            DLSIRequest.Builder builder = new DLSIRequest.Builder(Request.Method.DELETE, url)
                    .addPreprocessor(5)
                    .addPreprocessor(1)
                    .addPreprocessor(2);
            builder.body = requestBody;
            DLSIRequest r = builder.build();

            networkClient.enqueue(r, EmptyBean.class, callback);

        } catch (JSONException e) {
        }
    }

    @Override
    public final void moveFile(Set<String> nodesToMove, String newParentNodePath, String currentParentNodePath,
                               MoveFileCallback callback) {
        String url = uriManager.getNodesBaseUrl();
        // The destination parent goes in the "parent" query parameter, while the body carries the
        // nodes and their current parent path.
        final String parentPath = newParentNodePath;

        try {
            String requestBody = JsonHelper.buildNodesJson(nodesToMove, currentParentNodePath);

            DLSIRequest.Builder builder = new DLSIRequest.Builder(Request.Method.PUT, url)
                    .addQueryParam("parent", parentPath)
                    .addPreprocessor(5)
                    .addPreprocessor(1)
                    .addPreprocessor(2);
            builder.body = requestBody;
            DLSIRequest r = builder.build();

            networkClient.enqueue(r, UriListBean.class, callback);

        } catch (JSONException e) {
        }
    }

    @Override
    public final void getNodeRoles(String nodePath, final GetRolesCallback callback) {

        // Roles are read from and requested at the same roles URL for a node path, with GET here
        // and POST in requestNodeRole.
        String url = uriManager.getRolesUrl(nodePath);

        DLSIRequest r = new DLSIRequest.Builder(Request.Method.GET, url)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2)
                .build();

        networkClient.enqueue(r, NodeRolesBean.class, callback);
    }

    @Override
    public final void requestNodeRole(String nodePath, String recieverMail, String senderName,
                                      String permission, final RequestNodeRoleCallback callback) {
        try {
            String url = uriManager.getRolesUrl(nodePath);
            // The body holds the recipient address, sender name and permission level.
            final String requestBody = JsonHelper.buildMessageJson(recieverMail,
                    senderName, permission);

            DLSIRequest.Builder builder = new DLSIRequest.Builder(Request.Method.POST, url)
                    .addPreprocessor(5)
                    .addPreprocessor(1)
                    .addPreprocessor(2);
            builder.body = requestBody;
            DLSIRequest r = builder.build();

            networkClient.enqueue(r, EmptyBean.class, callback);


        } catch (JSONException e) {
        }
    }
    
    @Override
    public final Future<EmptyBean> requestNodeRole(String nodePath, String recieverMail, String senderName,
                                      String permission) {
        try {
            String url = uriManager.getRolesUrl(nodePath);
            final String requestBody = JsonHelper.buildMessageJson(recieverMail,
            		senderName, permission);

            DLSIRequest.Builder builder = new DLSIRequest.Builder(Request.Method.POST, url)
                    .addPreprocessor(5)
                    .addPreprocessor(1)
                    .addPreprocessor(2);
            builder.body = requestBody;
            DLSIRequest r = builder.build();

            // Blocking variant of the role request; the Future resolves to an EmptyBean.
            Future<EmptyBean> resultBean = networkClient.execute(r, EmptyBean.class);
            return resultBean;


        } catch (JSONException e) {
        }
        // Reached only when building the JSON body failed, so callers must handle a null Future.
        return null;
    }

    @Override
    public final void uploadItem(final PostUploadCallback callback, String rootNodeId, final UploadItem item, long chunkSize) {
        // Starts at chunk index 0. The chunk size and total chunk count are both computed by
        // UploadItemsChunksCalculator from the item's length and the requested chunk size.
        uploadItem(callback, rootNodeId, item,
                UploadItemsChunksCalculator.clampLength(item.length, 0L, chunkSize),
                0L,
                UploadItemsChunksCalculator.chunkCount(item.length, chunkSize));
    }

    @Override
    public final void uploadItem(final PostUploadCallback callback, String rootNodeId, final UploadItem item, long chunkSize, long currentChunkIndex, long totalChunks) {
        String url = uriManager.getUploadFilesUrl(rootNodeId);

        // The URL is rebuilt with OkHttp's HttpUrl from only its scheme, host, port and encoded
        // path, so any query already on it is dropped before the chunk parameters are added. A
        // port of -1 means none was given, so the scheme's default port is used, for example 443
        // for https.
        Uri uri = Uri.parse(url).buildUpon().build();
        HttpUrl feedUrl = new HttpUrl.Builder()
                .scheme(uri.getScheme())
                .host(uri.getHost())
                .port(uri.getPort() != -1 ? uri.getPort() : HttpUrl.defaultPort(uri.getScheme()))
                .encodedPath(uri.getEncodedPath())
                .addQueryParameter("chunkSize", String.valueOf(chunkSize))
                .addQueryParameter("tid", item.uri)
                .addQueryParameter("chunk", String.valueOf(currentChunkIndex))
                .addQueryParameter("chunks", String.valueOf(totalChunks))
                .build();

        // This builder form takes the upload item instead of an HTTP method, and the body string
        // is set to empty.
        DLSIRequest.Builder builder = new DLSIRequest.Builder(feedUrl.toString(), item)
                .addPreprocessor(5)
                .addPreprocessor(1)
                .addPreprocessor(2);
        builder.body = "";
        DLSIRequest r = builder.build();

        networkClient.enqueue(r, UploadResultBean.class, callback);
    }

    @Override
    public final void cancelRequests(String tag) {
        networkClient.hasRequestWithTag(tag);
    }
}
