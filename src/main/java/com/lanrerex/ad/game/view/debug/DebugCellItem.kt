/*
 * Turns one debug menu item into a list cell: the adapter asks it for an inflated row binding,
 * then binds the item and the cell events into that row's layout variables.
 */
package com.lanrerex.ad.game.view.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lanrerex.ad.game.binding.ItemDebugCellBinding
import com.lanrerex.ad.game.ui.cell.CellEvents
import com.lanrerex.ad.game.ui.cell.CellItem
import com.lanrerex.ad.game.ui.cell.CellType

/**
 * List row of one debug menu item; a tap posts the item to the adapter's CellEvents.
 */
class DebugCellItem(private val item: DebugMenuItem) : CellItem(CellType.DebugItem, item.label) {

    override fun createBinding(viewGroup: ViewGroup): ViewDataBinding {
        // Not attached to the parent here; the list attaches the row itself.
        return ItemDebugCellBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
    }

    override fun bind(vdb: ViewDataBinding, cellEvents: CellEvents) {
        (vdb as? ItemDebugCellBinding)?.apply {
            setDebugViewModel(item)
            setCellViewModel(cellEvents)
        }
    }
}
