/*
 * Builds the navigation actions leading out of the main screen for the Navigation component.
 * Companion's methods return NavDirections: four wrap only an action id, and the point-history one
 * also carries a focusPtHistoryId string in its arguments bundle. The private action class gives
 * value equality on that id, so two directions with the same id compare and hash as equal.
 */
package com.lanrerex.ad.game.view.main;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrerex.ad.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentDirections {

    /**
     * Single shared instance through which callers reach the factory methods.
     */
    public static final Directions Companion = new Directions(null);

    public static final class Directions {
        private Directions() {
        }

        /**
         * Public constructor used to create Companion; the marker is ignored and the call goes to
         * the private constructor.
         */
        public Directions(final DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionToDebug() {
            return new ActionOnlyNavDirections(R.id.action_main_fragment_dest_to_debug_fragment_dest);
        }

        /**
         * focusPtHistoryId may be null; it is stored as given and put into the bundle unchanged.
         */
        public final NavDirections actionToPointHistory(final String focusPtHistoryId) {
            return new ActionMainFragmentDestToPointHistoryFragmentDest(focusPtHistoryId);
        }

        public final NavDirections actionToGameList() {
            return new ActionOnlyNavDirections(R.id.action_main_fragment_dest_to_game_list_fragment_dest);
        }

        public final NavDirections actionToHelp() {
            return new ActionOnlyNavDirections(R.id.action_main_fragment_dest_to_help_fragment_dest);
        }

        public final NavDirections actionToRedeemCode() {
            return new ActionOnlyNavDirections(R.id.action_main_fragment_dest_to_redeem_code_fragment_dest);
        }
    }

    private static final class ActionMainFragmentDestToPointHistoryFragmentDest implements NavDirections {
        private final String focusPtHistoryId;

        public ActionMainFragmentDestToPointHistoryFragmentDest(final String focusPtHistoryId) {
            this.focusPtHistoryId = focusPtHistoryId;
        }

        @Override
        public Bundle getArguments() {
            // A new bundle is built on each call, holding only the one string under the key
            // focusPtHistoryId.
            final Bundle bundle = new Bundle();
            bundle.putString("focusPtHistoryId", focusPtHistoryId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_main_fragment_dest_to_point_history_fragment_dest;
        }

        @Override
        public boolean equals(Object o) {
            // The same instance, or another instance of this class with an equal id (null matching
            // null), falls through to true; anything else returns false.
            label2:
            {
                if (this != o) {
                    if (o instanceof ActionMainFragmentDestToPointHistoryFragmentDest) {
                        final ActionMainFragmentDestToPointHistoryFragmentDest actionMainFragmentDestToPointHistoryFragmentDest = (ActionMainFragmentDestToPointHistoryFragmentDest) o;
                        if (Intrinsics.areEqual((Object) focusPtHistoryId, (Object) actionMainFragmentDestToPointHistoryFragmentDest.focusPtHistoryId)) {
                            break label2;
                        }
                    }
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            final String focusPtHistoryId = this.focusPtHistoryId;
            // A null id hashes to 0, which matches equals, where two null ids count as equal.
            return (focusPtHistoryId != null) ? focusPtHistoryId.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "ActionMainFragmentDestToPointHistoryFragmentDest(focusPtHistoryId=" + focusPtHistoryId + ")";
        }
    }
}
