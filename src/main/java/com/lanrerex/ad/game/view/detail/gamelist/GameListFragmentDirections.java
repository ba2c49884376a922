/*
 * Builds the navigation action from the game list screen to the goods list screen for one game.
 * Callers go through the Companion's actionToGameGoods, which wraps the id in a private
 * NavDirections. Its action id picks the destination and its arguments carry the id under the key
 * "gameId". Two actions are equal when their ids are equal, so navigation code can compare them.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanrerex.ad.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameListFragmentDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final NavDirections actionToGameGoods(String gameId) {
      return new ActionGameGoodsList(gameId);
    }
  }

  private static final class ActionGameGoodsList implements NavDirections {
    private final String gameId;

    public ActionGameGoodsList(String gameId) {
      this.gameId = gameId;
    }

    @Override
    public int getActionId() {
      return R.id.action_game_list_fragment_dest_to_game_goods_list_fragment_dest;
    }

    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // A null id is stored as is, so the receiver reads a null string under this key.
      result.putString("gameId", this.gameId);
      return result;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof ActionGameGoodsList) {
          ActionGameGoodsList other = (ActionGameGoodsList) o;
          if (Intrinsics.areEqual((Object) gameId, (Object) other.gameId)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      String id = gameId;
      // A null id hashes to 0, which keeps this consistent with equals treating two null ids as
      // equal.
      return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
      return "ActionGameListFragmentDestToGameGoodsListFragmentDest(gameId=" + gameId + ")";
    }
  }
}
