/*
 * Holds the navigation arguments for the goods list screen: a single, non-null game id. fromBundle
 * reads it from a Bundle and throws IllegalArgumentException on a missing or null value instead of
 * building the object.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsListArgs implements NavArgs {
   public static final Companion companion = new Companion(null);
   private final String gameId;

   public GoodsListArgs(String gameId) {
      // The constructor rejects null, so every instance carries a game id.
      Intrinsics.checkParameterIsNotNull(gameId, "gameId");
      this.gameId = gameId;
   }

   public static final GoodsListArgs fromBundle(Bundle bundle) {
      return companion.fromBundle(bundle);
   }

   public final String getGameId() {
      return this.gameId;
   }

   @Override
   public boolean equals(Object other) {
      boolean isInstance;
      boolean result;
      check: {
         if (this != other) {
            isInstance = other instanceof GoodsListArgs;
            boolean notEqual = false;
            result = notEqual;
            if (!isInstance) {
               break check;
            }

            // Two instances are equal when their game ids are equal.
            if (!Intrinsics.areEqual(this.gameId, ((GoodsListArgs)other).gameId)) {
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
      String id = this.gameId;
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
      builder.append("GameGoodsListFragmentArgs(gameId=");
      builder.append(this.gameId);
      builder.append(")");
      return builder.toString();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final GoodsListArgs fromBundle(Bundle bundle) {
         Intrinsics.checkParameterIsNotNull(bundle, "bundle");
         // The class loader is set before any value is read, so the Bundle can unparcel values
         // whose classes come from the app.
         bundle.setClassLoader(GoodsListArgs.class.getClassLoader());
         // A missing key and a key mapped to null are separate failures, each with its own
         // message.
         if (bundle.containsKey("gameId")) {
            String id = bundle.getString("gameId");
            if (id != null) {
               return new GoodsListArgs(id);
            } else {
               throw new IllegalArgumentException("Argument \"gameId\" is marked as non-null but was passed a null value.");
            }
         } else {
            throw new IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue");
         }
      }
   }
}
