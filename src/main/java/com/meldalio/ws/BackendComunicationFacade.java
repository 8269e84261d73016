/*
 * Contract for talking to the backend. Most operations deliver their result asynchronously through
 * a callback argument. Four operations also have Future-returning variants that a caller can wait
 * on: discovery, requesting a node role, refreshing the access token, and groups info.
 * refreshAccessToken takes no callback at all, and two methods cancel pending work, either by tag
 * or all at once.
 */
package com.meldalio.ws;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.EmptyBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.ws.callback.CreateNewFolderCallback;
import com.meldalio.ws.callback.DeleteEntriesCallback;
import com.meldalio.ws.callback.DiscoveryCallback;
import com.meldalio.ws.callback.GetAccessTokenCallback;
import com.meldalio.ws.callback.GetConfigurationCallback;
import com.meldalio.ws.callback.GetFileEntryCallback;
import com.meldalio.ws.callback.GetFolderCallback;
import com.meldalio.ws.callback.GetGroupsInfoCallback;
import com.meldalio.ws.callback.GetQuotaCallback;
import com.meldalio.ws.callback.GetRolesCallback;
import com.meldalio.ws.callback.GetUserInfoCallback;
import com.meldalio.ws.callback.LogoutCallback;
import com.meldalio.ws.callback.MoveFileCallback;
import com.meldalio.ws.callback.PostUploadCallback;
import com.meldalio.ws.callback.RequestNodeRoleCallback;

import java.util.Set;
import java.util.concurrent.Future;

public interface BackendComunicationFacade {

    void getDiscovery(DiscoveryCallback callback);
    /**
     * Same discovery request as the callback form, but the caller gets a Future.
     */
    Future<DiscoveryBean> getDiscovery();
    /**
     * Exchanges an authorization code, sent with the redirect URI it was issued for, for an access
     * token.
     */
    void requestAccessToken(GetAccessTokenCallback callback, String redirectUri, String authorizationCode);
    void getConfiguration(GetConfigurationCallback callback);
    void getGroupsInfo(GetGroupsInfoCallback callback);
    void getQuota(GetQuotaCallback callback);
    void getUserInfo(GetUserInfoCallback callback);
    void logout(LogoutCallback callback);
    /**
     * Short form that computes the chunk size and chunk count itself and starts at the first
     * chunk.
     */
    void uploadItem(PostUploadCallback callback, String parentId, UploadItem item, long chunkSize);
    /**
     * Full form: sends one chunk described by an explicit size, index and total, so a caller can
     * continue a chunked upload.
     */
    void uploadItem(PostUploadCallback callback, String parentId, UploadItem item, long chunkSize, long currentChunk, long numberOfChunks);
    void cancelRequests(String tag);
    void getFileEntry(String nodeId, GetFileEntryCallback callback);
    void getFolder(String nodeId, GetFolderCallback callback);
    void getNodeRoles(String nodeId, GetRolesCallback callback);
    /**
     * Deletes several nodes under one parent in a single request.
     */
    void deleteEntries(String parentId, Set<String> nodeIds, DeleteEntriesCallback callback);
    void createFolder(String name, String parentId, CreateNewFolderCallback callback);
    void requestNodeRole(String nodeId, String recipient, String userName, String permissionLevel, RequestNodeRoleCallback callback);
    Future<EmptyBean> requestNodeRole(String nodeId, String recipient, String userName, String permissionLevel);
    /**
     * Moves the given nodes; the first path is the destination parent and the second is their
     * current parent.
     */
    void moveFile(Set<String> nodesToMove, String nodePath, String rootFolder,  MoveFileCallback callback);
    /**
     * Runs silently, with no callback; the result is passed to the token store instead.
     */
    void refreshAccessToken();
    Future<AccessTokenBean> refreshAccessTokenFuture();
    Future<GroupsInfoBean> getGroupsInfo();
    void cancelAllRequests();
}
