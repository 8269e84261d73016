package com.meldalio.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.EmptyBean;
import com.meldalio.beans.FileBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.beans.NodeRolesBean;
import com.meldalio.beans.UriListBean;
import com.meldalio.beans.UserResponse;
import com.meldalio.dlsi.android.utils.MediencenterConfigurationManager;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.AuthorizationUtilsImpl;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.ws.callback.DeleteEntriesCallback;
import com.meldalio.ws.callback.GetFileEntryCallback;
import com.meldalio.ws.callback.GetFolderCallback;
import com.meldalio.ws.callback.GetRolesCallback;
import com.meldalio.ws.callback.GetUserInfoCallback;
import com.meldalio.ws.callback.LogoutCallback;
import com.meldalio.ws.callback.MoveFileCallback;
import com.meldalio.ws.callback.RequestNodeRoleCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;

/** One test a job the app runs against the server. */
public class BackendJobsTest extends StandInBackendTest {

    @Test
    public void discoveryGivesTheServerLinks() throws Exception {
        DiscoveryBean bean = discover();
        assertNotNull(bean.getConfiguration());
        assertEquals(server.baseUrl() + "/api/nodes/?parent=0", uriManager.buildChildNodesUrl("0"));
        // kept in discovery.json for the next start
        assertTrue(new MediencenterUriManager(server.discoveryUrl(), RuntimeEnvironment.getApplication()).isLinksAvailable());
    }

    @Test
    public void signInTurnsTheCodeIntoATokenThenReadsGroupsQuotaAndUser() throws Exception {
        signIn();
        // asking twice: the check keeps the token
        assertTrue(tokenManager.isLoggedIn());
        assertTrue(tokenManager.isLoggedIn());
        assertEquals("g1", tokenManager.getUserId());

        assertTrue(await(quota()).getFreeSpace() > 0);

        Result<UserResponse> user = new Result<>();
        facade.getUserInfo(new GetUserInfoCallback() {
            @Override public void onSuccess(UserResponse bean) { user.set(bean, null); }
            @Override public void onError(Exception e) { user.set(null, e); }
        });
        assertEquals("user", await(user).getResult().getFirstname());
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheNextCall() throws Exception {
        signIn();
        String oldToken = tokenManager.getAccessToken();
        String refreshToken = tokenManager.getRefreshToken();
        storage().putLong("expiration_time", System.currentTimeMillis() - 1000);

        // the call goes out and starts the refresh beside it
        assertNotNull(listFolder("0"));
        waitFor(() -> !oldToken.equals(tokenManager.getAccessToken()) && !tokenManager.getRefreshToken().isEmpty());
        assertEquals(refreshToken, tokenManager.getRefreshToken());
        assertTrue(tokenManager.getExpiryTime() > System.currentTimeMillis());
        assertNotNull(listFolder("0"));
    }

    @Test
    public void listsAFolderAndReadsAFileEntry() throws Exception {
        signIn();
        String id = uploadFile("notes.txt", 300, "0");

        FolderBean root = listFolder("0");
        assertEquals("0", root.getId());
        assertEquals(1, root.getList().size());
        BaseStructureBean item = root.getList().get(0);
        assertEquals(id, item.getId());
        assertEquals("notes.txt", item.getName());

        FileBean entry = fileEntry(id);
        assertEquals("notes.txt", entry.getName());
        assertEquals(300L, (long) entry.getSize());
        assertEquals(server.baseUrl() + "/api/files/" + id, entry.getDownloadUri());
    }

    @Test
    public void createsAFolder() throws Exception {
        signIn();
        String id = createFolder("Music", "0");
        assertEquals(id, server.find("0", "Music"));
        assertEquals("Music", listFolder("0").getList().get(0).getName());
    }

    @Test
    public void movesNodes() throws Exception {
        signIn();
        String target = createFolder("Target", "0");
        String a = uploadFile("a.txt", 10, "0");
        String b = createFolder("Sub", "0");
        await(move(new HashSet<>(Arrays.asList(a, b)), target, "0"));
        assertEquals(target, server.parentOf(a));
        assertEquals(target, server.parentOf(b));
        assertEquals(2, listFolder(target).getList().size());
    }

    @Test
    public void deletesToTheRecycleBinRestoresAndDeletesForGood() throws Exception {
        signIn();
        String id = uploadFile("old.txt", 50, "0");

        await(delete("0", id));
        assertEquals("-1", server.parentOf(id));
        assertEquals(id, listFolder("-1").getList().get(0).getId());

        await(move(Collections.singleton(id), "0", "-1"));
        assertEquals("0", server.parentOf(id));

        await(delete("0", id));
        await(delete("-1", id));
        assertNull(server.parentOf(id));
        assertTrue(listFolder("-1").getList().isEmpty());
    }

    @Test
    public void readsRolesAndSendsARoleRequest() throws Exception {
        signIn();
        String id = createFolder("Shared", "0");

        Result<NodeRolesBean> roles = new Result<>();
        facade.getNodeRoles(id, new GetRolesCallback() {
            @Override public void onSuccess(NodeRolesBean bean) { roles.set(bean, null); }
            @Override public void onError(Exception e) { roles.set(null, e); }
        });
        assertEquals("user", await(roles).getResult().getRoles().get(0).getFirstname());

        Result<EmptyBean> sent = new Result<>();
        facade.requestNodeRole(id, "fadmin", "target", "please", new RequestNodeRoleCallback() {
            @Override public void onSuccess(EmptyBean bean) { sent.set(bean, null); }
            @Override public void onError(Exception e) { sent.set(null, e); }
        });
        await(sent);
        // the resend form
        Future<EmptyBean> resent = facade.requestNodeRole(id, "fadmin", "target", "again");
        waitFor(resent::isDone);
        resent.get();

        assertEquals(2, server.roleRequests().size());
        assertEquals(id, server.roleRequests().get(0).get("node"));
        assertEquals("fadmin", server.roleRequests().get(0).get("role"));
        assertEquals("target", server.roleRequests().get(0).get("folder"));
        assertEquals("please", server.roleRequests().get(0).get("message"));
    }

    @Test
    public void uploadsAFileLargerThanAChunkInChunks() throws Exception {
        signIn();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("ConfigurationProeferences", Context.MODE_PRIVATE)
                .edit().putLong("configurationChunkSizeDefault", 1000).commit();
        int chunkSize = MediencenterIOUtils.getChunkSize(new MediencenterConfigurationManager(context));
        assertEquals(1000, chunkSize);
        String folderId = createFolder("Uploads", "0");
        File file = localFile("big.bin", 2500);

        await(upload(file, folderId, chunkSize));
        String id = server.find(folderId, "big.bin");
        assertNotNull(id);
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.content(id));
    }

    @Test
    public void downloadsAFileWithTheAuthHeaders() throws Exception {
        signIn();
        String id = uploadFile("photo.jpg", 700, "0");
        FileBean entry = fileEntry(id);

        // the headers the downloader hands to the platform DownloadManager
        AuthorizationUtils auth = new AuthorizationUtilsImpl(tokenManager);
        HttpURLConnection connection = (HttpURLConnection) new URL(entry.getDownloadUri()).openConnection();
        connection.setRequestProperty(auth.getAuthorizationHeaderName(), auth.getAuthorizationHeaderValue());
        connection.setRequestProperty(auth.getGroupIdHeaderName(), auth.getGroupId());
        assertEquals(200, connection.getResponseCode());
        assertEquals("image/jpeg", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            assertArrayEquals(server.content(id), in.readAllBytes());
        }
    }

    @Test
    public void logoutRevokesTheTokens() throws Exception {
        signIn();
        String oldHeader = new AuthorizationUtilsImpl(tokenManager).getAuthorizationHeaderValue();
        Result<String> out = new Result<>();
        facade.logout(new LogoutCallback() {
            @Override public void onSuccess(String reply) { out.set(reply, null); }
            @Override public void onError(Exception e) { out.set(null, e); }
        });
        await(out);
        tokenManager.clearToken();
        assertFalse(tokenManager.isLoggedIn());
        HttpURLConnection connection = (HttpURLConnection) new URL(uriManager.getUserUrl()).openConnection();
        connection.setRequestProperty("Authorization", oldHeader);
        assertEquals(401, connection.getResponseCode());
    }

    // ------------------------------------------------------------------ helpers

    FolderBean listFolder(String id) throws InterruptedException {
        Result<FolderBean> r = new Result<>();
        facade.getFolder(id, new GetFolderCallback() {
            @Override public void onSuccess(FolderBean bean) { super.onSuccess(bean); r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
            @Override public void onForbidden() { r.set(null, new IllegalStateException("forbidden")); }
        });
        return await(r);
    }

    FileBean fileEntry(String id) throws InterruptedException {
        Result<FileBean> r = new Result<>();
        facade.getFileEntry(id, new GetFileEntryCallback() {
            @Override public void onSuccess(FileBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        return await(r);
    }

    Result<UriListBean> move(Set<String> ids, String to, String from) {
        Result<UriListBean> r = new Result<>();
        facade.moveFile(ids, to, from, new MoveFileCallback() {
            @Override public void onSuccess(UriListBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        return r;
    }

    Result<EmptyBean> delete(String parentId, String id) {
        Result<EmptyBean> r = new Result<>();
        facade.deleteEntries(parentId, Collections.singleton(id), new DeleteEntriesCallback() {
            @Override public void onSuccess(EmptyBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        return r;
    }
}
