package com.lanrerex.ad.game.adnetwork;

import android.content.ClipData;
import android.os.Bundle;

import com.lanrerex.ad.game.event.ThrottledEventSource;

import kotlin.Pair;

/**
 * Holds one ThrottledEventSource per kind of event. Each getter always returns the same instance,
 * so subscribers share it.
 */
public final class EventStreams {
    /**
     * Most streams pass true to the constructor. logStream and navigationStream use the
     * no-argument form instead.
     */
    private final ThrottledEventSource<Boolean> debugMenuStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> eventStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> logStream = new ThrottledEventSource<>();
    private final ThrottledEventSource<Bundle> bundleStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Boolean> interstitialStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Boolean> ironSrcStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Pair<String, Bundle>> navigationStream = new ThrottledEventSource<>();
    private final ThrottledEventSource<Boolean> offerwallStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> resetStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Boolean> sdkStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> urlStream = new ThrottledEventSource<>(true);

    public final void emitReset() {
        // The empty string is only a signal and carries no data.
        this.resetStream.send("");
    }

    public final ThrottledEventSource<String> getUrlStream() {
        return this.urlStream;
    }

    public final ThrottledEventSource<Boolean> getSdkStream() {
        return this.sdkStream;
    }

    public final ThrottledEventSource<Boolean> getInterstitialStream() {
        return this.interstitialStream;
    }

    public final ThrottledEventSource<Boolean> getOfferwallStream() {
        return this.offerwallStream;
    }

    public final ThrottledEventSource<Boolean> getIronSrcStream() {
        return this.ironSrcStream;
    }

    public final ThrottledEventSource<Boolean> getDebugMenuStream() {
        return this.debugMenuStream;
    }

    public final ThrottledEventSource<Bundle> getBundleStream() {
        return this.bundleStream;
    }

    public final ThrottledEventSource<String> getEventStream() {
        return this.eventStream;
    }

    public final ThrottledEventSource<String> getResetStream() {
        return this.resetStream;
    }

    public final ThrottledEventSource<String> getLogStream() {
        return this.logStream;
    }

    public final ThrottledEventSource<Pair<String, Bundle>> getNavigationStream() {
        return this.navigationStream;
    }

    public final void emitEvent(String event) {
        this.eventStream.send(event);
    }

    public final void emitBundle(Bundle bundle) {
        this.bundleStream.send(bundle);
    }

    public final void emitUrl(String url) {
        // A null url is dropped and never sent.
        if (url != null) {
            this.urlStream.send(url);
        }
    }

    public final void postLog(String message) {
        // send runs later on the handler's thread, so this returns before subscribers see the
        // message. It may be called from any thread.
        AppServices.INSTANCE.getHandler().post(() -> getLogStream().send(message));
    }

    public final void postNavigation(String text, Bundle bundle) {
        // Same deferral as postLog. The text and bundle reach subscribers as one Pair.
        AppServices.INSTANCE.getHandler().post(() -> getNavigationStream().send(new Pair<>(text, bundle)));
    }

    public final void emitSdk() {
        // The boolean streams always send true, so only the arrival of an event matters.
        this.sdkStream.send(true);
    }

    public final void emitInterstitial() {
        this.interstitialStream.send(true);
    }

    public final void emitOfferwall() {
        this.offerwallStream.send(true);
    }

    public final void emitIronSrc() {
        this.ironSrcStream.send(true);
    }

    public final void emitDebugMenu() {
        this.debugMenuStream.send(true);
    }

    public final void copyToClipboard(String text) {
        AppServices.INSTANCE.getClipboardManager().setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
