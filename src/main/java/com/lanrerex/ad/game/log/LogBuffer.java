/*
 * Keeps recent log text in a static in-memory list that dump joins into one string. Every entry
 * point trims first, then appends a marker line and the message, so each message takes two lines.
 */
package com.lanrerex.ad.game.log;

import com.lanrerex.ad.game.AdPolicy;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LogBuffer {
    public static final LogBuffer instance = new LogBuffer();

    private static List<String> lines = new ArrayList<>();

    private LogBuffer() {
    }

    // Keeps only the latest 100 lines once the buffer exceeds 200.
    private final void trimBuffer() {
        // Trimming runs before each two-line append, so the list peaks at 202 lines and is then
        // cut to its last 100.
        if (lines.size() > 200) {
            lines = new ArrayList<>(lines.subList(lines.size() - 100, lines.size()));
        }
    }

    public final String dump() {
        // this.lines reads the static list; each marker starts with a newline, so the dump shows
        // blank lines between entries.
        return CollectionsKt.joinToString(this.lines, "\n", "", "", -1, "...", null);
    }

    public final void error(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        trimBuffer();
        lines.add("\n!!!!!! e !!!!!!");
        lines.add(str);
    }

    public final void info(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        trimBuffer();
        lines.add("\n*** i ***");
        lines.add(str);
        // Only info messages are also passed to ResourceHelper, and only when the debug toast is on.
        if (AdPolicy.instance.isDebugToastEnabled()) {
            ResourceHelper.logString(str);
        }
    }

    public final void warning(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        trimBuffer();
        lines.add("\n====== w ======");
        lines.add(str);
    }
}
