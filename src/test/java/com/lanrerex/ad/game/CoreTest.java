/*
 * Runs the app's shared services inside the Robolectric application and checks their rules. These
 * cover start-up set-up, the start-up load against the stub server, and how ApiResult values
 * become payloads or typed errors. They also cover alert messages and session resets, mission-link
 * dispatch and filtering, and the entity buffers with the country choice. Three helpers carry the
 * tests: activity() starts a tracked FragmentActivity after AppRobot.server(), run() subscribes to
 * a Single and steps the main looper until it finishes, and observe() collects what a throttled
 * stream delivers while that activity is alive. Buffers and services are app-wide, so each test
 * sets the state it reads.
 */
package com.lanrerex.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.adnetwork.DeepLinkHandler;
import com.lanrerex.ad.game.adnetwork.EventStreams;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.EntityBuffer;
import com.lanrerex.ad.game.data.api.ApiResult;
import com.lanrerex.ad.game.data.api.ApiResultCode;
import com.lanrerex.ad.game.data.api.ApiResultKt;
import com.lanrerex.ad.game.data.api.VoidVo;
import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GameMissionVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.SimpleMissionVo;
import com.lanrerex.ad.game.data.vo.UserVo;
import com.lanrerex.ad.game.error.ApiResponseException;
import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.error.LoginException;
import com.lanrerex.ad.game.error.NetworkException;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.log.MemoryLogTree;
import com.lanrerex.ad.game.view.splash.SplashViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.observers.TestObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Start-up, the load job against the stand-in server, and the core rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * The application the runner built for this test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A started activity, which the next test's AppRobot.server() destroys, so it observes no later test's streams. */
    private FragmentActivity activity() {
        // Calling server() first closes the previous test's activities before this one is tracked.
        AppRobot.server();
        return AppRobot.track(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
    }

    /** Runs the Single, idling the main looper while io threads work, and returns its observer. */
    private static <T> TestObserver<T> run(Single<T> single) {
        TestObserver<T> observer = single.test();
        // A Single ends with one value or one error, so the wait stops at the first of either, or
        // fails after 20 s.
        AppRobot.waitUntil(() -> observer.valueCount() + observer.errorCount() > 0);
        return observer;
    }

    /** Records what reaches a stream while a started activity observes it. */
    private static <T> List<T> observe(FragmentActivity owner, ThrottledEventSource<T> source) {
        List<T> seen = new ArrayList<>();
        source.observe(owner, value -> {
            seen.add(value);
            // The observer is a Kotlin function returning Unit, so the Java lambda returns
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // The list fills as events are delivered, so callers read it after the events were sent.
        return seen;
    }

    @Test
    public void startUpReadiesTheServices() {
        // TheApp.onCreate has run AppServices.init for this test's application.
        assertTrue(context instanceof TheApp);
        // commit writes synchronously, so the plain SharedPreferences read of the file named after
        // app_name sees the value at once.
        AppServices.INSTANCE.getPreferences().edit().putString("k", "v").commit();
        assertEquals("v", context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getString("k", null));
        // This build is ad-free (a development build): Timber logs.
        assertTrue(AdPolicy.instance.isAdsDisabled());
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof Timber.DebugTree));
    }

    @Test
    public void loadAllSignsUpAndFillsTheBuffers() {
        // The server is up before the sign-in and the activity, so the load talks to it.
        AppRobot.server();
        String email = AppRobot.newEmail();
        FirebaseAuth.signInForTest(email, "google-id-token-of-" + email);
        FragmentActivity activity = activity();
        List<Integer> percents = new ArrayList<>();
        // Subscribing before loadAll records every percent, and the last one must be 100.
        AppServices.INSTANCE.getStartupLoader().getPercent().subscribe(percents::add);

        TestObserver<String> load = run(AppServices.INSTANCE.getStartupLoader().loadAll(activity, true));

        load.assertNoErrors().assertValue("");
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
        // Phase one: the Firebase session and FCM token; the advertising id stays empty without Play services.
        assertTrue(AppServices.INSTANCE.getFirebaseManager().isLoggedIn());
        assertEquals("", AppServices.INSTANCE.getStartupLoader().getAdvertisingId());
        // The user was unknown, so it was signed up; then PUT user was accepted.
        UserVo user = BufferRegistry.getUserBuffer().findById("");
        assertEquals(email, user.getEmail());
        assertTrue(user.getInvitationCode().length() > 0);
        // The six lists: the home keeps only the missions the app can open.
        assertEquals(4, BufferRegistry.getGameBuffer().getList().size());
        assertEquals(3, BufferRegistry.getCountryBuffer().getList().size());
        assertFalse(BufferRegistry.getGoodsGameBuffer().getList().isEmpty());
        assertFalse(BufferRegistry.getGoodsGiftCardBuffer().getList().isEmpty());
        assertFalse(BufferRegistry.getPtHistoryBuffer().getList().isEmpty());
        assertEquals(3, BufferRegistry.getHomeBuffer().findById("").getGameMissions().size());
        // The HTTP log keeps the latest calls.
        AppRobot.idle(100);
        assertTrue(MemoryLogTree.INSTANCE.getText().contains("<-- 200 OK http://localhost"));

        // A second, silent run inside the refresh interval is skipped and leaves the progress alone.
        percents.clear();
        // Passing false makes this run silent: it completes with the same value yet adds no
        // percent.
        run(AppServices.INSTANCE.getStartupLoader().loadAll(activity, false)).assertValue("");
        assertTrue(percents.isEmpty());

        // The splash screen observes its progress text before it launches the load.
        SplashViewModel splash = new SplashViewModel();
        List<String> texts = new ArrayList<>();
        splash.getTitle().observe(activity, texts::add);
        splash.launch(activity);
        // Ends once the title has shown 100 %, or fails after 20 s.
        AppRobot.waitUntil(() -> texts.contains("100 %"));
    }

    @Test
    public void apiResultsBecomePayloadsOrTypedErrors() {
        // An OK result with no data still completes with a VoidVo value instead of failing.
        assertTrue(run(ApiResultKt.toApiResult(Single.just(new ApiResult<VoidVo>("OK", null, null)))).values().get(0) instanceof VoidVo);

        // A known code without a message becomes an ApiResponseException whose alert text is that
        // code's string resource.
        Throwable notFound = run(ApiResultKt.toApiResult(Single.just(new ApiResult<String>("NOT_FOUND_INVITATION_CODE", null, null)))).errors().get(0);
        assertTrue(notFound instanceof ApiResponseException);
        assertTrue(ErrorHandlerKt.hasApiResultCode(notFound, ApiResultCode.NOT_FOUND_INVITATION_CODE));
        assertEquals(context.getString(R.string.err_not_found_invitation_code), ErrorHandlerKt.alertMsg(notFound));

        // A message from the server wins over the code's resource text, while the code string
        // stays readable.
        Throwable withMessage = run(ApiResultKt.toApiResult(Single.just(new ApiResult<String>("INSUFFICIENT_POINT_BALANCE", "Not enough points", null)))).errors().get(0);
        assertEquals("Not enough points", ErrorHandlerKt.alertMsg(withMessage));
        assertEquals("INSUFFICIENT_POINT_BALANCE", ErrorHandlerKt.apiResultCode(withMessage));

        // Offline, any failure is reported as a network error: also when the network is gone before
        // its capabilities are read.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities for the active network cover the first offline case; clearing all
        // networks below covers having none.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        assertTrue(run(ApiResultKt.toApiResult(Single.<ApiResult<String>>error(new IllegalStateException("x")))).errors().get(0) instanceof NetworkException);
        shadowOf(connectivity).clearAllNetworks();
        Throwable offline = run(ApiResultKt.toApiResult(Single.<ApiResult<String>>error(new IllegalStateException("x")))).errors().get(0);
        assertTrue(offline instanceof NetworkException);
        // The offline alert text equals that of a fresh NetworkException.
        assertEquals(new NetworkException().getAlertMessage(), ErrorHandlerKt.alertMsg(offline));
    }

    @Test
    public void errorHandlingPicksMessagesAndResetsTheSession() {
        HttpException http = new HttpException(Response.error(503, ResponseBody.create(null, "")));
        // A 503 response yields the server-error text with its status code in the h-suffix.
        assertEquals("Server error. Please try it later. (h503)", ErrorHandlerKt.alertMsg(http));
        // Inside a CompositeException an alert message wins over other causes.
        CompositeException composite = new CompositeException(new IllegalStateException("plain"), new LoginException("7"));
        // The LoginException's message is chosen over the plain cause, and with no API code in the
        // composite, apiResultCode is null.
        assertEquals("Failed to login. (x7)", ErrorHandlerKt.alertMsg(composite));
        assertNull(ErrorHandlerKt.apiResultCode(composite));

        FragmentActivity activity = activity();
        List<String> resets = observe(activity, AppServices.INSTANCE.getEventStreams().getResetStream());
        // handle with false returns false and emits no reset, as the 503 error does with the
        // default. Only the composite with the default returns true and sends exactly one reset.
        assertFalse(ErrorHandlerKt.handle(composite, "test", false));
        assertFalse(ErrorHandlerKt.handle(http, "test"));
        assertTrue(resets.isEmpty());
        assertTrue(ErrorHandlerKt.handle(composite, "test"));
        assertEquals(1, resets.size());
    }

    @Test
    public void missionLinksReachTheirStreams() {
        FragmentActivity activity = activity();
        EventStreams streams = AppServices.INSTANCE.getEventStreams();
        // All four streams are observed before any link, so a wrong dispatch would show up in
        // them.
        List<Boolean> tapjoy = observe(activity, streams.getTapjoyStream());
        List<Boolean> fyber = observe(activity, streams.getFyberStream());
        List<Boolean> ironSrc = observe(activity, streams.getIronSrcStream());
        List<Boolean> interstitial = observe(activity, streams.getInterstitialStream());
        DeepLinkHandler links = AppServices.INSTANCE.getDeepLinkHandler();

        links.handleMissionLink("lanrerex://openMission?name=offerwall_fyber");
        links.handleMissionLink("lanrerex://openMission?name=interstitial_ironsource");
        // The retired name and the link with another host are ignored, so only the first two links
        // reach a stream, once each.
        links.handleMissionLink("lanrerex://openMission?name=offerwall_retired");
        links.handleMissionLink("lanrerex://other?name=offerwall_tapjoy");
        assertEquals(Arrays.asList(true), fyber);
        assertEquals(Arrays.asList(true), interstitial);
        assertTrue(tapjoy.isEmpty() && ironSrc.isEmpty());

        // The home keeps exactly the missions handleMissionLink acts on.
        HomeVo home = new HomeVo(null,
                Arrays.asList(new GameMissionVo(true, null, "lanrerex://openMission?name=offerwall_tapjoy"),
                        new GameMissionVo(true, null, "lanrerex://openMission?name=offerwall_retired"),
                        new GameMissionVo(true, null, null)),
                Arrays.asList(new SimpleMissionVo(true, null, "x://openMission?name=interstitial_ironsource", false),
                        new SimpleMissionVo(true, null, "x://elsewhere?name=interstitial_ironsource", false)));
        // The game mission with the openMission link survives, while the retired name and the null
        // link are dropped. Of the simple missions only the openMission host stays, whatever its
        // scheme.
        home.removeUnknownLink();
        assertEquals(1, home.getGameMissions().size());
        assertEquals(1, home.getSimpleMissions().size());
    }

    @Test
    public void buffersKeepListsAndChoices() {
        EntityBuffer<CountryVo> countries = BufferRegistry.getCountryBuffer();
        countries.setAll(Arrays.asList(new CountryVo("id", "Indonesia", "Rp"), new CountryVo("ph", "Philippines", "PHP")));
        List<CountryVo> seen = new ArrayList<>();
        // observeById emits once on subscribe; seen then counts later emissions for that id.
        countries.observeById("ph").subscribe(seen::add);
        assertEquals("Philippines", countries.findById("ph").getName());
        assertNull(countries.findById("th"));

        // Choosing a country keeps the list, re-emits it, and the choice reads back.
        AppServices.INSTANCE.getPlayerRepository().setCountryId("ph");
        assertEquals("ph", AppServices.INSTANCE.getPlayerRepository().getCountryId());
        assertEquals("ph", AppServices.INSTANCE.getCountryIdPreference().get());
        assertEquals(2, countries.getList().size());
        assertEquals(2, seen.size());

        // An id missing from the new list is no longer a choice.
        countries.setAll(Arrays.asList(new CountryVo("id", "Indonesia", "Rp")));
        assertNull(AppServices.INSTANCE.getPlayerRepository().getCountryId());
        assertEquals(2, seen.size());
    }
}
