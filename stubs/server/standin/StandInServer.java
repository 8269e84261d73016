/*
 * Stand-in for the app's cloud storage server: discovery, a plain sign-in page and token endpoint,
 * nodes (folders and files), chunked uploads, downloads, media and thumbnail URLs, roles, groups,
 * user and quota. Written from the client's calls (shared/gaps/backend.md), JDK only.
 *
 * Start:  java stubs/server/standin/StandInServer.java <port> <storageFolder> [user] [password]
 * Tests:  StandInServer s = StandInServer.start(0, folder, "user", "secret"); ... s.stop();
 * Discovery is at http://127.0.0.1:<port>/discovery. Node metadata is kept in
 * <storageFolder>/index.json, file contents in <storageFolder>/blobs, open uploads in
 * <storageFolder>/uploads. Quota limit: -Dstandin.quota=<bytes> (default 1 GiB).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an HTTP API on the loopback address in which every request passes through handle, which
 * turns any thrown HttpError into a JSON status body and any other exception into a 500, and then
 * through route, which merges form fields into the query parameters, answers discovery and the
 * sign-in and token paths, checks the token and then dispatches /api/<resource>/<id>/<sub> by
 * method. Node, token, upload and role state lives in maps guarded by the instance monitor. Every
 * node change is written to index.json through a temporary file, and that file is read back once
 * at construction. Upload chunks for one tid are appended to a temporary file, and the last chunk
 * moves that file to blobs under the new node's id. The root "0" and the recycle bin "-1" are
 * built on each lookup and are not kept in the node map, and the public synchronized methods let a
 * test issue codes and read or change quota, groups, roles and token lifetime while the server
 * runs.
 */
public final class StandInServer {

    public static final String ROOT = "0";
    public static final String BIN = "-1";
    public static final String GROUP_ID = "g1";
    static final String GROUP_NAME = "Stand-in group";
    static final String JSON = "application/json; charset=utf-8";
    static final long CHUNK_SIZE = 2097152L;

    private final HttpServer http;
    private final ExecutorService executor;
    private final File blobs, uploadDir, index;
    private final String user, password;
    private final long started = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();

    // all state below is guarded by this
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private long nextId = 1;
    private long quotaLimit = Long.getLong("standin.quota", 1L << 30);
    private boolean withoutGroups;
    private long tokenLifetime = 3600;
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, String> finishedUploads = new HashMap<>();
    private final List<Map<String, Object>> roleRequests = new ArrayList<>();
    private final Map<String, String> roles = new HashMap<>();

    static final class Node {
        String id, name, type, parentId, contentType;
        long createdAt, modifiedAt, size;

        boolean isFolder() {
            return "folder".equals(type);
        }
    }

    static final class Upload {
        String folderId, fileName;
        long chunks, next, lengthBeforeLast;
        File data;
    }

    record Code(String clientId, String redirectUri, long expiresAt) { }

    record Token(String refreshToken, long expiresAt) { }

    record Reply(int status, String contentType, byte[] body) { }

    record Part(String fileName, byte[] data) { }

    static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String body;

        HttpError(int status, String body) {
            super(body);
            this.status = status;
            this.body = body;
        }

        HttpError(int status, long code, String message) {
            this(status, status(code, message));
        }
    }

    // ------------------------------------------------------------------ lifecycle and test API

    private StandInServer(int port, File storage, String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        blobs = new File(storage, "blobs");
        uploadDir = new File(storage, "uploads");
        index = new File(storage, "index.json");
        if (!blobs.isDirectory() && !blobs.mkdirs() || !uploadDir.isDirectory() && !uploadDir.mkdirs()) {
            throw new IOException("cannot create " + storage);
        }
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port, File storage, String user, String password) throws IOException {
        return new StandInServer(port, storage, user, password);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public String discoveryUrl() { return baseUrl() + "/discovery"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A one-time code for the started user, as the login page issues it after a sign-in (valid 10 minutes). */
    public synchronized String newCode(String clientId, String redirectUri) {
        String code = randomToken();
        codes.put(code, new Code(clientId, redirectUri, System.currentTimeMillis() + 600_000L));
        return code;
    }

    /** Id of the node called name directly under parentId ("0" root, "-1" recycle bin), or null. */
    public synchronized String find(String parentId, String name) {
        for (Node n : nodes.values()) {
            if (n.parentId.equals(parentId) && n.name.equals(name)) { return n.id; }
        }
        return null;
    }

    public synchronized String parentOf(String nodeId) {
        Node n = nodes.get(nodeId);
        return n == null ? null : n.parentId;
    }

    /** Stored bytes of a file node, or null when there is no such file. */
    public synchronized byte[] content(String nodeId) throws IOException {
        Node n = nodes.get(nodeId);
        return n == null || n.isFolder() ? null : Files.readAllBytes(blob(n).toPath());
    }

    /** Bytes of all stored files, the recycle bin included. */
    public synchronized long quotaConsumed() {
        return nodes.values().stream().mapToLong(n -> n.size).sum();
    }

    public synchronized void setQuotaLimit(long bytes) { quotaLimit = bytes; }

    /** Whether the user belongs to no group from now on. */
    public synchronized void setWithoutGroups(boolean none) { withoutGroups = none; }

    /**
     * The role the user holds on a node from now on (fadmin when unset; not kept in the index). A
     * node with another role is protected, and the content of a folder with role none is forbidden.
     */
    public synchronized void setRole(String nodeId, String role) { roles.put(nodeId, role); }

    /** expires_in of the access tokens issued from now on, in seconds. */
    public synchronized void setTokenLifetime(long seconds) { tokenLifetime = seconds; }

    /** Role requests received (node, role, folder, message), oldest first. */
    public synchronized List<Map<String, Object>> roleRequests() { return new ArrayList<>(roleRequests); }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/server/standin/StandInServer.java <port> <storageFolder> [user] [password]");
            System.exit(2);
        }
        StandInServer s = start(Integer.parseInt(args[0]), new File(args[1]),
                args.length > 2 ? args[2] : "user", args.length > 3 ? args[3] : "secret");
        System.out.println("stand-in server for user " + s.user + ": discovery at " + s.discoveryUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    // ------------------------------------------------------------------ HTTP dispatch

    private void handle(HttpExchange ex) {
        try {
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            Reply r;
            try {
                r = route(ex);
            } catch (HttpError e) {
                r = new Reply(e.status, JSON, e.body.getBytes(StandardCharsets.UTF_8));
            }
            if (r != null) { send(ex, r.status, r.contentType, r.body); }
        } catch (Exception e) {
            try {
                send(ex, 500, JSON, status(500000, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the headers were sent already
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        boolean get = method.equals("GET") || method.equals("HEAD");
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ctype = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ctype.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            params(new String(body, StandardCharsets.UTF_8)).forEach(q::putIfAbsent);
        }
        if (path.equals("/discovery") && get) { return json(200, discovery(ex.getRequestHeaders().getFirst("Host"))); }
        // the client's oauth2.tokens link is the login page and oauth2.authorize the token endpoint
        if (path.equals("/oauth2/login") || path.equals("/oauth2/token")) {
            if (get) {
                return loginPage(path, q);
            } else if (method.equals("POST")) {
                return json(200, token(q));
            }
        }
        if (path.equals("/oauth2/revoke") && method.equals("POST")) {
            revoke(q.get("token"));
            return json(200, "revoked");
        }
        String[] seg = path.replaceFirst("^/+", "").split("/", -1);
        for (int i = 0; i < seg.length; i++) { seg[i] = URLDecoder.decode(seg[i], StandardCharsets.UTF_8); }
        if (seg.length < 2 || !seg[0].equals("api")) { throw new HttpError(404, 404000, "no such resource"); }
        String res = seg[1];
        String id = seg.length > 2 && !seg[2].isEmpty() ? seg[2] : null;
        String sub = seg.length > 3 ? seg[3] : null;
        // contents, representations and thumbnails are readable without a token: media players send none
        authorize(ex, res.equals("files") && get);

        if (get && id == null && (res.equals("groups") || res.equals("user"))) {
            Object value = res.equals("groups") ? (withoutGroups ? List.of() : List.of(groupJson())) : userJson();
            return json(200, Map.of("result", value));
        }
        if (res.equals("nodes") && sub == null) {
            switch (method) {
                case "GET":
                    return json(200, q.containsKey("parent") ? listing(q.get("parent")) : entry(id == null ? ROOT : id));
                case "POST":
                    return json(201, createFolders(Json.parse(body)));
                case "PUT":
                    return json(200, move(Json.parse(body), q.get("parent")));
                case "DELETE":
                    return json(200, delete(Json.parse(body)));
                default:
                    break;
            }
        }
        if (res.equals("nodes") && "roles".equals(sub) && seg.length == 4) {
            if (get) {
                return json(200, roles(id == null ? ROOT : id));
            } else if (method.equals("POST")) {
                return json(200, requestRole(id == null ? ROOT : id, Json.parse(body)));
            }
        }
        if (res.equals("files") && id != null) {
            if (method.equals("POST") && sub == null) { return upload(id, q, body, ctype); }
            boolean media = sub == null || "representations".equals(sub) && seg.length == 5;
            if (get && (media || "thumbnail".equals(sub) && seg.length == 4)) {
                Node n = fileNode(id);
                if (!media && !n.contentType.startsWith("image/")) {
                    throw new HttpError(404, 404301, "no thumbnail for this file");
                }
                sendFile(ex, n, method.equals("HEAD"));
                return null;
            }
        }
        throw new HttpError(get ? 404 : 405, get ? 404000 : 405000, "no such resource");
    }

    /** Every link is built from the Host header of the discovery request. */
    private Map<String, Object> discovery(String host) {
        String base = "http://" + (isEmpty(host) ? "127.0.0.1:" + port() : host);
        Map<String, Object> links = map("oauth2.tokens", base + "/oauth2/login", "oauth2.authorize", base + "/oauth2/token",
                "oauth2.revoke", base + "/oauth2/revoke", "res.nodes", base + "/api/nodes/{id}",
                "res.nodes.roles", base + "/api/nodes/{id}/roles", "res.files", base + "/api/files/{id}",
                "res.files.representations", base + "/api/files/{id}/representations/{representation}",
                "res.files.representations.hw", base + "/api/files/{id}/thumbnail?width={width}&height={height}&quality={quality}",
                "res.user", base + "/api/user", "res.groups", base + "/api/groups");
        Map<String, Object> conf = map("max.concurrent.uploads.per.sync", 1, "sync.polling.interval", 300,
                "upload.chunksize.default", CHUNK_SIZE, "upload.chunksize.max", CHUNK_SIZE);
        return map("links", links, "configuration", conf);
    }

    // ------------------------------------------------------------------ sign-in and tokens

    /**
     * Without credentials: a form (submitted with GET) for user and password. With them: a page whose
     * script goes to redirect_uri/?code=... on success or redirect_uri/?error=access_denied.
     */
    private Reply loginPage(String path, Map<String, String> q) {
        String redirect = q.get("redirect_uri");
        String client = q.get("client_id");
        if (!"code".equals(q.get("response_type")) || isEmpty(redirect) || isEmpty(client)) {
            return html(400, "<p>response_type=code, client_id and redirect_uri are required.</p>");
        }
        if (q.containsKey("username")) {
            boolean ok = user.equals(q.get("username")) && password.equals(q.get("password"));
            String target = withParam(redirect, ok ? "code" : "error", ok ? newCode(client, redirect) : "access_denied");
            return html(200, "<p><a id=\"next\" href=\"" + attr(target) + "\">Continue</a></p>\n<script>location.replace("
                    + Json.write(target).replace("</", "<\\/") + ");</script>");
        }
        StringBuilder f = new StringBuilder("<h1>Sign in</h1>\n<form method=\"get\" action=\"").append(attr(path)).append("\">\n");
        for (String k : new String[]{"response_type", "client_id", "scope", "redirect_uri"}) {
            f.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(attr(Objects.toString(q.get(k), ""))).append("\">\n");
        }
        f.append("<p><label>User <input name=\"username\" autocomplete=\"username\"></label></p>\n");
        f.append("<p><label>Password <input type=\"password\" name=\"password\"></label></p>\n");
        f.append("<p><button type=\"submit\">Sign in</button></p>\n</form>");
        return html(200, f.toString());
    }

    /** grant_type authorization_code (one-time code, same client_id and redirect_uri) or refresh_token (not rotated). */
    private synchronized Map<String, Object> token(Map<String, String> q) throws HttpError {
        String grant = Objects.toString(q.get("grant_type"), "");
        String refresh;
        if (grant.equals("authorization_code")) {
            Code c = codes.remove(Objects.toString(q.get("code"), ""));
            if (c == null || c.expiresAt < System.currentTimeMillis() || !c.redirectUri.equals(q.get("redirect_uri"))
                    || !c.clientId.equals(q.get("client_id"))) {
                throw new HttpError(400, Json.write(Map.of("error", "invalid_grant", "errorDescription", "unknown, used or expired code")));
            }
            refresh = randomToken();
            refreshTokens.add(refresh);
        } else if (grant.equals("refresh_token")) {
            refresh = Objects.toString(q.get("refresh_token"), "");
            if (!refreshTokens.contains(refresh)) {
                throw new HttpError(400, Json.write(Map.of("error", "invalid_grant", "errorDescription", "unknown or revoked refresh token")));
            }
        } else {
            throw new HttpError(400, Json.write(Map.of("error", "unsupported_grant_type")));
        }
        String access = randomToken();
        accessTokens.put(access, new Token(refresh, System.currentTimeMillis() + tokenLifetime * 1000L));
        return map("token_type", "TAuth", "access_token", access, "expires_in", tokenLifetime,
                "refresh_token", refresh);
    }

    /** Revokes a refresh token with its access tokens, or a single access token. */
    private synchronized void revoke(String token) {
        if (token != null && refreshTokens.remove(token)) { accessTokens.values().removeIf(t -> t.refreshToken.equals(token)); }
        accessTokens.remove(token);
    }

    /** Checks the tauth_token of the Authorization header, then the Group-Id header. */
    private synchronized void authorize(HttpExchange ex, boolean tokenOptional) throws HttpError {
        String header = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "");
        Matcher m = Pattern.compile("tauth_token=\"?([^\",\\s]*)").matcher(header);
        String token = m.find() ? m.group(1) : header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : "";
        if (token.isEmpty()) {
            if (tokenOptional) { return; }
            throw new HttpError(401, 401001, "missing token");
        }
        Token t = accessTokens.get(token);
        if (t == null) {
            throw new HttpError(401, 401003, "invalid token");
        } else if (t.expiresAt <= System.currentTimeMillis()) {
            throw new HttpError(401, 401000, "token expired");
        }
        String group = ex.getRequestHeaders().getFirst("Group-Id");
        if (!isEmpty(group) && !group.equals(GROUP_ID)) { throw new HttpError(403, 403000, "not a group of this user"); }
    }

    // ------------------------------------------------------------------ nodes

    private synchronized Map<String, Object> entry(String id) throws HttpError {
        return Map.of("result", nodeJson(node(id)));
    }

    private synchronized Map<String, Object> listing(String parentId) throws HttpError {
        Node parent = folder(isEmpty(parentId) ? ROOT : parentId, true);
        if ("none".equals(roles.get(parent.id))) { throw new HttpError(403, 403100, "no rights on this folder"); }
        List<Node> children = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (n.parentId.equals(parent.id)) { children.add(n); }
        }
        children.sort((a, b) -> a.isFolder() != b.isFolder() ? (a.isFolder() ? -1 : 1) : a.name.compareToIgnoreCase(b.name));
        return result(children, parent);
    }

    private synchronized Map<String, Object> createFolders(Object body) throws HttpError {
        List<Node> created = new ArrayList<>();
        Node parent = null;
        for (Map<String, Object> item : nodeItems(body)) {
            String name = Objects.toString(item.get("name"), "").trim();
            if (name.isEmpty() || name.contains("/") || !"folder".equals(item.get("type"))) {
                throw new HttpError(400, 400000, "a folder needs a name without / and the type folder");
            }
            parent = folder(isEmpty((String) item.get("parent")) ? ROOT : (String) item.get("parent"), false);
            if (find(parent.id, name) != null) { throw new HttpError(409, 409000, "the name exists already"); }
            Node n = newNode(name, "folder", parent.id);
            nodes.put(n.id, n);
            created.add(n);
        }
        save();
        return result(created, parent);
    }

    /** Moves the nodes to destId (the body's parent is only their current parent); this also restores from the bin. */
    private synchronized Map<String, Object> move(Object body, String destId) throws HttpError {
        Node dest = folder(isEmpty(destId) ? ROOT : destId, false);
        List<Node> moving = new ArrayList<>();
        for (Map<String, Object> item : nodeItems(body)) {
            Node n = stored(item.get("id"));
            for (String a = dest.id; nodes.containsKey(a); a = nodes.get(a).parentId) {
                if (a.equals(n.id)) { throw new HttpError(400, 400000, "a folder cannot move into itself"); }
            }
            String other = find(dest.id, n.name);
            if (other != null && !other.equals(n.id)) {
                throw new HttpError(409, 409000, "the name exists in the target already");
            }
            moving.add(n);
        }
        moving.forEach(n -> n.parentId = dest.id);
        save();
        return result(moving, dest);
    }

    /** Nodes outside the bin go to the bin; nodes in the bin are removed for good with their contents. */
    private synchronized Map<String, Object> delete(Object body) throws HttpError {
        List<Node> targets = new ArrayList<>();
        for (Map<String, Object> item : nodeItems(body)) { targets.add(stored(item.get("id"))); }
        for (Node n : targets) {
            if (n.parentId.equals(BIN)) {
                removeTree(n.id);
            } else if (nodes.containsKey(n.id)) {
                n.parentId = BIN;
                n.modifiedAt = System.currentTimeMillis();
            }
        }
        save();
        return Map.of();
    }

    private void removeTree(String id) {
        List<String> children = new ArrayList<>();
        for (Node c : nodes.values()) {
            if (c.parentId.equals(id)) { children.add(c.id); }
        }
        children.forEach(this::removeTree);
        Node n = nodes.remove(id);
        if (n != null && !n.isFolder()) { blob(n).delete(); }
    }

    /** Every node belongs to the one user, who holds fadmin on it. */
    private synchronized Map<String, Object> roles(String nodeId) throws HttpError {
        node(nodeId);
        Map<String, Object> owner = map("firstname", user, "lastname", "Stand-in", "email", user + "@localhost", "role", "fadmin");
        return Map.of("result", Map.of("roles", List.of(owner)));
    }

    private synchronized Map<String, Object> requestRole(String nodeId, Object body) throws HttpError {
        node(nodeId);
        if (!(body instanceof Map<?, ?> b)) { throw new HttpError(400, 400000, "a JSON object is expected"); }
        roleRequests.add(map("node", nodeId, "role", b.get("role"), "folder", b.get("folder"), "message", b.get("message")));
        return Map.of();
    }

    // ------------------------------------------------------------------ uploads and downloads

    /**
     * One chunk of POST files/{folder}?chunkSize&tid&chunk&chunks: appended when it is the next one, replaced
     * when it is the last one again (a retry); 202 until the last chunk, which creates the node (201).
     */
    private synchronized Reply upload(String folderId, Map<String, String> q, byte[] body, String ctype) throws HttpError, IOException {
        long chunk = number(q.get("chunk"), 0);
        long chunks = number(q.get("chunks"), 1);
        String tid = isEmpty(q.get("tid")) ? (chunks == 1 ? randomToken() : null) : q.get("tid");
        if (tid == null || chunks < 1 || chunk < 0 || chunk >= chunks) {
            throw new HttpError(400, 400000, "tid, chunk and chunks do not fit");
        }
        Part file = multipart(body, ctype).get("file");
        if (file == null) {
            throw new HttpError(400, 400000, "the multipart body has no part named file");
        } else if (q.containsKey("chunkSize") && number(q.get("chunkSize"), -1) != file.data.length) {
            throw new HttpError(400, 400000, "the file part is not chunkSize bytes long");
        }
        Node folder = folder(folderId, false);
        String done = finishedUploads.get(tid);
        if (done != null && nodes.containsKey(done) && chunk == chunks - 1) {
            return json(201, Map.of("result", List.of(nodeJson(nodes.get(done)))));
        }
        Upload u = uploads.get(tid);
        if (u == null) {
            if (chunk != 0) { throw new HttpError(400, 400000, "unknown transfer"); }
            u = new Upload();
            u.folderId = folder.id;
            u.fileName = cleanName(file.fileName);
            u.chunks = chunks;
            u.data = File.createTempFile("upload", ".part", uploadDir);
            uploads.put(tid, u);
        } else if (u.chunks != chunks || !u.folderId.equals(folder.id)) {
            throw new HttpError(400, 400000, "chunks or folder changed within the transfer");
        }
        if (chunk == u.next) {
            u.lengthBeforeLast = u.data.length();
        } else if (chunk != u.next - 1) {
            throw new HttpError(400, 400000, "chunk out of order");
        }
        if (quotaConsumed() + u.lengthBeforeLast + file.data.length > quotaLimit) {
            uploads.remove(tid);
            u.data.delete();
            throw new HttpError(413, 413002, "quota exceeded");
        }
        try (RandomAccessFile raf = new RandomAccessFile(u.data, "rw")) {
            raf.setLength(u.lengthBeforeLast);
            raf.seek(u.lengthBeforeLast);
            raf.write(file.data);
        }
        u.next = chunk + 1;
        if (chunk < chunks - 1) { return json(202, Map.of()); }
        uploads.remove(tid);
        Node n = newNode(uniqueName(folder.id, u.fileName), "file", folder.id);
        n.size = u.data.length();
        n.contentType = mimeType(n.name);
        Files.move(u.data.toPath(), blob(n).toPath(), StandardCopyOption.REPLACE_EXISTING);
        nodes.put(n.id, n);
        finishedUploads.put(tid, n.id);
        save();
        return json(201, Map.of("result", List.of(nodeJson(n))));
    }

    private synchronized Node fileNode(String id) throws HttpError {
        Node n = node(id);
        if (n.isFolder()) { throw new HttpError(404, 404301, "a folder has no content"); }
        return n;
    }

    /** Sends the stored bytes. */
    private void sendFile(HttpExchange ex, Node n, boolean head) throws IOException {
        File f = blob(n);
        long len = f.length();
        ex.getResponseHeaders().set("Content-Type", n.contentType);
        ex.getResponseHeaders().set("Content-Disposition", "inline; filename*=UTF-8''" + URLEncoder.encode(n.name, StandardCharsets.UTF_8).replace("+", "%20"));
        if (head || len == 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, len);
        try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
            in.transferTo(out);
        }
    }

    /** Splits a multipart body on its own boundary; the part contents stay opaque bytes. */
    static Map<String, Part> multipart(byte[] body, String contentType) throws HttpError {
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) { throw new HttpError(400, 400000, "multipart/form-data with a boundary expected"); }
        byte[] first = ("--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + bm.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, first, 0);
        if (pos < 0) { throw new HttpError(400, 400000, "boundary not found"); }
        for (pos += first.length; pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-'); ) {
            int he = indexOf(body, headEnd, pos);
            int end = he < 0 ? -1 : indexOf(body, delim, he + 4);
            if (end < 0) { throw new HttpError(400, 400000, "truncated multipart body"); }
            String h = pos + 2 > he ? "" : new String(body, pos + 2, he - pos - 2, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(h);
            Matcher fn = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(h);
            if (name.find()) {
                parts.put(name.group(1), new Part(fn.find() ? fn.group(1) : null, Arrays.copyOfRange(body, he + 4, end)));
            }
            pos = end + delim.length;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) { continue outer; }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ node helpers

    /** A stored node, or the virtual root "0" or recycle bin "-1"; 404 otherwise. */
    private Node node(String id) throws HttpError {
        if (ROOT.equals(id) || BIN.equals(id)) {
            Node n = new Node();
            n.id = id;
            n.name = ROOT.equals(id) ? GROUP_NAME : "Recycle bin";
            n.type = "folder";
            n.createdAt = started;
            n.modifiedAt = started;
            return n;
        }
        return stored(id);
    }

    private Node stored(Object id) throws HttpError {
        Node n = nodes.get(Objects.toString(id, ""));
        if (n == null) { throw new HttpError(404, 404301, "no such node"); }
        return n;
    }

    private Node folder(String id, boolean binToo) throws HttpError {
        Node n = node(id);
        if (!n.isFolder() || !binToo && n.id.equals(BIN)) { throw new HttpError(400, 400000, "not a folder that takes nodes"); }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> nodeItems(Object body) throws HttpError {
        if (body instanceof Map<?, ?> m && m.get("nodes") instanceof List<?> list && list.stream().allMatch(o -> o instanceof Map)) {
            return (List<Map<String, Object>>) list;
        }
        throw new HttpError(400, 400000, "{\"nodes\":[{...}]} expected");
    }

    private Node newNode(String name, String type, String parentId) {
        Node n = new Node();
        n.id = String.valueOf(nextId++);
        n.name = name;
        n.type = type;
        n.parentId = parentId;
        n.createdAt = System.currentTimeMillis();
        n.modifiedAt = n.createdAt;
        return n;
    }

    /** On a clash "a.txt" becomes "a (1).txt", "a (2).txt", ... */
    private String uniqueName(String parentId, String name) {
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int i = 1; find(parentId, candidate) != null; i++) { candidate = stem + " (" + i + ")" + ext; }
        return candidate;
    }

    private static String cleanName(String name) {
        String n = name == null ? "" : name.replaceAll(".*[/\\\\]", "").trim();
        return n.isEmpty() ? "upload" : n;
    }

    private File blob(Node n) {
        return new File(blobs, n.id);
    }

    static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        Map<String, String> known = Map.of("mp3", "audio/mpeg", "m4a", "audio/mp4", "mp4", "video/mp4", "zip", "application/zip",
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "pdf", "application/pdf", "txt", "text/plain");
        String t = known.getOrDefault(ext, URLConnection.guessContentTypeFromName(name));
        return t == null ? "application/octet-stream" : t;
    }

    private Map<String, Object> result(List<Node> list, Node parent) {
        return map("result", list.stream().map(this::nodeJson).toList(),
                "parentNode", parent == null ? null : nodeJson(parent));
    }

    private Map<String, Object> nodeJson(Node n) {
        Map<String, Object> m = map("id", n.id, "name", n.name, "type", n.type, "parentId", n.parentId,
                "createdAt", new Date(n.createdAt), "lastModifiedAt", new Date(n.modifiedAt), "size", n.size,
                "role", roles.getOrDefault(n.id, "fadmin"), "isProtected", roles.containsKey(n.id) && !"fadmin".equals(roles.get(n.id)),
                "isShared", false);
        if (!n.isFolder()) {
            String major = n.contentType.replaceAll("/.*", "");
            String sub = major.matches("audio|video|image") ? major : n.contentType.matches(".*(zip|rar|7z|tar|gzip).*") ? "archive" : "file";
            m.put("contentType", n.contentType);
            m.put("subType", sub);
            m.put("representations", sub.equals("audio") ? List.of("mp3") : sub.equals("video") ? List.of("mp4") : List.of());
        }
        m.put("properties", Map.of());
        return m;
    }

    private synchronized Map<String, Object> groupJson() {
        long used = quotaConsumed();
        return map("id", GROUP_ID, "name", GROUP_NAME, "quotaConsumed", used,
                "quotaAvailable", Math.max(0, quotaLimit - used));
    }

    private Map<String, Object> userJson() {
        return map("email", user + "@localhost", "firstname", user, "lastname", "Stand-in",
                "group", groupJson());
    }

    // ------------------------------------------------------------------ persistence

    private void save() {
        List<Object> list = new ArrayList<>();
        for (Node n : nodes.values()) {
            list.add(map("id", n.id, "name", n.name, "type", n.type, "parentId", n.parentId,
                    "contentType", Objects.toString(n.contentType, ""), "createdAt", n.createdAt, "modifiedAt", n.modifiedAt, "size", n.size));
        }
        try {
            File tmp = new File(index.getPath() + ".tmp");
            Files.writeString(tmp.toPath(), Json.write(map("nextId", nextId, "nodes", list)));
            Files.move(tmp.toPath(), index.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load() throws IOException {
        if (!index.isFile()) { return; }
        try {
            Map<?, ?> root = (Map<?, ?>) Json.parse(Files.readAllBytes(index.toPath()));
            nextId = ((Number) root.get("nextId")).longValue();
            for (Object o : (List<?>) root.get("nodes")) {
                Map<?, ?> m = (Map<?, ?>) o;
                Node n = new Node();
                n.id = (String) m.get("id");
                n.name = (String) m.get("name");
                n.type = (String) m.get("type");
                n.parentId = (String) m.get("parentId");
                n.contentType = n.isFolder() ? null : (String) m.get("contentType");
                n.createdAt = ((Number) m.get("createdAt")).longValue();
                n.modifiedAt = ((Number) m.get("modifiedAt")).longValue();
                n.size = ((Number) m.get("size")).longValue();
                nodes.put(n.id, n);
            }
        } catch (HttpError | RuntimeException e) {
            throw new IOException("unreadable " + index, e);
        }
    }

    // ------------------------------------------------------------------ small helpers

    private String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The error body {"status":{"statusCode":..,"statusMessage":..}}; StatusBean reads the inner object. */
    static String status(long code, String message) {
        return Json.write(Map.of("status", map("statusCode", code, "statusMessage", message)));
    }

    static Reply json(int status, Object value) {
        return new Reply(status, JSON, Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(int status, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Sign in</title></head><body>\n" + body + "\n</body></html>\n";
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean empty = body.length == 0 || status == 204 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (!kv.isEmpty()) {
                m.putIfAbsent(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** uri + "/?name=value" ("?" when the URI has a path, "&" when it has a query already). */
    static String withParam(String uri, String name, String value) {
        String v = URLEncoder.encode(value, StandardCharsets.UTF_8);
        if (uri.contains("?")) { return uri + "&" + name + "=" + v; }
        String p = URI.create(uri).getRawPath();
        return uri + (isEmpty(p) ? "/?" : "?") + name + "=" + v;
    }

    static String attr(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static long number(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** An ordered map of the given keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) { m.put((String) keysAndValues[i], keysAndValues[i + 1]); }
        return m;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ------------------------------------------------------------------ JSON

    /** A small JSON writer and reader: Map, List, String, Number, Boolean, Date (yyyy-MM-dd'T'HH:mm:ssZ, UTC) and null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object v) {
            if (v == null || v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else if (v instanceof Date d) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                write(sb, f.format(d));
            } else if (v instanceof Map<?, ?> m) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                m.forEach((k, x) -> j.add(write(String.valueOf(k)) + ":" + write(x)));
                sb.append(j);
            } else if (v instanceof Collection<?> c) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                c.forEach(x -> j.add(write(x)));
                sb.append(j);
            } else {
                sb.append('"');
                for (char ch : v.toString().toCharArray()) {
                    switch (ch) {
                        case '"' -> sb.append("\\\"");
                        case '\\' -> sb.append("\\\\");
                        case '\n' -> sb.append("\\n");
                        case '\r' -> sb.append("\\r");
                        case '\t' -> sb.append("\\t");
                        default -> sb.append(ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
                    }
                }
                sb.append('"');
            }
        }

        static Object parse(byte[] data) throws HttpError {
            Json p = new Json(new String(data, StandardCharsets.UTF_8));
            try {
                Object v = p.value();
                p.space();
                if (p.i != p.s.length()) { throw new IllegalArgumentException("trailing characters"); }
                return v;
            } catch (RuntimeException e) {
                throw new HttpError(400, 400000, "malformed JSON");
            }
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) { i++; }
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                boolean object = c == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == (object ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        space();
                        if (object) {
                            String k = string();
                            space();
                            expect(':');
                            m.put(k, value());
                        } else {
                            l.add(value());
                        }
                        space();
                    } while (s.charAt(i++) == ',');
                    if (s.charAt(i - 1) != (object ? '}' : ']')) { throw new IllegalArgumentException("unclosed " + c); }
                }
                return object ? m : l;
            }
            if (c == '"') { return string(); }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) { i++; }
            String num = s.substring(start, i);
            return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> sb.append('\n');
                    case 'r' -> sb.append('\r');
                    case 't' -> sb.append('\t');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> {
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> sb.append(e);
                }
            }
            return sb.toString();
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) { throw new IllegalArgumentException(c + " expected"); }
        }
    }
}
