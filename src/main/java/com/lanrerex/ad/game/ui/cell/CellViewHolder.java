/*
 * Keeps the data binding of one row, so later binds can reach it without inflating again.
 */
package com.lanrerex.ad.game.ui.cell;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CellViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final T binding;

    public final T getBinding() {
        return this.binding;
    }

    public CellViewHolder(T binding) {
        // The binding's root view becomes the row view that RecyclerView lays out.
        super(binding.getRoot());
        this.binding = binding;
    }
}
