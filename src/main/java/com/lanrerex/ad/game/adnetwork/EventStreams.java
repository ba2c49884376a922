/*
 * Serves as a single hub of ThrottledEventSource streams shared through AppServices. Producers
 * call the emit and post methods, and consumers obtain a stream through its getter and subscribe
 * to it. Streams typed Boolean only ever receive true, so they act as bare signals. The reset
 * stream works the same way with an empty string. postLog and postAnalyticsEvent do not send
 * directly: they queue the send on the AppServices handler, so subscribers see those values after
 * the caller returns.
 */
package com.lanrerex.ad.game.adnetwork;

import android.content.ClipData;
import android.os.Bundle;

import com.lanrerex.ad.game.event.ThrottledEventSource;

import kotlin.Pair;

public final class EventStreams {
    /**
     * Most streams pass true to the constructor. logStream and analyticsStream use the
     * no-argument form instead.
     */
    private final ThrottledEventSource<Boolean> tapjoyStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> shareStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> logStream = new ThrottledEventSource<>();
    private final ThrottledEventSource<Bundle> bundleStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Boolean> interstitialStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Boolean> ironSrcStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Pair<String, Bundle>> analyticsStream = new ThrottledEventSource<>();
    private final ThrottledEventSource<Boolean> interstitialClosedStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> resetStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<Boolean> fyberStream = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<String> urlStream = new ThrottledEventSource<>(true);

    /**
     * The empty string carries no data: it only marks that a reset happened.
     */
    public final void emitReset() {
        this.resetStream.send("");
    }

    public final ThrottledEventSource<String> getUrlStream() {
        return this.urlStream;
    }

    public final ThrottledEventSource<Boolean> getFyberStream() {
        return this.fyberStream;
    }

    public final ThrottledEventSource<Boolean> getInterstitialStream() {
        return this.interstitialStream;
    }

    public final ThrottledEventSource<Boolean> getInterstitialClosedStream() {
        return this.interstitialClosedStream;
    }

    public final ThrottledEventSource<Boolean> getIronSrcStream() {
        return this.ironSrcStream;
    }

    public final ThrottledEventSource<Boolean> getTapjoyStream() {
        return this.tapjoyStream;
    }

    public final ThrottledEventSource<Bundle> getBundleStream() {
        return this.bundleStream;
    }

    public final ThrottledEventSource<String> getShareStream() {
        return this.shareStream;
    }

    public final ThrottledEventSource<String> getResetStream() {
        return this.resetStream;
    }

    public final ThrottledEventSource<String> getLogStream() {
        return this.logStream;
    }

    public final ThrottledEventSource<Pair<String, Bundle>> getAnalyticsStream() {
        return this.analyticsStream;
    }

    /**
     * Unlike emitUrl, this passes whatever text it receives, null included, straight to the share
     * stream.
     */
    public final void emitShareText(String text) {
        this.shareStream.send(text);
    }

    public final void emitBundle(Bundle bundle) {
        this.bundleStream.send(bundle);
    }

    /**
     * A null URL is dropped, so this method never puts null on the URL stream.
     */
    public final void emitUrl(String url) {
        if (url != null) {
            this.urlStream.send(url);
        }
    }

    /**
     * The message is captured now and sent later on the handler's thread, which need not be the
     * caller's thread.
     */
    public final void postLog(String message) {
        AppServices.INSTANCE.getHandler().post(() -> getLogStream().send(message));
    }

    public final void postAnalyticsEvent(String name, Bundle params) {
        // Same deferral as postLog. The name and params reach subscribers as one Pair.
        AppServices.INSTANCE.getHandler().post(() -> getAnalyticsStream().send(new Pair<>(name, params)));
    }

    /**
     * Each of these emit methods sends the constant true, so subscribers should react to the event
     * itself rather than its value.
     */
    public final void emitFyber() {
        this.fyberStream.send(true);
    }

    public final void emitInterstitial() {
        this.interstitialStream.send(true);
    }

    public final void emitInterstitialClosed() {
        this.interstitialClosedStream.send(true);
    }

    public final void emitIronSrc() {
        this.ironSrcStream.send(true);
    }

    public final void emitTapjoy() {
        this.tapjoyStream.send(true);
    }

    /**
     * Replaces the clipboard's primary clip with plain text labelled "text".
     */
    public final void copyToClipboard(String text) {
        AppServices.INSTANCE.getClipboardManager().setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
