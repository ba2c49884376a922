package com.lanrerex.ad.game.common.lan;

import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanrerex.ad.game.adnetwork.AppServices;

import java.util.Locale;

import app.AppConfig;
import app.board.ServerConfig;
import app.log.DebugLog;
import jp.quatenex.common.android.notice.notification.NotificationRequester;
import kotlin.jvm.internal.Intrinsics;

import vendor.lan.sdk.core.board.LogCallback;

public final class LanHelper {
    private static LogCallback logCallback;
    private boolean started;

    private LanHelper() {

    }

    /**
     * Points the notice SDK at the signed-in user and at the notice server of the remote config,
     * then requests the notices: all new ones the first time after start, only immediate ones later.
     */
    public final void reset() {
        AppConfig.setUserId(AppServices.INSTANCE.getFirebaseManager().getUserId());
        AppConfig.setServerUrl(FirebaseRemoteConfig.getInstance().getString("notice_base_url"));
        new NotificationRequester(started ? NotificationRequester.RequestType.POLLING : NotificationRequester.RequestType.STARTUP).executeParallel();
        started = true;
    }

    /**
     * Fills the notice SDK's config from the app. Links that the SDK doesn't open go to the app's
     * URL stream, and the board opens with the app's header.
     */
    public final void initialize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        AppConfig.init(context.getApplicationContext(), Locale.getDefault(), AppServices.INSTANCE.getAppConfig().isDebugToast());
        AppConfig.setLogCallback(logCallback);
        AppConfig.setNoticeListener(url -> AppServices.INSTANCE.getEventStreams().emitUrl(url));
        AppConfig.setLinkHandler((id, url, type) -> DebugLog.log("notice " + id + " (" + type + ") link: " + url));
        ServerConfig.setActivityClass(NoticeBoardActivity.class);
        NotificationRequester.watch((Application) context.getApplicationContext());
        started = false;
    }

    /**
     * This is the only instance, because the constructor is private.
     */
    public final static LanHelper instance = new LanHelper();

    static {
        logCallback = new LogCallback() {
            @Override
            public void onMessage(String message) {
                if (message != null) {
                    AppServices.INSTANCE.getEventStreams().postLog(message);
                }
            }
        };
    }
}
