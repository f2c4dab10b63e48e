// Stand-in for the app's backend, which can't be had here: a small JDK HTTP server that answers
// every URL in com.calveren.manager.http.Api from in-memory users, SMS codes and uploads
// plus the data file stubs/server/data.json. SMS codes are printed to stdout.
// Run: java -cp target/classes:<gson jar> stubserver.StubServer [port]   (default port 8090)
package stubserver;

import com.calveren.manager.encrypt.AES;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer implements HttpHandler {
    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final File dir;
    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService executor;

    // In-memory state, guarded by this.
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonElement> bills = new HashMap<>();
    private final Map<String, JsonElement> orders = new HashMap<>();
    private final Map<String, JsonArray> messages = new HashMap<>();
    private int nextUserId = 100001;

    static class User {
        String userId;
        String phone;
        String password;
        String realName;
        String headImage;
    }

    private StubServer(int port) throws IOException {
        dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
        data = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            User user = gson.fromJson(e, User.class);
            usersByPhone.put(user.phone, user);
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.userId) + 1);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("bills").entrySet()) {
            bills.put(e.getKey(), e.getValue().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("orders").entrySet()) {
            orders.put(e.getKey(), e.getValue().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("messages").entrySet()) {
            messages.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this);
    }

    /** Starts a server on the port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = start(port);
        String host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/";
        System.out.println("Stub server on " + host);
        System.out.println("env = {\"apiHost\":\"" + host + "\",\"h5Host\":\"" + host + "h5/\"}");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                route(ex, path, host, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, String host, byte[] body) throws Exception {
        if (path.startsWith("/h5/")) {
            JsonElement page = data.getAsJsonObject("pages").get(path.substring(4));
            if (page == null) {
                notFound(ex);
            } else {
                send(ex, 200, "text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        if (path.startsWith("/img/")) {
            String name = path.substring(5);
            File file = new File(dir, "img/" + name);
            if (name.matches("[A-Za-z0-9_]+\\.png") && file.isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                notFound(ex);
            }
            return;
        }
        if (path.startsWith("/uploads/")) {
            byte[] bytes = uploads.get(path.substring(9));
            if (bytes == null) {
                notFound(ex);
            } else {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            }
            return;
        }
        switch (path) {
            case "/user/login":
                login(ex, host, json(body));
                return;
            case "/user/register":
                register(ex, json(body));
                return;
            case "/user/avatar":
                avatar(ex, host, body);
                return;
        }
        JsonObject req;
        try {
            req = json(body);
        } catch (Exception e) {
            lzy(ex, host, "E999", "请求格式错误", null);
            return;
        }
        switch (path) {
            case "/app/version":
                version(ex, host, req);
                break;
            case "/home/banner":
                lzy(ex, host, "000", "成功", data.get("banner"));
                break;
            case "/product/types":
                lzy(ex, host, "000", "成功", data.get("prdTypes"));
                break;
            case "/product/list":
                productList(ex, host, req);
                break;
            case "/store/list":
                lzy(ex, host, "000", "成功", data.get("stores"));
                break;
            case "/user/info":
            case "/order/info":
            case "/order/withdraw":
            case "/bill/current":
            case "/message/list":
                User user = userById(str(req, "userId"));
                if (user == null) {
                    lzy(ex, host, "E001", "用户不存在", null);
                } else {
                    userData(ex, host, path, user, req);
                }
                break;
            default:
                notFound(ex);
        }
    }

    // ---------------------------------------------------------------- login service (encrypted Result)

    private void login(HttpExchange ex, String host, JsonObject req) throws Exception {
        String txnType = str(req, "txnType");
        String phone = str(req, "phone");
        User user = usersByPhone.get(phone);
        if (!isPhone(phone)) {
            result(ex, "E002", "手机号码格式不正确", null);
        } else if (user == null) {
            result(ex, "E003", "该手机号未注册", null);
        } else if ("0".equals(txnType)) {
            sendCode(phone);
            result(ex, "000", "验证码已发送", null);
        } else if ("1".equals(txnType)) {
            if (!codeMatches(phone, str(req, "smsNo"))) {
                result(ex, "E004", "验证码错误", null);
            } else {
                codes.remove(phone);
                loginOk(ex, user);
            }
        } else if ("2".equals(txnType)) {
            if (!user.password.equals(str(req, "password"))) {
                result(ex, "E005", "手机号或密码错误", null);
            } else {
                loginOk(ex, user);
            }
        } else {
            result(ex, "E999", "未知交易类型", null);
        }
    }

    private void loginOk(HttpExchange ex, User user) throws Exception {
        JsonObject respData = new JsonObject();
        respData.addProperty("userId", user.userId);
        result(ex, "000", "登录成功", gson.toJson(respData));
    }

    /** respData is JSON text (entity.Result reads it as a String). */
    private void result(HttpExchange ex, String code, String mesg, String respData) throws Exception {
        JsonObject inner = new JsonObject();
        inner.addProperty("respCode", code);
        inner.addProperty("respMesg", mesg);
        inner.addProperty("respData", respData);
        sendEncrypted(ex, code, mesg, gson.toJson(inner));
    }

    // ---------------------------------------------------------------- register service (plain envelope)

    private void register(HttpExchange ex, JsonObject envelope) throws IOException {
        String method = str(envelope, "method");
        JsonObject req = envelope.has("data") && envelope.get("data").isJsonObject()
                ? envelope.getAsJsonObject("data") : new JsonObject();
        String phone = str(req, "phone");
        User user = usersByPhone.get(phone);
        switch (method) {
            case "getPhoneSMS":
                if (!isPhone(phone)) {
                    plain(ex, "E002", "手机号码格式不正确", "");
                } else {
                    sendCode(phone);
                    plain(ex, "000", "验证码已发送", "");
                }
                break;
            case "isExistsPhone":
                plain(ex, "000", "成功", user != null ? "true" : "false");
                break;
            case "userRegister":
                if (!isPhone(phone)) {
                    plain(ex, "E002", "手机号码格式不正确", "");
                } else if (user != null) {
                    plain(ex, "E006", "手机号已注册", "");
                } else if (!codeMatches(phone, str(req, "phone_sms"))) {
                    plain(ex, "E004", "验证码错误", "");
                } else if (str(req, "password").isEmpty()) {
                    plain(ex, "E007", "密码不能为空", "");
                } else {
                    codes.remove(phone);
                    User created = new User();
                    created.userId = String.valueOf(nextUserId++);
                    created.phone = phone;
                    created.password = str(req, "password");
                    created.realName = "";
                    created.headImage = "";
                    usersByPhone.put(phone, created);
                    plain(ex, "000", "注册成功", "");
                }
                break;
            case "validatePhoneSMS":
                if (user == null) {
                    plain(ex, "E003", "该手机号未注册", "");
                } else if (!codeMatches(phone, str(req, "phoneSMS"))) {
                    plain(ex, "E004", "验证码错误", "");
                } else {
                    plain(ex, "000", "验证通过", "");
                }
                break;
            case "modifyPassword":
                if (user == null) {
                    plain(ex, "E003", "该手机号未注册", "");
                } else if (!codeMatches(phone, str(req, "phone_sms"))) {
                    plain(ex, "E004", "验证码错误", "");
                } else if (str(req, "password").isEmpty()) {
                    plain(ex, "E007", "密码不能为空", "");
                } else {
                    codes.remove(phone);
                    user.password = str(req, "password");
                    plain(ex, "000", "密码修改成功", "");
                }
                break;
            case "userLogout":
                User loggedIn = userById(str(req, "user_id"));
                if (loggedIn == null) {
                    plain(ex, "E001", "用户不存在", "");
                } else {
                    plain(ex, "000", "已退出登录", "");
                }
                break;
            default:
                plain(ex, "E999", "未知方法", "");
        }
    }

    private void plain(HttpExchange ex, String code, String message, String data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("data", data);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- LzyResponse endpoints

    private void version(HttpExchange ex, String host, JsonObject req) throws Exception {
        JsonObject info = data.getAsJsonObject("version");
        String version = str(req, "version");
        String latest = info.get("latestVersion").getAsString();
        JsonObject respData = new JsonObject();
        respData.addProperty("isCurrVersion", compareVersion(version, latest) >= 0 ? "1" : "0");
        respData.addProperty("isForceUpdate",
                compareVersion(version, info.get("minVersion").getAsString()) < 0 ? "1" : "0");
        respData.addProperty("updateTips", info.get("updateTips").getAsString());
        respData.addProperty("appUpdateUrl", info.get("appUpdateUrl").getAsString());
        respData.addProperty("updateVersion", latest);
        lzy(ex, host, "000", "成功", respData);
    }

    /** Products whose type is among those asked ("" = all) and whose limit (fen) reaches the amount. */
    private void productList(HttpExchange ex, String host, JsonObject req) throws Exception {
        long amount = toLong(str(req, "amount"), 0);
        Set<String> types = new HashSet<>();
        for (String t : str(req, "prdType").split(",")) {
            if (!t.trim().isEmpty()) types.add(t.trim());
        }
        long page = Math.max(1, toLong(str(req, "page"), 1));
        JsonArray matched = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if ((types.isEmpty() || types.contains(str(p, "prdType")))
                    && toLong(str(p, "prdLimitAmt"), 0) >= amount) {
                matched.add(p);
            }
        }
        JsonArray pageList = new JsonArray();
        for (long i = (page - 1) * PAGE_SIZE; i < Math.min(matched.size(), page * PAGE_SIZE); i++) {
            pageList.add(matched.get((int) i));
        }
        JsonObject respData = new JsonObject();
        respData.addProperty("userId", str(req, "userId"));
        respData.add("prdList", pageList);
        lzy(ex, host, "000", "成功", respData);
    }

    private void userData(HttpExchange ex, String host, String path, User user, JsonObject req) throws Exception {
        switch (path) {
            case "/user/info": {
                boolean unread = false;
                JsonArray list = messages.get(user.phone);
                if (list != null) {
                    for (JsonElement m : list) {
                        if ("0".equals(str(m.getAsJsonObject(), "readStatus"))) unread = true;
                    }
                }
                JsonObject respData = new JsonObject();
                respData.addProperty("realName", user.realName);
                respData.addProperty("headImage", user.headImage);
                respData.addProperty("phone", user.phone);
                respData.addProperty("isUnreadNews", unread ? "1" : "0");
                lzy(ex, host, "000", "成功", respData);
                break;
            }
            case "/order/info":
                lzy(ex, host, "000", "成功", orders.get(user.phone));
                break;
            case "/order/withdraw": {
                JsonElement order = orders.get(user.phone);
                if (order == null || !str(order.getAsJsonObject(), "orderNo").equals(str(req, "orderNo"))) {
                    lzy(ex, host, "E008", "订单不存在", null);
                } else {
                    orders.remove(user.phone);
                    lzy(ex, host, "000", "提现申请已提交", null);
                }
                break;
            }
            case "/bill/current":
                lzy(ex, host, "000", "成功", bills.get(user.phone));
                break;
            case "/message/list": {
                JsonArray list = messages.get(user.phone);
                JsonObject respData = new JsonObject();
                respData.add("newsList", list == null ? new JsonArray() : list.deepCopy());
                lzy(ex, host, "000", "成功", respData);
                if (list != null) {
                    for (JsonElement m : list) m.getAsJsonObject().addProperty("readStatus", "1");
                }
                break;
            }
        }
    }

    /** Multipart: field userId and the picture as part "file"; the picture is served back. */
    private void avatar(HttpExchange ex, String host, byte[] body) throws Exception {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = contentType != null && contentType.startsWith("multipart/form-data")
                ? parseMultipart(body, contentType) : new HashMap<String, Part>();
        Part userPart = parts.get("userId");
        User user = userPart == null ? null : userById(new String(userPart.content, StandardCharsets.UTF_8));
        Part file = parts.get("file");
        if (user == null) {
            lzy(ex, host, "E001", "用户不存在", null);
        } else if (file == null || file.content.length == 0) {
            lzy(ex, host, "E009", "请选择图片", null);
        } else {
            String ext = file.filename != null && file.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
            String name = user.userId + "_" + System.currentTimeMillis() + ext;
            uploads.put(name, file.content);
            user.headImage = "{host}uploads/" + name;
            JsonObject respData = new JsonObject();
            respData.addProperty("headImage", user.headImage);
            lzy(ex, host, "000", "上传成功", respData);
        }
    }

    /** respData is an object; "{host}" in it becomes the address the request came to. */
    private void lzy(HttpExchange ex, String host, String code, String mesg, JsonElement respData) throws Exception {
        JsonObject inner = new JsonObject();
        inner.addProperty("respCode", code);
        inner.addProperty("respMesg", mesg);
        inner.add("respData", respData == null ? JsonNull.INSTANCE : respData);
        sendEncrypted(ex, code, mesg, gson.toJson(inner).replace("{host}", host));
    }

    /** {respCode, respMesg, signData = hex of AES(json)}; the outer code and message mirror the inner. */
    private void sendEncrypted(HttpExchange ex, String code, String mesg, String json) throws Exception {
        byte[] plain = asciiJson(json).getBytes(StandardCharsets.US_ASCII);
        JsonObject reply = new JsonObject();
        reply.addProperty("respCode", code);
        reply.addProperty("respMesg", mesg);
        reply.addProperty("signData", encryptToHex(plain));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    /** AES/ECB/PKCS5Padding with the app's key, as upper-case hex: what Convert decrypts. */
    private static String encryptToHex(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES.getKey(AES_KEY), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(plain)) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    private boolean codeMatches(String phone, String code) {
        return codes.containsKey(phone) && codes.get(phone).equals(code);
    }

    private User userById(String userId) {
        for (User user : usersByPhone.values()) {
            if (user.userId.equals(userId)) return user;
        }
        return null;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static JsonObject json(byte[] body) {
        return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long toLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Compares dotted versions numerically ("1.0.10" > "1.0.9"); missing parts count as 0. */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? toLong(x[i], 0) : 0;
            long q = i < y.length ? toLong(y[i], 0) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /** Non-ASCII characters as \\uXXXX, so the decrypted text reads the same in any charset. */
    private static String asciiJson(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    static class Part {
        String filename;
        byte[] content;
    }

    private static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // past the CRLF (or "--" at the end)
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                Part part = new Part();
                part.filename = attribute(headers, "filename");
                part.content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
