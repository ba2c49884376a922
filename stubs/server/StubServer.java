// Stand-in for the game's backend server, which can't be had, and host of the notice SDK's endpoints
// (NoticeEndpoints). A JDK HttpServer with Gson: every endpoint of the app's ApiService, each answer
// in the {responseCode, errorMessage, responseData} envelope. Users are keyed by the X-UID header
// (checked against the Firebase id token in the "token" header); games, items, countries, the home
// screen and the signboard come from seed.json, their icons from stubs/images; users, points and
// history live in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers HTTP requests on the loopback address. handle first answers with a failure if
 * failNextStatus is set; otherwise it parses the query into params and calls route while holding
 * the instance lock, so users, points and nextRowId change one request at a time. route serves the
 * seed's public lists without a token, then requires token claims whose user_id matches X-UID, and
 * for most user routes also a user already in the users map, so a client must POST user before
 * those calls succeed. Every routed reply goes out as HTTP 200 with responseCode OK or an error
 * code, while an unknown method and path gives a plain 404. Points change only alongside history
 * rows: credit adds a row's points, topUp subtracts the price, and pointHistory picks rows by
 * month in the JVM's default time zone.
 */
public final class StubServer {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** Test switch: 0 = off; otherwise the next game API request answers with this HTTP status, then it clears. */
    public static volatile int failNextStatus;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextRowId = 1000;

    static final class User {
        String uid;
        String email;
        String countryCode;
        String invitationCode;
        String redeemedCode;
        String advertisingId = "";
        String fcmToken;
        String timeZoneId;
        String deviceName;
        int androidVersionCode;
        int osVersion;
        int point;
        final List<JsonObject> history = new ArrayList<>();
    }

    /** A response: responseCode and responseData (null for none). */
    private static final class Reply {
        final String code;
        final JsonElement data;

        Reply(String code, JsonElement data) {
            this.code = code;
            this.data = data;
        }
    }

    private StubServer(HttpServer http) {
        this.http = http;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = new User();
            user.uid = o.get("uid").getAsString();
            user.email = str(o, "email");
            user.countryCode = str(o, "countryCode");
            user.invitationCode = o.get("invitationCode").getAsString();
            user.point = o.get("point").getAsInt();
            users.put(user.uid, user);
        }
    }

    /**
     * Starts the server on localhost at this port (0: a free one), sets the system property
     * server.port to the port taken, and returns the running server.
     */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http);
            http.createContext("/", server::handle);
            http.createContext("/images/", StubServer::icon);
            NoticeEndpoints.register(http);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            System.setProperty("server.port", String.valueOf(server.port()));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server on the port given as the first argument (default 8080) until killed. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://localhost:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int status = failNextStatus;
            if (status != 0) {
                failNextStatus = 0;
                send(exchange, status, "text/plain; charset=utf-8", "Failure asked for by a test");
                return;
            }
            Map<String, String> params = params(exchange);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Reply reply;
            synchronized (this) {
                reply = route(exchange.getRequestMethod() + " " + path, params, exchange.getRequestHeaders());
            }
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("responseCode", reply.code);
            envelope.add("responseData", reply.data);
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope));
        } finally {
            exchange.close();
        }
    }

    private Reply route(String route, Map<String, String> params, Headers headers) {
        switch (route) {
            case "GET country":
                return ok(seed.get("countries"));
            case "GET game":
                return ok(withIcons(seed.getAsJsonArray("games"), headers));
            case "GET signboard":
                return ok(seed.get("signboard"));
            case "GET user/home":
            case "GET user/game-item":
            case "GET user/gift-card":
            case "POST user":
            case "GET user":
            case "PUT user":
            case "GET user/point-history":
            case "POST user/topup":
            case "PUT user/redeem-code":
            case "PUT user/simple-mission/ad":
                break;
            default:
                return null;
        }
        JsonObject claims = claims(headers);
        if (claims == null) {
            return fail("FIREBASE_AUTH_EXCEPTION");
        }
        String uid = claims.get("user_id").getAsString();
        switch (route) {
            case "GET user/home": {
                JsonObject home = seed.getAsJsonObject("home").deepCopy();
                home.add("gameMissions", withIcons(home.getAsJsonArray("gameMissions"), headers));
                home.add("simpleMissions", withIcons(home.getAsJsonArray("simpleMissions"), headers));
                return ok(home);
            }
            case "GET user/game-item":
                return ok(seed.get("gameItems"));
            case "GET user/gift-card":
                return ok(seed.get("giftCards"));
            case "POST user":
                return signUp(uid, str(claims, "email"), params.getOrDefault("advertising_id", ""), headers.getFirst("X-Country"));
        }
        User user = users.get(uid);
        if (user == null) {
            return fail("NOT_FOUND_UID");
        }
        switch (route) {
            case "GET user":
                return ok(userVo(user));
            case "PUT user":
                user.androidVersionCode = toInt(params.get("android_version_code"));
                user.fcmToken = params.get("fcm_token");
                user.timeZoneId = params.get("time_zone_id");
                user.advertisingId = params.getOrDefault("advertising_id", user.advertisingId);
                user.deviceName = params.get("device_name");
                user.osVersion = toInt(params.get("os_version"));
                return ok(null);
            case "GET user/point-history":
                return pointHistory(user, toInt(params.get("year")), toInt(params.get("month")));
            case "POST user/topup":
                return topUp(user, params);
            case "PUT user/redeem-code":
                return redeem(user, params.getOrDefault("redeem_code", "").trim());
            default: // PUT user/simple-mission/ad
                JsonObject row = row("AD", seed.get("missionAdPoint").getAsInt(), "Interstitial mission");
                row.addProperty("adNetwork", "ironsource");
                credit(user, row);
                return ok(null);
        }
    }

    private Reply signUp(String uid, String email, String advertisingId, String country) {
        if (users.containsKey(uid)) {
            return fail("ALREADY_EXIST_UID");
        }
        for (User other : users.values()) {
            if (!advertisingId.isEmpty() && advertisingId.equals(other.advertisingId)) {
                return fail("DUPLICATED_ADVERTISING_ID");
            }
        }
        User user = new User();
        user.uid = uid;
        user.email = email;
        user.countryCode = country == null || country.isEmpty() ? null : country.toUpperCase();
        user.advertisingId = advertisingId;
        String code;
        do {
            code = randomCode(8);
        } while (findByInvitationCode(code) != null);
        user.invitationCode = code;
        users.put(uid, user);
        JsonObject row = row("BONUS", seed.get("signUpPoint").getAsInt(), "Welcome bonus");
        row.addProperty("bonusReason", "Sign-up bonus");
        credit(user, row);
        return ok(userVo(user));
    }

    /** Rows whose createdAt falls in this month (1-12) of the server's time zone, newest first. */
    private Reply pointHistory(User user, int year, int month) {
        JsonArray rows = new JsonArray();
        List<JsonObject> newestFirst = new ArrayList<>(user.history);
        newestFirst.sort(Comparator.comparing((JsonObject o) -> o.get("createdAt").getAsString())
                .thenComparing(o -> Long.parseLong(o.get("id").getAsString())).reversed());
        for (JsonObject row : newestFirst) {
            ZonedDateTime at = Instant.parse(row.get("createdAt").getAsString()).atZone(ZoneId.systemDefault());
            if (at.getYear() == year && at.getMonthValue() == month) {
                rows.add(row);
            }
        }
        return ok(rows);
    }

    /** Buys a game item (for the player id given) or a gift card (whose code comes with the row). */
    private Reply topUp(User user, Map<String, String> params) {
        String itemId = params.getOrDefault("game_item_id", "");
        JsonObject item = findById(seed.getAsJsonArray("gameItems"), itemId);
        boolean giftCard = item == null;
        if (giftCard) {
            item = findById(seed.getAsJsonArray("giftCards"), itemId);
        }
        if (item == null) {
            return fail("NOT_FOUND_TOPUP_POLICY");
        }
        if (!"ENABLED".equals(str(item, "viewState"))) {
            return fail("INVALID_TOPUP_POLICY_STATE");
        }
        int price = item.get("point").getAsInt();
        if (user.point < price) {
            return fail("INSUFFICIENT_POINT_BALANCE");
        }
        JsonObject row;
        if (giftCard) {
            JsonObject country = findById(seed.getAsJsonArray("countries"), str(item, "countryId"));
            row = row("BUY", price, item.get("amount").getAsInt() + " " + (country != null ? str(country, "currencyName") : "") + " Gift card");
            row.addProperty("giftCardId", itemId);
            row.addProperty("giftCardCode", randomCode(16));
        } else {
            JsonObject game = findById(seed.getAsJsonArray("games"), str(item, "gameId"));
            row = row("BUY", price, item.get("amount").getAsInt() + " " + (game != null ? str(game, "currencyName") : ""));
            row.addProperty("gameItemId", itemId);
            row.addProperty("playerId", params.getOrDefault("player_id", ""));
            row.addProperty("tag", params.get("tag"));
        }
        // A gift card's code is issued at once; a game top-up is delivered later.
        row.addProperty("paymentStatus", giftCard ? "COMPLETED" : "PENDING");
        user.point -= price;
        user.history.add(row);
        return ok(null);
    }

    /** An invitation code credits the invitation points to both the new user and the inviter. */
    private Reply redeem(User user, String code) {
        if (code.equalsIgnoreCase(user.invitationCode)) {
            return fail("INPUT_SELF_INVITATION_CODE");
        }
        User inviter = findByInvitationCode(code);
        if (inviter == null) {
            return fail("NOT_FOUND_INVITATION_CODE");
        }
        if (user.redeemedCode != null) {
            return fail("ALREADY_INPUT_INVITATION_CODE");
        }
        user.redeemedCode = inviter.invitationCode;
        int points = seed.getAsJsonObject("home").getAsJsonObject("applicationProperty").get("invitationPoint").getAsInt();
        JsonObject row = row("INVITATION", points, "Invitation code");
        row.addProperty("bonusReason", "Invitation code " + inviter.invitationCode);
        credit(user, row);
        JsonObject inviterRow = row("INVITATION", points, "Friend invited");
        inviterRow.addProperty("bonusReason", "A friend used your invitation code");
        credit(inviter, inviterRow);
        return ok(new JsonPrimitive("You got " + points + " points!"));
    }

    private JsonObject row(String type, int point, String title) {
        String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(nextRowId++));
        row.addProperty("gameItemId", "");
        row.addProperty("giftCardId", "");
        row.addProperty("playerId", "");
        row.addProperty("point", point);
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("lateDelivery", false);
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        return row;
    }

    private static void credit(User user, JsonObject row) {
        user.point += row.get("point").getAsInt();
        user.history.add(row);
    }

    private static JsonObject userVo(User user) {
        JsonObject vo = new JsonObject();
        vo.addProperty("email", user.email);
        vo.addProperty("countryCode", user.countryCode);
        vo.addProperty("point", user.point);
        vo.addProperty("invitationCode", user.invitationCode);
        return vo;
    }

    private User findByInvitationCode(String code) {
        for (User user : users.values()) {
            if (user.invitationCode.equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The claims of the Firebase id token in the "token" header (header.payload.signature, base64url
     * JSON), when they name the uid given as X-UID; else null.
     */
    private JsonObject claims(Headers headers) {
        String uid = headers.getFirst("X-UID");
        String token = headers.getFirst("token");
        if (uid == null || token == null || token.split("\\.").length != 3) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject claims = new JsonParser().parse(json).getAsJsonObject();
            return uid.equals(str(claims, "user_id")) ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String randomCode(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }

    /** A copy of these seed rows with each iconUrl, a path on this server, made a full address. */
    private static JsonArray withIcons(JsonArray rows, Headers headers) {
        JsonArray copy = rows.deepCopy();
        for (JsonElement e : copy) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("iconUrl", base(headers) + row.get("iconUrl").getAsString());
        }
        return copy;
    }

    /** /images/NAME.png: the placeholder icons of stubs/images that seed.json names. */
    private static void icon(HttpExchange exchange) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
            if (in == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found");
                return;
            }
            send(exchange, 200, "image/png", in.readAllBytes());
        } finally {
            exchange.close();
        }
    }

    private static JsonObject findById(JsonArray array, String id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Reply ok(JsonElement data) {
        return new Reply("OK", data);
    }

    private static Reply fail(String code) {
        return new Reply(code, null);
    }

    /** The query parameters (the app and the notice SDK send every value in the query). */
    static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** This server's address as the client called it. */
    static String base(Headers headers) {
        return "http://" + headers.getFirst("Host");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
