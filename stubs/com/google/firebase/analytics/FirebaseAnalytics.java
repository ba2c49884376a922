// Stand-in for Firebase Analytics (firebase-analytics; the real one uploads to Google's servers).
// logEvent keeps every event it got, in order, for tests and the run to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Every logged event, oldest first: its name and a copy of its parameters. */
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Keeps any name, unlike the real logEvent, which drops events with invalid or reserved
        // names.
        events.add(Pair.create(name, params != null ? new Bundle(params) : null));
    }
}
