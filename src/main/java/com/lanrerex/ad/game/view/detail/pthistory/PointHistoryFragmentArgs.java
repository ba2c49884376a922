/*
 * Navigation arguments for the point history screen. They carry one possibly null
 * focusPtHistoryId, which fromBundle reads from a Bundle, and equals, hashCode and toString depend
 * only on that id.
 */
package com.lanrerex.ad.game.view.detail.pthistory;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointHistoryFragmentArgs implements NavArgs {
    private final String focusPtHistoryId;
    public static final Companion Companion = new Companion(null);

    public final String getFocusPtHistoryId() {
        return this.focusPtHistoryId;
    }

    /**
     * Static entry point that delegates to the Companion, so callers need no companion reference.
     */
    public static final PointHistoryFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public PointHistoryFragmentArgs(String focusPtHistoryId) {
        this.focusPtHistoryId = focusPtHistoryId;
    }

    @Override
    public String toString() {
        return "PointHistoryFragmentArgs(focusPtHistoryId=" + this.focusPtHistoryId + ")";
    }

    @Override
    public int hashCode() {
        String id = this.focusPtHistoryId;
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the other object must be of this class
        // and hold an equal id, where null equals only null.
        if(this != o) {
            if(o instanceof PointHistoryFragmentArgs) {
                PointHistoryFragmentArgs other = (PointHistoryFragmentArgs)o;
                if(Intrinsics.areEqual((Object)this.focusPtHistoryId, (Object)other.focusPtHistoryId))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {
        public final PointHistoryFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader before reading lets the Bundle unparcel values using this
            // app's classes.
            bundle.setClassLoader(PointHistoryFragmentArgs.class.getClassLoader());
            // The key must be present, but its value may be null: a bundle mapping
            // focusPtHistoryId to null gives args with a null id, while a missing key throws
            // IllegalArgumentException.
            if(!bundle.containsKey("focusPtHistoryId"))
                throw new IllegalArgumentException("Required argument \"focusPtHistoryId\" is missing and does not have an android:defaultValue");
            String focusPtHistoryId = bundle.getString("focusPtHistoryId");
            return new PointHistoryFragmentArgs(focusPtHistoryId);
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
