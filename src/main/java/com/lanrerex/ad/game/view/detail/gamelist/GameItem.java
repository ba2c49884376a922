/*
 * A list cell for one game: it inflates a GameItemBindingBase view and fills it with the stored
 * GameVo and the cell's event handlers.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.GameItemBindingBase;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

import kotlin.jvm.internal.Intrinsics;

public final class GameItem extends CellItem {
   private final GameVo game;

   public GameItem(GameVo vo) {
      // Tags the cell with CellType.Game before the argument check runs.
      super(CellType.Game, null, 2, null);
      Intrinsics.checkParameterIsNotNull(vo, "vo");
      this.game = vo;
   }

   @Override
   public void bind(ViewDataBinding binding, CellEvents event) {
      Intrinsics.checkParameterIsNotNull(binding, "vdb");
      Intrinsics.checkParameterIsNotNull(event, "event");
      GameItemBindingBase itemBinding;
      // A binding of any other type is ignored, so binding this item to the wrong view does
      // nothing instead of throwing.
      if (binding instanceof GameItemBindingBase) {
         itemBinding = (GameItemBindingBase)binding;
      } else {
         itemBinding = null;
      }

      if (itemBinding != null) {
         itemBinding.setGame(this.game);
         itemBinding.setEvents(event);
      }

   }

   @Override
   public ViewDataBinding createBinding(ViewGroup viewGroup) {
      Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
      // attachToRoot is false, so the view is not added to viewGroup here; the caller holding the
      // returned binding decides where it goes.
      GameItemBindingBase itemBinding = GameItemBindingBase.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
      Intrinsics.checkExpressionValueIsNotNull(itemBinding, "GameItemBinding.inflate(…flater, viewGroup, false)");
      return itemBinding;
   }

   /**
    * Equality follows the wrapped GameVo; an object of any other type, or null, is unequal.
    */
   @Override
   public boolean equals(Object other) {
      GameItem item;
      if (other instanceof GameItem) {
         item = (GameItem)other;
      } else {
         item = null;
      }

      if (item != null) {
         return Intrinsics.areEqual(this.game, item.game);
      }

      return false;
   }
}
