/*
 * Supplies an empty row, which the adapter uses as a fallback whenever it cannot build the binding
 * for a view type.
 */
package com.lanrerex.ad.game.ui.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.NullCellBinding;

public final class NullCellItem extends CellItem {

    @Override
    public ViewDataBinding createBinding(ViewGroup viewGroup) {
        NullCellBinding binding = NullCellBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return binding;
    }

    /**
     * Binding does nothing, since the layout has no variables to fill.
     */
    @Override
    public void bind(ViewDataBinding vdb, CellEvents event) {
    }

    public NullCellItem() {
        super(CellType.Null, "");
    }

}
