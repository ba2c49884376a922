/*
 * Binds the "debugItems" attribute: wraps each debug menu item in a DebugCellItem for the
 * RecyclerView's CellDataAdapter, and ignores a null list.
 */
@file:JvmName("DebugListKt")

package com.lanrerex.ad.game.view.debug

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrerex.ad.game.ui.cell.CellDataAdapter

@BindingAdapter("debugItems")
fun submitDebugItems(recyclerView: RecyclerView, items: List<DebugMenuItem>?) {
    items?.let {
        (recyclerView.adapter as CellDataAdapter).submitList(it.map { DebugCellItem(it) })
    }
}
