/*
 * Each log call posts an analytics event through the AppServices event streams and hands text to
 * Logger, which writes it later on the app handler. buildReport builds error and warning text from
 * the step, the data and the two static trails. So the screens and actions recorded by pushScreen
 * and pushAction just before a failure go out with it.
 */
package com.lanrerex.ad.game.log;

import android.os.Bundle;

import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.extensions.BundleKt;
import com.lanrerex.ad.game.adnetwork.AppServices;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends named events to the event streams and writes detailed text through Logger. Error and
 * warning reports also carry short trails of recent screens and actions.
 */
public final class AnalyticsLogger {
    /**
     * Each trail holds at most six entries: before a push, a list longer than five is cut to its
     * last five.
     */
    private static List<String> screenTrail = new ArrayList<>();
    private static List<String> actionTrail = new ArrayList<>();

    public static final void logSuccess(LogTag logTag) {
        Intrinsics.checkParameterIsNotNull(logTag, "tag");
        Bundle bundleOf = BundleKt.bundleOf(TuplesKt.to("name", logTag.name()));
        AppServices.INSTANCE.getEventStreams().postAnalyticsEvent("logSuccess", bundleOf);
        Logger.INSTANCE.info("logSuccess", BundleKt.logStr(bundleOf));
    }

    public static final void logError(LogTag logTag, String step, String data) {
        Intrinsics.checkParameterIsNotNull(logTag, "tag");
        Intrinsics.checkParameterIsNotNull(step, "step");
        // Only the error event carries step and data; the warning event sends just the name.
        Bundle bundleOf = BundleKt.bundleOf(TuplesKt.to("name", logTag.name()), TuplesKt.to("step", step), TuplesKt.to("data", data));
        AppServices.INSTANCE.getEventStreams().postAnalyticsEvent("logError", bundleOf);
        Logger.INSTANCE.error(logTag.name(), buildReport(step, data));
    }

    public static final void logErrorException(LogTag logTag, String step, Throwable error) {
        Intrinsics.checkParameterIsNotNull(logTag, "tag");
        Intrinsics.checkParameterIsNotNull(step, "step");
        // A null error gives null data, which buildReport prints as the text null at the end of
        // the report.
        logError(logTag, step, error != null ? ErrorHandlerKt.logStr(error) : null);
    }

    public static final void pushScreen(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        if (screenTrail.size() > 5) {
            screenTrail = new ArrayList<>(screenTrail.subList(screenTrail.size() - 5, screenTrail.size()));
        }
        screenTrail.add(name);
    }

    public static final void pushAction(String name, String detail) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        if (actionTrail.size() > 5) {
            actionTrail = new ArrayList<>(actionTrail.subList(actionTrail.size() - 5, actionTrail.size()));
        }
        List<String> list = actionTrail;
        // A null detail appears in the trail as "name (null)".
        list.add(name + " (" + detail + ')');
    }

    public static final void pushAction(String name) {
        pushAction(name, null);
    }

    /**
     * Entry point for callers that pass a default mask; bit 2 set means detail was left out, and
     * it becomes null.
     */
    public static void pushAction$default(String name, String detail, int mask, Object marker) {
        if ((mask & 2) != 0) {
            detail = null;
        }
        pushAction(name, detail);
    }

    private static final String buildReport(String step, String data) {
        // For step load, screens [Home, Shop] and actions [buy (gem)], the lines read "step:
        // step_load", "screen: Home -> Shop", "action: buy (gem)", followed by the data; limit -1
        // means no truncation.
        return "step: " + ("step_" + step) + "\nscreen: " + CollectionsKt.joinToString(screenTrail, " -> ", "", "", -1, "...", null) + "\naction: " + CollectionsKt.joinToString(actionTrail, " -> ", "", "", -1, "...", null) + '\n' + data;
    }

    public static final void logWarning(LogTag logTag, String step, String data) {
        Intrinsics.checkParameterIsNotNull(logTag, "tag");
        Intrinsics.checkParameterIsNotNull(step, "step");
        Bundle bundleOf = BundleKt.bundleOf(TuplesKt.to("name", logTag.name()));
        AppServices.INSTANCE.getEventStreams().postAnalyticsEvent("logWarning", bundleOf);
        Logger.INSTANCE.warning(logTag.name(), buildReport(step, data));
    }
}
