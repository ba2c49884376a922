/*
 * Wraps a fragment as a zero-argument Kotlin function; super(0) passes that arity to the Kotlin
 * lambda base, and invoke returns the same stored fragment on every call.
 */
package com.lanrerex.ad.game.view.detail.help;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the given fragment itself as the owner of the view model store.
public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    /**
     * Always the fragment passed in, never its parent, so the view model lives in that fragment's
     * own store.
     */
    final Fragment fragment;

    public FragmentProvider(Fragment f) {
        super(0);
        fragment = f;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

}
