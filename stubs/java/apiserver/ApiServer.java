/*
 * Stand-in for the app's HTTP API (com.brivono.zhuizong.net.HttpApiService, served under /webapi/ on the
 * host in HttpUtils.BASE_URL), which cannot be reached from here. It is a small server on the JDK's
 * com.sun.net.httpserver and Gson that keeps everything in memory (users, tokens, SMS codes, friend
 * requests, friends, location requests, share flags, location records, orders) and computes every answer
 * from what it was sent, in the app's envelope {"code":0,"message":"...","data":...} (code 0 = success;
 * a refused or bad request answers a non-zero code with a message).
 *
 * Start it with `java -cp <classes>:<gson.jar> apiserver.ApiServer [host] [port]` (defaults 127.0.0.1
 * 8082) and run the app with -Dapi.base.url=http://127.0.0.1:8082, or in-process:
 * ApiServer.start(host, port) (port 0 = any free port), baseUrl(), stop().
 *
 * What it cannot do: send SMS (user/sendMessageCode returns the code in data so that a test or the README
 * can read it), deliver push messages (not simulated), take payments (orders stay unpaid: status 1; only
 * a test may call markOrderPaid).
 * Charge stays on: config isCharge 1, and no city is free unless the data file free_cities.json names it
 * (it is empty). SMS verification on registration is off unless -Dapiserver.showVerification=true or
 * setShowVerification(true).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class ApiServer {

    private static final String PREFIX = "/webapi/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** envelope codes of refused requests */
    private static final int CODE_FAIL = 1;
    private static final int CODE_LOGIN = 401;

    /** values the login answers in userVo.config */
    private static final String WX_APPID = "wx-stub-appid";
    private static final String WX_PARTNER_ID = "stub-partner-0001";
    private static final String ALIPAY_APPID = "stub-alipay-appid";
    private static final String KFQQ = "";

    private static final int ORDER_UNPAID = 1;
    private static final int ORDER_PAID = 2;

    private static final int REQUEST_PENDING = 0;
    private static final int REQUEST_AGREED = 1;
    private static final int REQUEST_REFUSED = 2;

    /** share flag of user/updateUser and user/findUser: 0 shares the location, 1 does not */
    private static final int SHARE_ON = 0;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> methods = new HashMap<>();

    private final JsonArray products;
    private final Set<String> freeCities = new HashSet<>();
    /** key of the WeChat sign (a merchant's API key in a real service): random per server */
    private final String wxApiKey;
    /** key pair of the Alipay RSA2 sign (a merchant's private key in a real service): random per server */
    private final KeyPair alipayKeys;
    private volatile boolean showVerification = Boolean.getBoolean("apiserver.showVerification");

    // ---- state (guarded by this) ----
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Request> friendRequests = new ArrayList<>();
    private final List<Friendship> friendships = new ArrayList<>();
    private final List<Request> locationRequests = new ArrayList<>();
    private final Map<String, List<LocationRow>> locations = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private long nextFriendRequestId = 1;
    private long nextLocationRequestId = 1;
    private long nextOrderId = 1;

    private ApiServer(String host, int port) throws IOException {
        products = readArray("/apiserver/products.json");
        for (JsonElement city : readArray("/apiserver/free_cities.json")) {
            freeCities.add(city.getAsString());
        }
        wxApiKey = randomHex(16);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            alipayKeys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        registerEndpoints();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(PREFIX, this::handle);
    }

    // ================= in-process API (tests, README) =================

    /** Starts a server on host:port (port 0 picks a free port). */
    public static ApiServer start(String host, int port) throws IOException {
        ApiServer server = new ApiServer(host, port);
        server.http.start();
        return server;
    }

    /** "http://HOST:PORT", the value for the app's system property api.base.url. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Whether registration needs the SMS code (config/findConfig answers it as isShowVerification). */
    public void setShowVerification(boolean show) {
        showVerification = show;
    }

    /**
     * FOR TESTS ONLY: marks an order paid, as the payment service's callback would. The server itself
     * never calls this, and no endpoint reaches it; without it every order stays unpaid (status 1).
     * The next user/login of the order's owner answers productFeature.expireTime = payment time plus
     * the product's duration.
     */
    public synchronized void markOrderPaid(long orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.status = ORDER_PAID;
        order.paidAt = System.currentTimeMillis();
    }

    /** Serves until the process is killed. Arguments: [host] [port], defaults 127.0.0.1 8082. */
    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8082;
        ApiServer server = start(host, port);
        System.out.println("API server stand-in listening on " + server.baseUrl() + PREFIX);
        Thread.currentThread().join();
    }

    // ================= HTTP plumbing =================

    private interface Endpoint {
        JsonElement call(Call call) throws ApiError;
    }

    /** A refused request: answered as {"code":code,"message":message}. */
    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(String message) {
            this(CODE_FAIL, message);
        }
    }

    /** One request as the endpoints see it. */
    private final class Call {
        final Headers headers;
        final Map<String, String> query;
        final String rawBody;
        private JsonObject body;
        /** success message of the answer */
        String message = "success";

        Call(Headers headers, Map<String, String> query, String rawBody) {
            this.headers = headers;
            this.query = query;
            this.rawBody = rawBody;
        }

        JsonObject body() throws ApiError {
            if (body == null) {
                try {
                    JsonElement element = JsonParser.parseString(rawBody);
                    if (!element.isJsonObject()) {
                        throw new ApiError("请求参数错误");
                    }
                    body = element.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError("请求参数错误");
                }
            }
            return body;
        }

        /** A string field of the body, or null. */
        String bodyString(String key) throws ApiError {
            JsonElement value = body().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            if (!value.isJsonPrimitive()) {
                throw new ApiError("参数 " + key + " 格式错误");
            }
            return value.getAsString();
        }

        String requiredBodyString(String key) throws ApiError {
            String value = bodyString(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("缺少参数 " + key);
            }
            return value.trim();
        }

        int bodyInt(String key) throws ApiError {
            String value = requiredBodyString(key);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return bad(key);
            }
        }

        String requiredQuery(String key) throws ApiError {
            String value = query.get(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("缺少参数 " + key);
            }
            return value.trim();
        }

        long queryLong(String key) throws ApiError {
            try {
                return Long.parseLong(requiredQuery(key));
            } catch (NumberFormatException e) {
                return bad(key);
            }
        }

        int queryInt(String key) throws ApiError {
            try {
                return Integer.parseInt(requiredQuery(key));
            } catch (NumberFormatException e) {
                return bad(key);
            }
        }

        /** The user named by the "authentication" header (the token of a login). */
        String caller() throws ApiError {
            String token = headers.getFirst("authentication");
            String username = token == null ? null : tokens.get(token);
            if (username == null) {
                throw new ApiError(CODE_LOGIN, "登录已失效，请重新登录");
            }
            return username;
        }
    }

    private static int bad(String key) throws ApiError {
        throw new ApiError("参数 " + key + " 格式错误");
    }

    private void endpoint(String method, String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        methods.put(name, method);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JsonObject answer;
        try {
            String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = envelope(CODE_FAIL, "接口不存在: " + name, null);
            } else if (!methods.get(name).equalsIgnoreCase(exchange.getRequestMethod())) {
                status = HttpURLConnection.HTTP_BAD_METHOD;
                answer = envelope(CODE_FAIL, "请求方式错误: " + exchange.getRequestMethod(), null);
            } else {
                Call call = new Call(exchange.getRequestHeaders(),
                        parseQuery(exchange.getRequestURI().getRawQuery()),
                        new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                try {
                    JsonElement data;
                    synchronized (this) {
                        data = endpoint.call(call);
                    }
                    answer = envelope(0, call.message, data);
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = envelope(CODE_FAIL, "服务器错误", null);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonArray readArray(String resource) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing class path resource " + resource);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    /** A JSON object from key, value pairs (values through Gson; null values are left out). */
    private JsonObject obj(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value != null) {
                object.add((String) keyValues[i], value instanceof JsonElement
                        ? (JsonElement) value : gson.toJsonTree(value));
            }
        }
        return object;
    }

    /** {pageNum, pageSize, total, pages, list}; pageNum starts at 1 (the app sends 0: the first page). */
    private JsonObject page(List<JsonObject> all, int pageNum, int pageSize) throws ApiError {
        if (pageSize <= 0) {
            throw new ApiError("参数 pageSize 格式错误");
        }
        int num = Math.max(pageNum, 1);
        JsonArray list = new JsonArray();
        long from = (long) (num - 1) * pageSize;
        for (long i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get((int) i));
        }
        return obj("pageNum", num, "pageSize", pageSize, "total", all.size(),
                "pages", (all.size() + pageSize - 1) / pageSize, "list", list);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ================= state =================

    private static final class User {
        final String username;
        final String password;
        int isShare = SHARE_ON;

        User(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** A friend request or a location request from one user to another. */
    private static final class Request {
        final long id;
        final String from;
        final String to;
        final String createTime = now();
        int status = REQUEST_PENDING;

        Request(long id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    /** Two friends; its id is the id of the friend request whose acceptance made it. */
    private static final class Friendship {
        final long id;
        final String a;
        final String b;
        final String createTime = now();

        Friendship(long id, String a, String b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        boolean has(String user) {
            return a.equals(user) || b.equals(user);
        }

        String other(String user) {
            return a.equals(user) ? b : a;
        }
    }

    private static final class LocationRow {
        final String lat;
        final String lon;
        final String address;
        final LocalDateTime time = LocalDateTime.now();

        LocationRow(String lat, String lon, String address) {
            this.lat = lat;
            this.lon = lon;
            this.address = address;
        }
    }

    private static final class Order {
        final long id;
        final String username;
        final JsonObject product;
        final int payType;
        final String createTime = now();
        int status = ORDER_UNPAID;
        long paidAt;

        Order(long id, String username, JsonObject product, int payType) {
            this.id = id;
            this.username = username;
            this.product = product;
            this.payType = payType;
        }
    }

    private boolean areFriends(String a, String b) {
        for (Friendship f : friendships) {
            if (f.has(a) && f.has(b)) {
                return true;
            }
        }
        return false;
    }

    /** The user named username, who must be the caller or a friend of the caller. */
    private User visibleUser(String caller, String username) throws ApiError {
        User user = users.get(username);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        if (!username.equals(caller) && !areFriends(caller, username)) {
            throw new ApiError("对方不是您的好友");
        }
        return user;
    }

    private JsonObject product(String productId) {
        for (JsonElement p : products) {
            if (p.getAsJsonObject().get("id").getAsString().equals(productId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** End of the paid time: each paid order adds its product's duration from its payment (or the previous end). */
    private long expireTime(String username) {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.username.equals(username) && order.status == ORDER_PAID) {
                paid.add(order);
            }
        }
        paid.sort((x, y) -> Long.compare(x.paidAt, y.paidAt));
        long expire = 0;
        for (Order order : paid) {
            expire = Math.max(expire, order.paidAt) + order.product.get("durationDays").getAsLong() * DAY_MILLIS;
        }
        return expire;
    }

    private JsonObject locationJson(String username, LocationRow row) {
        return obj("username", username, "lat", row.lat, "lon", row.lon, "address", row.address,
                "createTime", row.time.format(TIME));
    }

    // ================= endpoints =================

    private void registerEndpoints() {
        endpoint("POST", "user/sendMessageCode", this::sendMessageCode);
        endpoint("POST", "user/register", this::register);
        endpoint("POST", "user/login", this::login);
        endpoint("GET", "user/logoutUser", this::logoutUser);
        endpoint("POST", "user/updateUser", this::updateUser);
        endpoint("POST", "user/findUser", this::findUser);
        endpoint("GET", "friend/checkSendFriendRequest", this::checkSendFriendRequest);
        endpoint("POST", "friend/sendFriendRequest", this::sendFriendRequest);
        endpoint("GET", "friend/queryFriendRequest", this::queryFriendRequest);
        endpoint("GET", "friend/dealFriendRequest", this::dealFriendRequest);
        endpoint("GET", "friend/deleteFriend", this::deleteFriend);
        endpoint("GET", "friend/queryFriend", this::queryFriend);
        endpoint("POST", "friend/requestFriendLocation", this::requestFriendLocation);
        endpoint("POST", "friend/dealFriendLocationRequest", this::dealFriendLocationRequest);
        endpoint("POST", "location/addLocationRecord", this::addLocationRecord);
        endpoint("GET", "location/findRecentLocationRecord", this::findRecentLocationRecord);
        endpoint("GET", "location/queryFriendLocationRecord", this::queryFriendLocationRecord);
        endpoint("POST", "config/findConfig", this::findConfig);
        endpoint("POST", "config/findConfigAddress", this::findConfigAddress);
        endpoint("GET", "product/queryProduct", this::queryProduct);
        endpoint("POST", "order/createOrder", this::createOrder);
        endpoint("GET", "order/orderStatus", this::orderStatus);
    }

    /**
     * {phone} -> {phone, verifyCode}. No SMS can be sent from here, so the code (kept for the phone
     * until a registration uses it) is answered in data for a test or the README to read.
     */
    private JsonElement sendMessageCode(Call call) throws ApiError {
        String phone = call.requiredBodyString("phone");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError("请输入正确的手机号");
        }
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        call.message = "验证码已发送";
        return obj("phone", phone, "verifyCode", code);
    }

    /** {username, password, isVerification, verifyCode} -> {username}. */
    private JsonElement register(Call call) throws ApiError {
        String username = call.requiredBodyString("username");
        String password = call.bodyString("password");
        if (!PHONE.matcher(username).matches()) {
            throw new ApiError("请输入正确的手机号");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiError("请输入密码");
        }
        if (users.containsKey(username)) {
            throw new ApiError("该手机号已注册");
        }
        if ("1".equals(call.bodyString("isVerification"))) {
            String kept = smsCodes.get(username);
            if (kept == null || !kept.equals(call.bodyString("verifyCode"))) {
                throw new ApiError("验证码错误");
            }
            smsCodes.remove(username);
        } else if (showVerification) {
            throw new ApiError("请输入短信验证码");
        }
        users.put(username, new User(username, password));
        call.message = "注册成功";
        return obj("username", username);
    }

    /** {username, password} -> {userVo: {username, token, isShare, config, map, productFeature}}. */
    private JsonElement login(Call call) throws ApiError {
        String username = call.requiredBodyString("username");
        String password = call.bodyString("password");
        User user = users.get(username);
        if (user == null) {
            throw new ApiError("该手机号尚未注册");
        }
        if (password == null || !user.password.equals(password)) {
            throw new ApiError("密码错误");
        }
        String token = randomHex(16);
        tokens.put(token, username);
        JsonObject config = obj("isCharge", 1, "isAlipay", 1, "isWchat", 1, "wxAppid", WX_APPID, "kfqq", KFQQ);
        JsonObject map = obj("isPayPrompt", "1");
        JsonObject feature = obj("expireTime", expireTime(username));
        call.message = "登录成功";
        return obj("userVo", obj("username", username, "token", token, "isShare", user.isShare,
                "config", config, "map", map, "productFeature", feature));
    }

    /** Drops the caller's token. */
    private JsonElement logoutUser(Call call) throws ApiError {
        call.caller();
        tokens.remove(call.headers.getFirst("authentication"));
        call.message = "已退出登录";
        return null;
    }

    /** Header isShare "1": stores the body's isShare (0 shares, 1 does not); "0": only reads. -> {isShare}. */
    private JsonElement updateUser(Call call) throws ApiError {
        User user = users.get(call.caller());
        String operation = call.headers.getFirst("isShare");
        if ("1".equals(operation)) {
            int isShare = call.bodyInt("isShare");
            if (isShare != 0 && isShare != 1) {
                throw new ApiError("参数 isShare 格式错误");
            }
            user.isShare = isShare;
        } else if (!"0".equals(operation)) {
            throw new ApiError("不支持的操作");
        }
        return obj("isShare", user.isShare);
    }

    /** {username} -> {username, isShare} of the caller or a friend. */
    private JsonElement findUser(Call call) throws ApiError {
        User user = visibleUser(call.caller(), call.requiredBodyString("username"));
        return obj("username", user.username, "isShare", user.isShare);
    }

    /** ?friendUsername -> {check}: 0 not registered, 1 already a friend, 2 a request may be sent. */
    private JsonElement checkSendFriendRequest(Call call) throws ApiError {
        String caller = call.caller();
        String friend = call.requiredQuery("friendUsername");
        if (friend.equals(caller)) {
            throw new ApiError("不能添加自己为好友");
        }
        int check = !users.containsKey(friend) ? 0 : areFriends(caller, friend) ? 1 : 2;
        return obj("check", check);
    }

    /** {toUsername}: a pending friend request from the caller (one at a time per pair). */
    private JsonElement sendFriendRequest(Call call) throws ApiError {
        String caller = call.caller();
        String to = call.requiredBodyString("toUsername");
        if (to.equals(caller)) {
            throw new ApiError("不能添加自己为好友");
        }
        if (!users.containsKey(to)) {
            throw new ApiError("对方尚未注册");
        }
        if (areFriends(caller, to)) {
            throw new ApiError("对方已经是您的好友");
        }
        Request request = null;
        for (Request r : friendRequests) {
            if (r.status == REQUEST_PENDING && r.from.equals(caller) && r.to.equals(to)) {
                request = r;
            }
        }
        if (request == null) {
            request = new Request(nextFriendRequestId++, caller, to);
            friendRequests.add(request);
        }
        call.message = "好友请求已发送";
        return obj("id", String.valueOf(request.id));
    }

    /** ?toUsername&pageNum&pageSize -> pageInfo of pending requests to the caller, oldest first. */
    private JsonElement queryFriendRequest(Call call) throws ApiError {
        String caller = call.caller();
        if (!call.requiredQuery("toUsername").equals(caller)) {
            throw new ApiError("只能查看发给自己的好友请求");
        }
        int pageNum = call.queryInt("pageNum");
        int pageSize = call.queryInt("pageSize");
        List<JsonObject> list = new ArrayList<>();
        for (Request r : friendRequests) {
            if (r.status == REQUEST_PENDING && r.to.equals(caller)) {
                list.add(obj("id", String.valueOf(r.id), "username", r.from, "toUsername", r.to,
                        "createTime", r.createTime));
            }
        }
        return obj("pageInfo", page(list, pageNum, pageSize));
    }

    /** ?friendRequestId&agree: the addressee accepts (both become friends) or declines. */
    private JsonElement dealFriendRequest(Call call) throws ApiError {
        String caller = call.caller();
        long id = call.queryLong("friendRequestId");
        String agree = call.requiredQuery("agree");
        if (!"true".equals(agree) && !"false".equals(agree)) {
            bad("agree");
        }
        Request request = null;
        for (Request r : friendRequests) {
            if (r.id == id && r.to.equals(caller)) {
                request = r;
            }
        }
        if (request == null) {
            throw new ApiError("好友请求不存在");
        }
        if (request.status != REQUEST_PENDING) {
            throw new ApiError("该好友请求已处理");
        }
        if ("true".equals(agree)) {
            request.status = REQUEST_AGREED;
            if (!areFriends(request.from, request.to)) {
                friendships.add(new Friendship(request.id, request.from, request.to));
            }
            call.message = "已同意好友请求";
        } else {
            request.status = REQUEST_REFUSED;
            call.message = "已拒绝好友请求";
        }
        return null;
    }

    /**
     * ?friendId&friendRequestId: ends a friendship of the caller. A friendship's id is the id of the
     * friend request that made it (queryFriend answers both as id and friendRequestId); it is looked
     * up by friendRequestId, then by friendId.
     */
    private JsonElement deleteFriend(Call call) throws ApiError {
        String caller = call.caller();
        long friendId = call.queryLong("friendId");
        long friendRequestId = call.queryLong("friendRequestId");
        Friendship found = null;
        for (Friendship f : friendships) {
            if (f.has(caller) && f.id == friendRequestId) {
                found = f;
            }
        }
        for (Friendship f : friendships) {
            if (found == null && f.has(caller) && f.id == friendId) {
                found = f;
            }
        }
        if (found == null) {
            throw new ApiError("好友关系不存在");
        }
        friendships.remove(found);
        call.message = "已删除好友";
        return null;
    }

    /**
     * ?username&pageNum&pageSize -> pageInfo of the caller's friends
     * {id, friendRequestId, friendUsername, createTime}.
     */
    private JsonElement queryFriend(Call call) throws ApiError {
        String caller = call.caller();
        if (!call.requiredQuery("username").equals(caller)) {
            throw new ApiError("只能查看自己的好友");
        }
        int pageNum = call.queryInt("pageNum");
        int pageSize = call.queryInt("pageSize");
        List<JsonObject> list = new ArrayList<>();
        for (Friendship f : friendships) {
            if (f.has(caller)) {
                list.add(obj("id", String.valueOf(f.id), "friendRequestId", String.valueOf(f.id),
                        "friendUsername", f.other(caller), "createTime", f.createTime));
            }
        }
        return obj("pageInfo", page(list, pageNum, pageSize));
    }

    /** {toUsername}: a pending request of the caller to see a friend's location (the push is not delivered). */
    private JsonElement requestFriendLocation(Call call) throws ApiError {
        String caller = call.caller();
        String to = call.requiredBodyString("toUsername");
        if (!users.containsKey(to) || !areFriends(caller, to)) {
            throw new ApiError("对方不是您的好友");
        }
        boolean pending = false;
        for (Request r : locationRequests) {
            pending |= r.status == REQUEST_PENDING && r.from.equals(caller) && r.to.equals(to);
        }
        if (!pending) {
            locationRequests.add(new Request(nextLocationRequestId++, caller, to));
        }
        call.message = "位置查看申请已发送";
        return null;
    }

    /** {friendUsername, agreement "0" agree / "1" refuse}: answers the friend's pending location requests. */
    private JsonElement dealFriendLocationRequest(Call call) throws ApiError {
        String caller = call.caller();
        String from = call.requiredBodyString("friendUsername");
        String agreement = call.requiredBodyString("agreement");
        if (!"0".equals(agreement) && !"1".equals(agreement)) {
            bad("agreement");
        }
        boolean found = false;
        for (Request r : locationRequests) {
            if (r.status == REQUEST_PENDING && r.from.equals(from) && r.to.equals(caller)) {
                r.status = "0".equals(agreement) ? REQUEST_AGREED : REQUEST_REFUSED;
                found = true;
            }
        }
        if (!found) {
            throw new ApiError("没有待处理的位置请求");
        }
        call.message = "0".equals(agreement) ? "已同意" : "已拒绝";
        return null;
    }

    /** {username, address, location "latitude,longitude"} -> the stored record, createTime = now. */
    private JsonElement addLocationRecord(Call call) throws ApiError {
        String caller = call.caller();
        if (!call.requiredBodyString("username").equals(caller)) {
            throw new ApiError("只能上传自己的位置");
        }
        String[] parts = call.requiredBodyString("location").split(",");
        if (parts.length != 2) {
            bad("location");
        }
        String lat = parts[0].trim();
        String lon = parts[1].trim();
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lon);
            if (Double.isNaN(latitude) || Double.isNaN(longitude) || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                bad("location");
            }
        } catch (NumberFormatException e) {
            bad("location");
        }
        String address = call.bodyString("address");
        LocationRow row = new LocationRow(lat, lon, address == null ? "" : address);
        List<LocationRow> rows = locations.get(caller);
        if (rows == null) {
            rows = new ArrayList<>();
            locations.put(caller, rows);
        }
        rows.add(row);
        return locationJson(caller, row);
    }

    /** ?username -> {locationRecord} latest of the caller or a friend. */
    private JsonElement findRecentLocationRecord(Call call) throws ApiError {
        User user = visibleUser(call.caller(), call.requiredQuery("username"));
        List<LocationRow> rows = locations.get(user.username);
        if (rows == null || rows.isEmpty()) {
            throw new ApiError("暂无该用户的位置信息");
        }
        return obj("locationRecord", locationJson(user.username, rows.get(rows.size() - 1)));
    }

    /** ?username&startDate&endDate ("yyyy-MM-dd HH:mm:ss", both included) -> {list} newest first. */
    private JsonElement queryFriendLocationRecord(Call call) throws ApiError {
        User user = visibleUser(call.caller(), call.requiredQuery("username"));
        LocalDateTime start = time(call.requiredQuery("startDate"), "startDate");
        LocalDateTime end = time(call.requiredQuery("endDate"), "endDate");
        JsonArray list = new JsonArray();
        List<LocationRow> rows = locations.get(user.username);
        for (int i = rows == null ? -1 : rows.size() - 1; i >= 0; i--) {
            LocalDateTime t = rows.get(i).time.withNano(0);
            if (!t.isBefore(start) && !t.isAfter(end)) {
                list.add(locationJson(user.username, rows.get(i)));
            }
        }
        return obj("list", list);
    }

    private static LocalDateTime time(String text, String key) throws ApiError {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            bad(key);
            return null;
        }
    }

    /** -> {isShowVerification}: 1 when registration needs the SMS code (off unless configured). */
    private JsonElement findConfig(Call call) {
        return obj("isShowVerification", showVerification ? 1 : 0);
    }

    /** {cityName} -> {configAddress: {cityName, isCharge "0" free / "1" charged}}. */
    private JsonElement findConfigAddress(Call call) throws ApiError {
        call.caller();
        String city = call.requiredBodyString("cityName");
        return obj("configAddress", obj("cityName", city, "isCharge", freeCities.contains(city) ? "0" : "1"));
    }

    /** -> {list: [{id, productName, productDesc, price}]} from products.json. */
    private JsonElement queryProduct(Call call) throws ApiError {
        call.caller();
        JsonArray list = new JsonArray();
        for (JsonElement p : products) {
            JsonObject product = p.getAsJsonObject();
            list.add(obj("id", product.get("id"), "productName", product.get("productName"),
                    "productDesc", product.get("productDesc"), "price", product.get("price")));
        }
        return obj("list", list);
    }

    /**
     * CreatrOrderReq {payType 0 Alipay / 1 WeChat, productId, productName, rice, phone, payDesc} ->
     * {orderVo: {id, productId, productName, price, payType, status 1, createTime, paymentData}}.
     * Name and price come from the product; the order stays unpaid.
     */
    private JsonElement createOrder(Call call) throws ApiError {
        String caller = call.caller();
        JsonObject product = product(call.requiredBodyString("productId"));
        if (product == null) {
            throw new ApiError("商品不存在");
        }
        int payType = call.bodyInt("payType");
        if (payType != 0 && payType != 1) {
            throw new ApiError("不支持的支付方式");
        }
        Order order = new Order(nextOrderId++, caller, product, payType);
        orders.put(order.id, order);
        String paymentData = payType == 0 ? alipayOrderString(order) : wxPayData(order);
        return obj("orderVo", obj("id", String.valueOf(order.id), "productId", product.get("id"),
                "productName", product.get("productName"), "price", product.get("price"),
                "payType", payType, "status", order.status, "createTime", order.createTime,
                "paymentData", paymentData));
    }

    /** An Alipay app-pay order string for the order, signed RSA2 with this server's key. */
    private String alipayOrderString(Order order) {
        JsonObject biz = obj("out_trade_no", String.valueOf(order.id),
                "total_amount", String.format(Locale.ENGLISH, "%.2f", order.product.get("price").getAsDouble()),
                "subject", order.product.get("productName").getAsString(),
                "body", order.product.get("productDesc").getAsString(),
                "product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", ALIPAY_APPID);
        params.put("biz_content", gson.toJson(biz));
        params.put("charset", "utf-8");
        params.put("format", "JSON");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", order.createTime);
        params.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKeys.getPrivate());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(signature.sign());
            return encoded.append("&sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat app-pay parameters for the order (JSON), signed MD5 with this server's key. */
    private String wxPayData(Order order) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", WX_APPID);
        params.put("partnerid", WX_PARTNER_ID);
        // The prepay id is built here from the clock and the order id; in WeChat Pay a prepay id
        // is issued by WeChat's unified order call, which this server never makes.
        params.put("prepayid", "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format(Locale.ENGLISH, "%010d", order.id));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", randomHex(16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            content.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        content.append("key=").append(wxApiKey);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            params.put("sign", hex(md5.digest(content.toString().getBytes(StandardCharsets.UTF_8)))
                    .toUpperCase(Locale.ENGLISH));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return gson.toJson(params);
    }

    /** ?orderId -> {order: {id, productId, status, ...}} of the caller's order. */
    private JsonElement orderStatus(Call call) throws ApiError {
        String caller = call.caller();
        Order order = orders.get(call.queryLong("orderId"));
        if (order == null || !order.username.equals(caller)) {
            throw new ApiError("订单不存在");
        }
        return obj("order", obj("id", String.valueOf(order.id), "productId", order.product.get("id"),
                "payType", order.payType, "status", order.status, "createTime", order.createTime));
    }
}
