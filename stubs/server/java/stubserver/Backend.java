// Stands in for the app's remote backend (the HTTP API that MyCommon.getHttpUrl / getHttpUrlDevice / getApiHost /
// getImgHost / getHrefXieYi / getHrefYinSi point at). One small server on HOST:18080 (HOST = system property
// shopserve.host, default 127.0.0.1): POST /<Ctrl>/<Action> with a JSON body answers {error, message, data},
// computed from stubs/server/data.json and from the writes made since it was loaded. Also: multipart uploads,
// GET /img/<path>_310x310.<ext>, /page/*.html, /apk/app.apk. Start: Backend.start() in-process, or main().
// This file holds the server, the store, the shared helpers and the user/session/version/message/upload calls;
// Orders.java, Elderly.java and Care.java register the calls of their areas.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Backend {

    /** One Ctrl/Action: takes the request body, returns the reply's data (null → {}). */
    interface Call {
        Object run(JSONObject q) throws Exception;
    }

    /** A refused call: answered as {error:1, message}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** The work of one request, run inside the reply envelope. */
    private interface Work {
        Object run() throws Exception;
    }

    static final String ROOT = "00000000-0000-0000-0000-000000000000";
    static final String HOST = System.getProperty("shopserve.host", "127.0.0.1");
    static final int PORT = 18080;
    static final String API = "http://" + HOST + ":" + PORT + "/";

    private static Backend instance;
    private static final Map<String, Call> calls = new HashMap<>();
    private static final Map<String, List<JSONObject>> db = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, List<JSONObject>> chat = new HashMap<>();
    private static Path uploadDir;

    private HttpServer server;

    public static synchronized Backend start() {
        if (instance != null) {
            return instance;
        }
        try {
            uploadDir = Files.createTempDirectory("shopserve-files");
            reset();
            calls.clear();
            register();
            Orders.register();
            Elderly.register();
            Care.register();
            Backend b = new Backend();
            b.server = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
            b.server.createContext("/", Backend::serve);
            b.server.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "shopserve-http");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(b.server::start, "shopserve-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            instance = b;
            return b;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend cannot start on " + HOST + ":" + PORT, e);
        }
    }

    static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    /** Reloads data.json and forgets sessions and queued chat messages (uploaded files stay). */
    public static synchronized void reset() {
        db.clear();
        sessions.clear();
        chat.clear();
        ChatServer.forget();
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String table = it.next();
                Object v = all.get(table);
                if (v instanceof JSONArray) {
                    JSONArray a = (JSONArray) relDates(v);
                    List<JSONObject> rows = new ArrayList<>();
                    for (int i = 0; i < a.length(); i++) {
                        rows.add(a.getJSONObject(i));
                    }
                    db.put(table, rows);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the backend data", e);
        }
    }

    /** The live rows of a table (the data a test may read or change). */
    public static synchronized List<JSONObject> rows(String table) {
        return t(table);
    }

    /** Returns and removes the chat messages Message/Add queued for userCode. */
    public static synchronized List<JSONObject> takeChatMessages(String userCode) {
        List<JSONObject> q = chat.remove(userCode);
        return q == null ? new ArrayList<>() : q;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend on " + API);
        Thread.currentThread().join();
    }

    private static Path dataFile() {
        String p = System.getProperty("shopserve.data");
        if (p != null) {
            return Paths.get(p);
        }
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data.json");
            if (Files.isRegularFile(f)) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    private static final Pattern REL = Pattern.compile("D([+-]\\d+)( \\d{2}:\\d{2}:\\d{2})?");

    /** "D+n" / "D-n" [" HH:mm:ss"] in the data is a date relative to the load day. */
    private static Object relDates(Object v) throws Exception {
        if (v instanceof String) {
            Matcher m = REL.matcher((String) v);
            if (m.matches()) {
                String day = LocalDate.now().plusDays(Integer.parseInt(m.group(1).replace("+", ""))).toString();
                return m.group(2) == null ? day : day + m.group(2);
            }
        } else if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : keys(o)) {
                o.put(k, relDates(o.get(k)));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.length(); i++) {
                a.put(i, relDates(a.get(i)));
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String raw = (uri.getScheme() == null ? uri.toString() : uri.getRawPath()).replaceFirst("[?#].*$", "");
            String path = URLDecoder.decode(raw, "UTF-8").replaceAll("/+", "/").replaceAll("^/|/$", "");
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject reply;
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                reply = envelope(() -> upload(path, type, body));
            } else {
                reply = envelope(() -> {
                    Call c = calls.get(path);
                    if (c == null) {
                        throw new Fail("接口不存在：" + path);
                    }
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    JSONObject q;
                    try {
                        q = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                    } catch (Exception e) {
                        throw new Fail("参数错误：请求不是JSON对象");
                    }
                    synchronized (Backend.class) {
                        return c.run(q);
                    }
                });
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject envelope(Work w) throws Exception {
        JSONObject r = new JSONObject();
        try {
            Object data = w.run();
            r.put("error", 0);
            r.put("message", "");
            r.put("data", data == null ? new JSONObject() : data);
        } catch (Fail f) {
            r.put("error", 1);
            r.put("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r.put("error", 1);
            r.put("message", "服务器错误：" + e);
        }
        return r;
    }

    private static void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("img/")) {
            String rel = path.substring(4).replaceFirst("_\\d+x\\d+\\.[A-Za-z0-9]+$", "");
            Path f = uploadDir.resolve(rel).normalize();
            if (f.startsWith(uploadDir) && Files.isRegularFile(f)) {
                send(ex, 200, mime(rel), Files.readAllBytes(f));
                return;
            }
        } else if (path.startsWith("page/")) {
            String html = Care.html(path.substring(5));
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.equals("apk/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** The download that Version/GetByName's url names: a small zip standing for the app package. */
    private static synchronized byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("versions.txt"));
            for (JSONObject v : t("versions")) {
                z.write((s(v, "name") + " " + s(v, "version") + "\n").getBytes(StandardCharsets.UTF_8));
            }
            z.closeEntry();
        }
        return out.toByteArray();
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "amr":
                return "audio/amr";
            case "mp3":
                return "audio/mpeg";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- uploads

    /** Upload/ImgsWaterUser2, Upload/ImgsWaterMark, Upload/AmrFile: stores the "file" part, answers {path}. */
    private static Object upload(String path, String type, byte[] body) throws Exception {
        if (!path.equals("Upload/ImgsWaterUser2") && !path.equals("Upload/ImgsWaterMark") && !path.equals("Upload/AmrFile")) {
            throw new Fail("接口不存在：" + path);
        }
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            throw new Fail("参数错误：缺少boundary");
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        String fileName = "";
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : next;
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (nm.find() && nm.group(1).equals("file")) {
                file = Arrays.copyOfRange(body, headEnd + 4, end);
                Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                fileName = fm.find() ? fm.group(1) : "";
            }
            pos = next;
        }
        if (file == null || file.length == 0) {
            throw new Fail("参数错误：缺少文件file");
        }
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "";
        if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = path.equals("Upload/AmrFile") ? "amr" : "jpg";
        }
        String rel = "upload/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        Path f = uploadDir.resolve(rel);
        Files.createDirectories(f.getParent());
        Files.write(f, file);
        return o("path", rel);
    }

    /** The stored bytes of an uploaded relative path, or null. */
    static byte[] stored(String rel) {
        if (rel == null || rel.isEmpty() || uploadDir == null) {
            return null;
        }
        Path f = uploadDir.resolve(rel).normalize();
        try {
            return f.startsWith(uploadDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores bytes as a new upload and returns its relative path. */
    static String store(byte[] bytes, String ext) {
        String rel = "upload/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        try {
            Path f = uploadDir.resolve(rel);
            Files.createDirectories(f.getParent());
            Files.write(f, bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rel;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers shared by the areas

    static void on(String action, Call c) {
        calls.put(action, c);
    }

    static List<JSONObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** A value as text; "" when absent or null. */
    static String s(JSONObject o, String k) {
        Object v = o == null ? null : o.opt(k);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    static int i(JSONObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JSONObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JSONObject o, String k) {
        return "true".equals(s(o, k));
    }

    /** A required, non-empty request value. */
    static String need(JSONObject q, String k) {
        String v = s(q, k).trim();
        if (v.isEmpty()) {
            throw new Fail("参数错误：缺少" + k);
        }
        return v;
    }

    static int needInt(JSONObject q, String k) {
        String v = need(q, k);
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + k + "应为数字");
        }
    }

    /** A required array value (a JSON array, or its text). */
    static JSONArray needArr(JSONObject q, String k) {
        Object v = q.opt(k);
        try {
            JSONArray a = v instanceof JSONArray ? (JSONArray) v : new JSONArray(need(q, k));
            if (a.length() == 0) {
                throw new Fail("参数错误：" + k + "为空");
            }
            return a;
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw new Fail("参数错误：" + k + "应为数组");
        }
    }

    static JSONObject find(String table, String key, String val) {
        for (JSONObject r : t(table)) {
            if (s(r, key).equals(val)) {
                return r;
            }
        }
        return null;
    }

    /** The row, or error 1 "<what>不存在". */
    static JSONObject get(String table, String key, String val, String what) {
        JSONObject r = val.isEmpty() ? null : find(table, key, val);
        if (r == null) {
            throw new Fail(what + "不存在：" + val);
        }
        return r;
    }

    static List<JSONObject> where(String table, String key, String val) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : t(table)) {
            if (s(r, key).equals(val)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The logged-in (or named) staff user of the request's userCode. */
    static JSONObject user(JSONObject q) {
        return get("users", "userCode", need(q, "userCode"), "用户");
    }

    /** Anyone with a userCode: a staff user, or an elderly person (userType 1). */
    static JSONObject person(String userCode) throws Exception {
        JSONObject u = find("users", "userCode", userCode);
        if (u != null) {
            return u;
        }
        JSONObject e = userCode.isEmpty() ? null : find("elderly", "userCode", userCode);
        if (e != null) {
            JSONObject p = copy(e);
            p.put("userType", 1);
            p.put("address", s(e, "homeAddress"));
            return p;
        }
        throw new Fail("用户不存在：" + userCode);
    }

    static String nameOf(String userCode) {
        JSONObject u = find("users", "userCode", userCode);
        if (u == null) {
            u = find("elderly", "userCode", userCode);
        }
        return u == null ? "" : s(u, "name");
    }

    /** JSONObject from key/value pairs; a null value becomes JSON null (the key stays). */
    static JSONObject o(Object... kv) throws Exception {
        JSONObject r = new JSONObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof Collection) {
                v = arr((Collection<?>) v);
            }
            r.put((String) kv[k], v == null ? JSONObject.NULL : v);
        }
        return r;
    }

    static JSONArray arr(Collection<?> c) {
        JSONArray a = new JSONArray();
        for (Object v : c) {
            a.put(v);
        }
        return a;
    }

    static JSONObject copy(JSONObject r) throws Exception {
        JSONObject c = new JSONObject();
        for (String k : keys(r)) {
            c.put(k, r.get(k));
        }
        return c;
    }

    static List<String> keys(JSONObject o) {
        List<String> ks = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            ks.add(it.next());
        }
        return ks;
    }

    static List<String> strings(JSONArray a) {
        List<String> out = new ArrayList<>();
        for (int k = 0; a != null && k < a.length(); k++) {
            Object v = a.opt(k);
            if (v != null && v != JSONObject.NULL && !String.valueOf(v).isEmpty()) {
                out.add(String.valueOf(v));
            }
        }
        return out;
    }

    /** Text or JSON null for empty text (for fields the app reads as "str|null"). */
    static Object orNull(String v) {
        return v == null || v.isEmpty() ? JSONObject.NULL : v;
    }

    static boolean has(String hay, String part) {
        return part == null || part.isEmpty() || hay.contains(part);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String newCode(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Newest first by the given time field, then by code for a stable order. */
    static List<JSONObject> newest(List<JSONObject> rows, String timeKey) {
        rows.sort(Comparator.comparing((JSONObject r) -> s(r, timeKey)).reversed());
        return rows;
    }

    /**
     * One page of rows after pageIndex (1-based) and pageSize: {list,total,pageIndex,pageSize,pages},
     * wrapped as {wrap:{...}} unless wrap is null.
     */
    static JSONObject page(String wrap, List<JSONObject> rows, JSONObject q) throws Exception {
        int index = q.has("pageIndex") ? needInt(q, "pageIndex") : 1;
        int size = q.has("pageSize") ? needInt(q, "pageSize") : 10;
        if (index < 1) {
            throw new Fail("参数错误：pageIndex");
        }
        if (size < 1) {
            throw new Fail("参数错误：pageSize");
        }
        int from = Math.min((index - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        JSONObject p = o("list", arr(rows.subList(from, to)), "total", rows.size(), "pageIndex", index, "pageSize", size,
                "pages", (rows.size() + size - 1) / size);
        return wrap == null ? p : o(wrap, p);
    }

    // ---------------------------------------------------------------- users, sessions, version, messages

    private static void register() {
        on("User/Login", q -> {
            String phone = need(q, "phone");
            String pwd = need(q, "pwd");
            JSONObject u = find("users", "phone", phone);
            if (u == null || !s(u, "pwd").equals(pwd)) {
                throw new Fail("账号或密码错误");
            }
            sessions.put(s(u, "userCode"), s(q, "regId"));
            int type = i(u, "userType");
            JSONObject business = new JSONObject();
            if (type == 3) {
                business = o("businessType", i(u, "businessType"), "businessCode", s(u, "businessCode"),
                        "name", s(find("businesses", "businessCode", s(u, "businessCode")), "name"));
            }
            JSONObject serve = type == 4 ? o("businessCode", s(u, "businessCode"), "serveCode", s(u, "serveCode")) : new JSONObject();
            return o("user", o("userCode", s(u, "userCode"), "userType", type, "name", s(u, "name"), "phone", s(u, "phone"),
                            "loginName", s(u, "loginName"), "governmentCode", s(u, "governmentCode"),
                            "institutionCode", s(u, "institutionCode"), "headImg", s(u, "headImg")),
                    "userAppInfo", o("appOs", s(q, "os"), "regId", s(q, "regId")),
                    "business", business, "serve", serve, "staffCode", s(u, "staffCode"));
        });
        for (String ctrl : new String[]{"User", "Serve", "Business"}) {
            on(ctrl + "/CheckLogin", q -> {
                String uc = s(user(q), "userCode");
                String regId = sessions.get(uc);
                return o("loginOut", regId != null && !regId.equals(s(q, "regId")));
            });
            on(ctrl + "/LoginOut", q -> {
                sessions.remove(s(user(q), "userCode"));
                return new JSONObject();
            });
        }
        on("User/InfoUser", q -> {
            JSONObject p = person(need(q, "userCode"));
            return o("user", o("userCode", s(p, "userCode"), "userType", i(p, "userType"), "name", s(p, "name"),
                    "phone", s(p, "phone"), "headImg", s(p, "headImg")));
        });
        on("Version/GetByName", q -> {
            JSONObject v = get("versions", "name", need(q, "name"), "版本");
            String url = s(v, "url");
            return o("name", s(v, "name"), "version", s(v, "version"), "url", url.startsWith("http") ? url : API + url);
        });

        on("Message/Add", q -> {
            String from = need(q, "userCodeSend");
            String to = need(q, "userCodeReceive");
            person(from);
            person(to);
            String type = s(q, "messageType").isEmpty() ? "text" : s(q, "messageType");
            JSONObject m = o("messageCode", newCode("MS"), "messageType", type, "fromUserCode", from, "toUserCode", to,
                    "content", s(q, "message"), "createTime", now());
            chat.computeIfAbsent(to, k -> new ArrayList<>()).add(copy(m));
            if (type.equals("video")) {
                m.put("connectStatus", "waitReceipt");
            }
            t("messages").add(m);
            return o("message", messageDTO(m));
        });
        on("Message/MessageVideoInfo", q -> o("messageVideo", video(q)));
        on("Message/MessageVideoReceipt", q -> {
            JSONObject m = video(q);
            String st = s(m, "connectStatus");
            if (st.equals("waitReceipt")) {
                m.put("connectStatus", "hadReceipt");
            } else if (!st.equals("hadReceipt")) {
                throw new Fail("通话已结束");
            }
            return o("messageVideo", m);
        });
        on("Message/MessageVideoClose", q -> {
            JSONObject m = video(q);
            String uc = need(q, "userCode");
            String st = s(m, "connectStatus");
            boolean answered = st.equals("hadReceipt");
            if (st.equals("waitReceipt") || answered) {
                if (uc.equals(s(m, "fromUserCode"))) {
                    m.put("connectStatus", answered ? "sendClose" : "sendCancel");
                } else if (uc.equals(s(m, "toUserCode"))) {
                    m.put("connectStatus", answered ? "receiveClose" : "receiveCancel");
                } else {
                    throw new Fail("参数错误：userCode不是通话的一方");
                }
            }
            return o("messageVideo", m);
        });
        on("Message/UserPage", q -> {
            String uc = s(user(q), "userCode");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : t("messages")) {
                if (s(m, "fromUserCode").equals(uc) || s(m, "toUserCode").equals(uc)) {
                    rows.add(messageDTO(m));
                }
            }
            return page("pageInfo", newest(rows, "createTime"), q);
        });
    }

    private static JSONObject video(JSONObject q) {
        JSONObject m = get("messages", "messageCode", need(q, "messageCode"), "消息");
        if (!s(m, "messageType").equals("video")) {
            throw new Fail("参数错误：不是视频消息");
        }
        return m;
    }

    private static JSONObject messageDTO(JSONObject m) throws Exception {
        JSONObject r = copy(m);
        r.put("userCodeSend", s(m, "fromUserCode"));
        r.put("userCodeReceive", s(m, "toUserCode"));
        r.put("userCodeSendName", nameOf(s(m, "fromUserCode")));
        r.put("userCodeReceiveName", nameOf(s(m, "toUserCode")));
        r.put("message", s(m, "content"));
        return r;
    }
}
