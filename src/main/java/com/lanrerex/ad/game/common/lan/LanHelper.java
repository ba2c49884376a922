package com.lanrerex.ad.game.common.lan;

import android.content.Context;

import com.lanrerex.ad.game.adnetwork.AppServices;

import k.x.d.Intrinsics;

import vendor.lan.sdk.core.board.LogCallback;

public final class LanHelper {
    private LanHelper() {

    }

    public final void reset() {
    }

    public final void initialize(Context context) {
        Intrinsics.b(context, "context");
    }

    /**
     * This is the only instance, because the constructor is private. reset and initialize
     * currently do nothing.
     */
    public final static LanHelper instance = new LanHelper();

    static {
        new LogCallback() {
            @Override
            public void onMessage(String message) {
                if (message != null) {
                    AppServices.INSTANCE.getConfigStore().append(message);
                }
            }
        };
    }
}
