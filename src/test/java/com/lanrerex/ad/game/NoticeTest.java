/*
 * Exercises the notice library inside the app against the local server. The tests cover the
 * notices requested when a signed-in app starts (which of them are stored, shown, counted and
 * pinged), the popup whose link opens NoticeBoardActivity, and the board page's error view,
 * contact-form script, alert dialog and user-info cookie. The request, JSON and report-message
 * layers are also tested on their own. The start-up tests share homeWithNotices, which waits for
 * the first dialog. The board test points AppConfig at the server's port before building the
 * activity, and the server reference is refreshed before each test for the tests that build URLs.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.waitUntil;
import static com.lanrerex.ad.game.HomeTest.first;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.protobuf.CodedOutputStream;
import com.lanrerex.ad.game.common.lan.NoticeBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppConfig;
import app.api.ApiRequester;
import app.lan.util.PreferenceStore;
import app.net.json.ErrorInfoParser;
import app.net.json.JsonConverter;
import app.net.json.NoticeResponseConverter;
import app.notice.model.NoticeBaseResult;
import app.notice.model.NoticeException;
import jp.quatenex.common.android.notice.notification.db.NotificationDatabase;
import jp.quatenex.common.android.notice.notification.manager.NoticeManager;
import jp.quatenex.common.android.notice.notification.model.NotificationResponse;
import jp.quatenex.common.android.notice.notification.ui.ErrorView;
import jp.quatenex.common.android.notice.notification.ui.WebPopupView;
import nelo.log.config.LogConfig;
import nelo.log.config.NeloLog;
import nelo.proto.report.EventRecord;
import server.NoticeEndpoints;
import server.StubServer;

/**
 * The notice SDK against the stand-in server: the start-up notice request (stored, filtered, shown),
 * a popup link opening the board, the stats ping, and the report messages.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Set before every test; boardPageHasErrorViewReloadContactFormAndUserCookie and
     * serverErrorsReachTheCallerAsServerErrors read its port to build addresses.
     */
    private static StubServer server;

    @Before
    public void startServer() {
        server = AppRobot.server();
    }

    /** Starts the app signed in and waits for the first notice, the update dialog, on the home screen. */
    private static Activity homeWithNotices() {
        Activity activity = AppRobot.startSignedIn("notice@example.com").get();
        // Polls until any alert dialog exists; the callers then read that dialog as the update
        // notice.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    private static String get(String url) throws Exception {
        // Fetches a page from the server the way a WebView would, so its body can be checked;
        // readAllBytes reads to the end of the stream, and try-with-resources closes it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void startupNoticesAreStoredFilteredAndShown() throws Exception {
        // Counts the pings made so far, because earlier tests in the process may have pinged
        // already; the checks below want exactly one more.
        int pings = NoticeEndpoints.statPings().size();
        homeWithNotices();
        // The update notice is shown first (ordering), in a dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 2.0.0 is out.", shadowOf(dialog).getMessage().toString());

        // Stored: the valid notices, the one for version 9 too; the expired and the closed ones are not.
        NotificationDatabase db = new NotificationDatabase(RuntimeEnvironment.getApplication());
        List<Long> ids = new ArrayList<>();
        for (NotificationDatabase.Row row : db.getAllRows()) {
            ids.add(row.id);
        }
        // The expected list compares order as well as content, so the rows must come back in this
        // order.
        assertEquals(Arrays.asList(101L, 102L, 103L, 105L), ids);
        // Only notice 102's shown timestamp is checked; a value above zero means it was recorded
        // as displayed.
        assertTrue(db.get(102).shownTimestamp > 0);
        assertEquals(6, NoticeManager.getLastRevision());
        // Due: the update, then the welcome page; not the banner nor the notice for version 9.
        assertEquals(2, NoticeManager.getNoticeList().size());
        // New counts and app info are kept; the banner image is fetched; the stats ping reached the server.
        assertEquals(2, PreferenceStore.getNewDocumentInfo("notice", true).getNewCount());
        assertEquals("2.0.0", PreferenceStore.getAppInfo(true).version);
        // Polls because the banner image arrives through its own fetch after the notices are
        // stored.
        waitUntil(() -> NoticeManager.getBannerNotices(true).get(0).getImage() != null);
        // Exactly one new ping must arrive, and its path must end with the package name and the
        // language.
        waitUntil(() -> NoticeEndpoints.statPings().size() == pings + 1);
        assertTrue(NoticeEndpoints.statPings().get(pings).endsWith("/notification/stat/com.lanrerex.ad.game/en"));
    }

    @Test
    public void popupLinkOpensTheNoticeBoard() throws Exception {
        Activity activity = homeWithNotices();
        // Closes the update dialog with its negative button, so the next due notice can show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the queued main-thread work, so the popup is in the window before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        // Then the welcome page shows in a popup; its link to the board opens the app's board screen.
        WebPopupView popup = first(activity.getWindow().getDecorView(), WebPopupView.class);
        WebView web = first(popup, WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/notice/pages/101"));
        // The page for notice 101 must contain the board link, which is then handed to the
        // WebViewClient directly, because the test WebView does not follow links itself.
        assertTrue(get(shadowOf(web).getLastLoadedUrl()).contains("LAN://board?notice"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "LAN://board?notice");

        Intent board = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeBoardActivity.class.getName(), board.getComponent().getClassName());
        // Builds the board from that intent and runs it to resumed, so its WebView has already
        // loaded the list page.
        NoticeBoardActivity boardActivity = Robolectric.buildActivity(NoticeBoardActivity.class, board).setup().get();
        WebView boardWeb = first(boardActivity.getWindow().getDecorView(), WebView.class);
        String html = get(shadowOf(boardWeb).getLastLoadedUrl());
        // The list page must mark this notice as new right after its link.
        assertTrue(html, html.contains("Double points weekend</a> (new)"));
    }

    @Test
    public void boardPageHasErrorViewReloadContactFormAndUserCookie() throws Exception {
        // Points the notice requests at this test's server port before the activity is built.
        AppConfig.setServerUrl("http://localhost:" + server.port() + "/notice/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeBoardActivity.class)
                .putExtra("openType", 1).putExtra("category", "help").putExtra("documentId", "2");
        NoticeBoardActivity activity = Robolectric.buildActivity(NoticeBoardActivity.class, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        assertEquals("Notices", ((TextView) decor.findViewById(R.id.title)).getText().toString());
        WebView web = first(decor, WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/notice/help/en_US/android/sp?lang=en&country=US&") && url.endsWith("&contentId=2"));
        assertTrue(get(url).contains("Top-ups arrive within 24 hours."));

        // A failed load shows the error view; reload hides it and loads again.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Simulates a connection failure for the URL just loaded.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", url);
        ErrorView error = first(decor, ErrorView.class);
        assertEquals(View.VISIBLE, error.getVisibility());
        first(error, Button.class).performClick();
        assertEquals(View.GONE, error.getVisibility());
        // One reload call on the WebView shows that the button reloaded exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // An inquiry page gets the hidden contact fields; a page alert shows in the board's own dialog,
        // and Back on it answers the page's waiting script.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        client.onPageFinished(web, "https://contact.line.me/form");
        // The injected script builds hidden inputs; only the mail field is looked for.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("i.name='mail'"));
        // The shadowed JsResult records whether the page's alert was confirmed or cancelled.
        JsResult answer = Shadow.newInstanceOf(JsResult.class);
        // True means the chrome client handles the alert itself instead of leaving it to the
        // WebView.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, url, "Sent", answer));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sent", shadowOf(alert).getMessage().toString());
        alert.onBackPressed();
        // Runs the dialog's cancel handling, which reaches the JsResult as a cancel.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(answer).wasCancelled());

        // A whitelisted support page gets the user-info cookie before it loads.
        assertTrue(client.shouldOverrideUrlLoading(web, "LAN://lanuserinfo?https://support.example/faq"));
        assertEquals("https://support.example/faq", shadowOf(web).getLastLoadedUrl());
        // The cookie value is URL-encoded, so the colon and comma appear as %3A and %2C; only its
        // start, the module version, is checked.
        assertTrue(CookieManager.getInstance().getCookie("https://support.example/").startsWith("LANUSERINFO=moduleVer%3A1.3.4%2C"));
    }

    @Test
    public void serverErrorsReachTheCallerAsServerErrors() {
        ApiRequester<String> requester = new ApiRequester<>();
        // A parser that returns the body unchanged, so only the error path is under test.
        requester.setParser(new JsonConverter<>(new app.net.json.JsonParser<String>() {
            @Override
            public String parse(String json) {
                return json;
            }

            @Override
            public org.json.JSONObject toJson(String object) {
                return null;
            }
        }));
        // The path names an API the server does not know; the error reply must reach the caller as
        // SERVER_ERROR with the server's message, not as a parse failure.
        NoticeBaseResult<String> result = requester.getData("http://localhost:" + server.port() + "/notice/lan/v1/en_US/android/unknown");
        assertEquals(NoticeException.NoticeErrorCode.SERVER_ERROR, result.getError().getCode());
        assertTrue(result.getError().getMessage().startsWith("No such API"));

        // A body cut off by a read error is a network error, not a truncated text for the parser.
        InputStream cut = new InputStream() {
            private int read;

            @Override
            public int read() throws IOException {
                // Returns five '{' characters, then throws on the sixth read, like a connection
                // dropped in the middle of the body.
                if (read++ < 5) {
                    return '{';
                }
                throw new IOException("connection reset");
            }
        };
        // The IOException must come out of fromStream, instead of the five braces being handed to
        // the parser.
        assertThrows(IOException.class, () -> new JsonConverter<>(new ErrorInfoParser()).fromStream(cut));
    }

    @Test
    public void noticeResponsesReadBackWhatTheyWrite() throws Exception {
        NoticeResponseConverter converter = new NoticeResponseConverter();
        // The response has a notices block, a new-count block, and an app block that holds only an
        // error.
        NotificationResponse response = converter.parse("{\"notifications\":{\"result\":{\"lastRv\":6,\"count\":0,\"timestamp\":1,"
                + "\"internal\":false,\"notifications\":[]}},\"noticeNewCount\":{\"result\":{\"newCount\":2}},"
                + "\"app\":{\"error\":{\"errorCode\":\"E1\",\"errorMessage\":\"down\",\"timestamp\":5}}}");
        // Serialises and parses again; the three values read back show that every block, including
        // the error-only app block, survives the round trip.
        NotificationResponse back = converter.parse(converter.toJson(response).toString());
        assertEquals(6, back.notificationList.getLastRv());
        assertEquals(2, back.newCount.getNewCount());
        assertEquals("E1", back.appInfoError.getErrorCode());
    }

    @Test
    public void reportMessagesRoundTrip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encodes an EventRecord by hand in protobuf wire format: field 1 is the title, 3 the
        // timestamp, 4 the category, 12 an int, and 13 a nested message holding one string.
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "crash");
        out.writeInt64(3, 1700000000000L);
        out.writeString(4, "ui");
        out.writeInt32(12, 7);
        ByteArrayOutputStream crumb = new ByteArrayOutputStream();
        CodedOutputStream crumbOut = CodedOutputStream.newInstance(crumb);
        crumbOut.writeString(1, "opened board");
        // CodedOutputStream buffers, so the nested stream is flushed before its bytes are taken;
        // the outer stream is flushed for the same reason below.
        crumbOut.flush();
        out.writeByteArray(13, crumb.toByteArray());
        out.flush();

        EventRecord record = EventRecord.parseFrom(bytes.toByteArray());
        assertEquals("crash", record.getTitle());
        assertEquals(1700000000000L, record.getTimestamp());
        assertEquals("ui", record.getCategory());
        // Re-encoding gives the same bytes, so fields 12 and 13, which no getter reads here, are
        // kept as well.
        assertArrayEquals(bytes.toByteArray(), record.toByteArray());
        // NeloLog's settings: a log with no registered setting takes the default debug flag.
        assertEquals(LogConfig.defaultDebug, NeloLog.getDebug("crash"));
    }
}
