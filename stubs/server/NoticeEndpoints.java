// Stand-in for the notice SDK's servers (lan, notice, help and terms), which can't be had, under
// /notice/ on the stand-in server (settings.properties: notice_base_url). It serves the unified
// notices (only those newer than the revision the app sends, with the new-document counts since the
// app's timestamps), records the stats pings, and serves the board, document, help, terms and popup
// pages as plain HTML and the banner images as PNG. Notices and documents are seeded below.
package server;

import static server.StubServer.base;
import static server.StubServer.params;
import static server.StubServer.send;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class NoticeEndpoints {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Gson gson = new Gson();
    private static final List<String> statPings = Collections.synchronizedList(new ArrayList<>());

    /** Board documents: category, id, title, body, created (days before the server started). */
    private static final String[][] DOCUMENTS = {
            {"notice", "1", "Welcome", "Earn points with missions and spend them in the shop.", "20"},
            {"notice", "2", "Double points weekend", "All missions pay double this weekend.", "2"},
            {"event", "3", "Invite a friend", "Both of you get 100 points.", "1"},
    };
    private static final String[] FAQ = {
            "Finish missions on the home screen; each one pays the points it shows.",
            "Top-ups arrive within 24 hours.",
            "Gift card codes are in the point history.",
            "This question is retired.",
    };
    private static long started;

    private NoticeEndpoints() {
    }

    public static void register(HttpServer server) {
        started = System.currentTimeMillis();
        server.createContext("/notice/lan/", exchange -> serve(exchange, NoticeEndpoints::lan));
        server.createContext("/notice/notice/", exchange -> serve(exchange, NoticeEndpoints::board));
        server.createContext("/notice/help/", exchange -> serve(exchange, NoticeEndpoints::help));
        server.createContext("/notice/terms/", exchange -> serve(exchange, NoticeEndpoints::terms));
        server.createContext("/notice/pages/", exchange -> serve(exchange, NoticeEndpoints::page));
        server.createContext("/notice/images/", exchange -> serve(exchange, NoticeEndpoints::image));
    }

    /** The paths of the stats pings received, oldest first. */
    public static List<String> statPings() {
        return new ArrayList<>(statPings);
    }

    private interface Handler {
        void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException;
    }

    private static void serve(HttpExchange exchange, Handler handler) throws IOException {
        try {
            handler.handle(exchange, exchange.getRequestURI().getPath(), params(exchange));
        } finally {
            exchange.close();
        }
    }

    private static void lan(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Matcher stat = Pattern.compile("/notice/lan/v1/[^/]+/android/notification/stat/[^/]+/[^/]+").matcher(path);
        if (stat.matches()) {
            statPings.add(path);
            send(exchange, 200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/notice/lan/v1/[^/]+/android/notices")) {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(unified(base(exchange.getRequestHeaders()), params)).getBytes(StandardCharsets.UTF_8));
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "NOT_FOUND");
            error.addProperty("errorMessage", "No such API: " + path);
            error.addProperty("timestamp", System.currentTimeMillis());
            JsonObject body = new JsonObject();
            body.add("error", error);
            send(exchange, 404, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The seeded notices; each revision is its position, so a client that has seen revision n gets the later ones. */
    private static List<JsonObject> notices(String base) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        JsonObject welcome = notice(101, "page", "OPENED", now - DAY, now + 30 * DAY, "Welcome to the notice board", "");
        welcome.addProperty("contentUrl", base + "/notice/pages/101");
        welcome.addProperty("interval", 24);
        list.add(welcome);
        JsonObject update = notice(102, "update", "OPENED", now - DAY, now + 30 * DAY, "Update available", "Version 2.0.0 is out.");
        update.addProperty("marketAppLink", "market://details?id=com.lanrerex.ad.game");
        update.add("targets", gson.toJsonTree(Collections.singletonList(Map.of("type", "appVer", "value", "2.0.0", "condition", "le"))));
        list.add(update);
        JsonObject banner = notice(103, "banner2", "OPENED", now - DAY, now + 30 * DAY, "Double points weekend", "");
        banner.addProperty("bannerTitle", "Double points weekend");
        banner.add("dpi", gson.toJsonTree(Map.of("160", base + "/notice/images/banner_160.png", "320", base + "/notice/images/banner_320.png")));
        list.add(banner);
        list.add(notice(104, "page", "OPENED", now - 10 * DAY, now - DAY, "Last month's event", "It has ended."));
        JsonObject newer = notice(105, "page", "OPENED", now - DAY, now + 30 * DAY, "For version 9", "Only for version 9.0.0 and later.");
        newer.add("targets", gson.toJsonTree(Collections.singletonList(Map.of("type", "appVer", "value", "9.0.0", "condition", "ge"))));
        list.add(newer);
        list.add(notice(106, "page", "CLOSED", now - DAY, now + 30 * DAY, "Withdrawn", "This notice was withdrawn."));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("revision", i + 1);
        }
        return list;
    }

    private static JsonObject notice(long id, String type, String status, long open, long close, String title, String body) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", id);
        notice.addProperty("type", type);
        notice.addProperty("status", status);
        notice.addProperty("open", open);
        notice.addProperty("close", close);
        notice.addProperty("format", 1);
        notice.addProperty("title", title);
        notice.addProperty("body", body);
        notice.addProperty("startupOnly", true);
        return notice;
    }

    private static JsonObject unified(String base, Map<String, String> params) {
        long localRv = Long.parseLong(params.getOrDefault("notificationLocalRv", "0"));
        JsonArray fresh = new JsonArray();
        long lastRv = localRv;
        for (JsonObject notice : notices(base)) {
            long revision = notice.get("revision").getAsLong();
            lastRv = Math.max(lastRv, revision);
            if (revision > localRv) {
                fresh.add(notice);
            }
        }
        JsonObject notifications = new JsonObject();
        notifications.addProperty("lastRv", lastRv);
        notifications.addProperty("count", fresh.size());
        notifications.addProperty("timestamp", System.currentTimeMillis());
        notifications.add("notifications", fresh);

        JsonObject newCount = new JsonObject();
        newCount.addProperty("newCount", newDocuments("notice", Long.parseLong(params.getOrDefault("noticeTimestamp", "0"))));
        JsonArray categories = new JsonArray();
        for (String entry : params.getOrDefault("lgNoticeCategoryAndTimestamp", "").split("\\|")) {
            if (!entry.isEmpty()) {
                String[] parts = entry.split("_", 2);
                JsonObject category = new JsonObject();
                category.addProperty("categoryCode", parts[0]);
                category.addProperty("newCount", newDocuments(parts[0], parts.length > 1 ? Long.parseLong(parts[1]) : 0));
                categories.add(category);
            }
        }
        newCount.add("lgNewCount", categories);

        JsonObject app = new JsonObject();
        app.addProperty("version", "2.0.0");
        app.addProperty("versionCode", "2");
        app.addProperty("marketAppLink", "market://details?id=com.lanrerex.ad.game");
        app.addProperty("marketBrowserLink", "https://play.google.com/store/apps/details?id=com.lanrerex.ad.game");

        JsonObject result = new JsonObject();
        result.add("notifications", wrap(notifications));
        result.add("noticeNewCount", wrap(newCount));
        result.add("app", wrap(app));
        return wrap(result);
    }

    private static JsonObject wrap(JsonObject section) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("result", section);
        return wrapper;
    }

    private static long created(String[] document) {
        return started - Long.parseLong(document[4]) * DAY;
    }

    private static int newDocuments(String category, long since) {
        int count = 0;
        for (String[] document : DOCUMENTS) {
            if (document[0].equals(category) && created(document) > since) {
                count++;
            }
        }
        return count;
    }

    /** /notice/notice/{locale}/android/document/{category}: the list, or one document by documentId or contentId. */
    private static void board(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Matcher m = Pattern.compile("/notice/notice/[^/]+/android/document/([^/]+)").matcher(path);
        if (!m.matches()) {
            notFound(exchange, path);
            return;
        }
        String id = params.getOrDefault("documentId", params.get("contentId"));
        long since = Long.parseLong(params.getOrDefault("timestamp", "0"));
        StringBuilder html = new StringBuilder();
        for (String[] document : DOCUMENTS) {
            if (!document[0].equals(m.group(1))) {
                continue;
            }
            if (id == null) {
                html.append("<li><a href=\"?documentId=").append(document[1]).append("\">").append(document[2]).append("</a>")
                        .append(created(document) > since ? " (new)" : "").append("</li>");
            } else if (document[1].equals(id)) {
                html.append("<h2>").append(document[2]).append("</h2><p>").append(document[3]).append("</p>");
            }
        }
        if (id != null && html.length() == 0) {
            notFound(exchange, path);
            return;
        }
        html(exchange, 200, "Notices", id == null ? "<ul>" + html + "</ul>" : html.toString());
    }

    /** /notice/help/{locale}/android/{sp|pc} (one answer by contentId), or /notice/help/{n} for the help-center menu. */
    private static void help(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Matcher menu = Pattern.compile("/notice/help/(\\d+)").matcher(path);
        String id = menu.matches() ? menu.group(1) : params.get("contentId");
        if (!menu.matches() && !path.matches("/notice/help/[^/]+/android/(sp|pc)")) {
            notFound(exchange, path);
            return;
        }
        StringBuilder html = new StringBuilder("<ol>");
        for (int i = 0; i < FAQ.length; i++) {
            if (id == null || id.equals(String.valueOf(i + 1))) {
                html.append("<li value=\"").append(i + 1).append("\">").append(FAQ[i]).append("</li>");
            }
        }
        if (html.length() == 4) {
            notFound(exchange, path);
            return;
        }
        html(exchange, 200, "Help", html + "</ol>");
    }

    /** /notice/terms/{locale}/android/{document}/sp */
    private static void terms(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Matcher m = Pattern.compile("/notice/terms/[^/]+/android/([^/]+)/sp").matcher(path);
        if (!m.matches()) {
            notFound(exchange, path);
            return;
        }
        // This gives one fixed sentence for any document name in the path, whereas a real terms
        // page carries that document's own text.
        html(exchange, 200, "Terms of Service", "<p>Terms \"" + m.group(1) + "\": points have no cash value and expire after one year.</p>");
    }

    /** /notice/pages/{id}: the popup page of a notice, with a link to the notice board. */
    private static void page(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        for (JsonObject notice : notices(base(exchange.getRequestHeaders()))) {
            if (path.equals("/notice/pages/" + notice.get("id").getAsString())) {
                html(exchange, 200, notice.get("title").getAsString(),
                        "<p>" + notice.get("body").getAsString() + "</p><a href=\"LAN://board?notice\">Open the notice board</a>");
                return;
            }
        }
        notFound(exchange, path);
    }

    /** /notice/images/banner_{dpi}.png: a solid banner, wider for higher densities. */
    private static void image(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        Matcher m = Pattern.compile("/notice/images/banner_(\\d+)\\.png").matcher(path);
        if (!m.matches()) {
            notFound(exchange, path);
            return;
        }
        // Every banner is one flat colour with no picture or text, unlike a real notice banner;
        // only its size follows the density. For example, banner_320 gives scale 2 and 640 by 100
        // pixels, while banner_240 or banner_0 gives scale 1 and 320 by 50.
        int scale = Math.max(1, Integer.parseInt(m.group(1)) / 160);
        BufferedImage banner = new BufferedImage(320 * scale, 50 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < banner.getWidth(); x++) {
            for (int y = 0; y < banner.getHeight(); y++) {
                banner.setRGB(x, y, new Color(0xF5, 0x7C, 0x00).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(banner, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void html(HttpExchange exchange, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        send(exchange, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange exchange, String path) throws IOException {
        html(exchange, 404, "Not found", "<p>" + path + "</p>");
    }
}
