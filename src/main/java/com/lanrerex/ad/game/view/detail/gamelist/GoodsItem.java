/*
 * A list cell that shows one goods entry: createBinding inflates the goods cell layout, and bind
 * pushes the entry and the shared click handler into it.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.GoodsCellBinding;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.CellType;

public final class GoodsItem extends CellItem {
  private final GoodsVo goods;

  public GoodsItem(GoodsVo vo) {
    // mask 2: the second argument takes its default value
    super(CellType.GameItems, null, 2, null);
    this.goods = vo;
  }

  @Override
  public ViewDataBinding createBinding(ViewGroup viewGroup) {
    // Passing false leaves attaching the view to the list; the parent only supplies layout
    // parameters.
    GoodsCellBinding inflate = GoodsCellBinding.inflate(
        LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

    return inflate;
  }

  @Override
  public void bind(ViewDataBinding vdb, CellEvents event) {
    GoodsCellBinding binding = vdb instanceof GoodsCellBinding ? (GoodsCellBinding) vdb
                                                               : null;
    // A binding of any other type is left untouched.
    if (binding != null) {
      binding.setGoods(goods);
      binding.setClickListener(event);
    }
  }
}
