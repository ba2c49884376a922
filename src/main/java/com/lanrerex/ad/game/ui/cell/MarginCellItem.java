/*
 * Fills a spacer row whose size is fixed when the item is built and set into the layout's margin
 * variable on each bind.
 */
package com.lanrerex.ad.game.ui.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.MarginCellBinding;

public final class MarginCellItem extends CellItem {
    private final int margin;

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        MarginCellBinding binding = MarginCellBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return binding;
    }

    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
        // A binding of any other type is ignored rather than cast, so a mismatched holder leaves
        // the row unchanged.
        MarginCellBinding binding = (MarginCellBinding)(vdb instanceof MarginCellBinding ? vdb : null);
        if (binding != null) {
            binding.setMargin(Integer.valueOf(this.margin));
        }

    }

    public MarginCellItem(int margin) {
        // Every margin cell has the empty key, so the diff treats any two margin cells as the same
        // row.
        super(CellType.Margin, "");
        this.margin = margin;
    }
}
