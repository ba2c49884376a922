/*
 * Supplies a navigation action from the game goods list to the point history destination, carrying
 * one optional point-history id. Callers use the Companion factory, which wraps the id in a
 * private NavDirections class whose action id and Bundle the navigation library reads.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrerex.ad.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameGoodsListFragmentDirections {
   public static final Companion companion = new Companion(null);

   /**
    * Value type for the action: two instances are equal when their ids are equal, including when
    * both ids are null.
    */
   private static final class ActionGameGoodsListFragmentDestToPointHistoryFragmentDest implements NavDirections {
      private final String focusPtHistoryId;

      public ActionGameGoodsListFragmentDestToPointHistoryFragmentDest(String focusPtHistoryId) {
         this.focusPtHistoryId = focusPtHistoryId;
      }

      @Override
      public int getActionId() {
         return R.id.action_game_goods_list_fragment_dest_to_point_history_fragment_dest;
      }

      @Override
      public Bundle getArguments() {
         Bundle bundle = new Bundle();
         // The key must match the argument name the destination reads; a null id is stored as a
         // null string.
         bundle.putString("focusPtHistoryId", this.focusPtHistoryId);
         return bundle;
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         check: {
            if (this != other) {
               boolean isInstance = other instanceof ActionGameGoodsListFragmentDestToPointHistoryFragmentDest;
               boolean notEqual = false;
               result = notEqual;
               if (!isInstance) {
                  break check;
               }

               if (!Intrinsics.areEqual(this.focusPtHistoryId, ((ActionGameGoodsListFragmentDestToPointHistoryFragmentDest)other).focusPtHistoryId)) {
                  result = notEqual;
                  break check;
               }
            }

            result = true;
         }

         return result;
      }

      @Override
      public int hashCode() {
         // A null id hashes to 0, which matches equals treating two null ids as equal.
         String id = this.focusPtHistoryId;
         int hash;
         if (id != null) {
            hash = id.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("ActionGameGoodsListFragmentDestToPointHistoryFragmentDest(focusPtHistoryId=");
         builder.append(this.focusPtHistoryId);
         builder.append(")");
         return builder.toString();
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the action typed as NavDirections, so callers never see the private class.
       */
      public final NavDirections actionGameGoodsListFragmentDestToPointHistoryFragmentDest(String focusPtHistoryId) {
         return new ActionGameGoodsListFragmentDestToPointHistoryFragmentDest(focusPtHistoryId);
      }
   }
}
