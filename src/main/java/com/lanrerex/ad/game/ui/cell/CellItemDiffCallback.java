/*
 * Tells ListAdapter how to match old and new cells when the list is replaced.
 */
package com.lanrerex.ad.game.ui.cell;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CellItemDiffCallback extends DiffUtil.ItemCallback<CellItem> {

    @Override
    public boolean areContentsTheSame(CellItem oldItem, CellItem newItem) {
        // Intrinsics.areEqual falls back to CellItem.equals, which always returns false, so
        // matched cells are always rebound.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(CellItem oldItem, CellItem newItem) {
        // Two cells count as the same row when both type and key match, so keyless cells of one
        // type, whose key is "", all match each other.
        return (oldItem.getCellType() == newItem.getCellType()) && Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
    }

}
