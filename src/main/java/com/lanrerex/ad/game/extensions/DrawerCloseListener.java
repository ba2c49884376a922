package com.lanrerex.ad.game.extensions;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lanrerex.ad.game.adnetwork.AppServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Locks the drawer closed and disables the root view. Once the drawer has closed,
 * unlocks it, stops listening and posts the callback.
 */
public final class DrawerCloseListener implements DrawerLayout.DrawerListener {
    private final View root;
    private final DrawerLayout drawer;
    private final Function0<Unit> callback;

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
        // Removing this listener means the callback fires for one close only.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawer.removeDrawerListener(this);
        // The callback is posted, so it runs after this listener callback has returned.
        AppServices.INSTANCE.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                getRoot().setEnabled(true);
                getCallback().invoke();
            }
        });
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public DrawerCloseListener(View root, DrawerLayout drawer, Function0<Unit> callback) {
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(drawer, "drawer");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.root = root;
        this.drawer = drawer;
        this.callback = callback;
        // The root is disabled and the drawer locked closed before closing, so neither
        // can be used while it closes.
        this.root.setEnabled(false);
        this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Registered before closeDrawers so the resulting onDrawerClosed reaches this listener.
        this.drawer.addDrawerListener(this);
        this.drawer.closeDrawers();
    }

    public final View getRoot() {
        return this.root;
    }
}
