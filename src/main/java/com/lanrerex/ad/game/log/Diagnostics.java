/*
 * Builds a fresh three-line text on every call: the user id from the shared app services, the
 * device model with its platform SDK level, and a fixed app line.
 */
package com.lanrerex.ad.game.log;

import android.os.Build;

import com.lanrerex.ad.game.adnetwork.AppServices;

/**
 * Device, app and session state appended to error and warning reports.
 */
public final class Diagnostics {
    public static final Diagnostics instance = new Diagnostics();

    private Diagnostics() {
    }

    public final String report() {
        return "uid: " + AppServices.INSTANCE.getFirebaseManager().getUserId()
                + "\ndevice: " + Build.MODEL + " Android/" + Build.VERSION.SDK_INT
                + "\napp: 1.75.3 7503";
    }
}
