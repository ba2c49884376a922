/*
 * Data binding adapter for the pointHistories attribute. It wraps each PtHistoryVo in a
 * PtHistoryRow, in order, and submits the rows to the CellDataAdapter that PointHistoryFragment
 * installs.
 */
@file:JvmName("PointHistoryListKt")

package com.lanrerex.ad.game.view.detail.pthistory

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrerex.ad.game.data.vo.PtHistoryVo
import com.lanrerex.ad.game.ui.cell.CellDataAdapter
import com.lanrerex.ad.game.ui.cell.CellItem

@BindingAdapter("pointHistories")
fun bindPointHistory(listView: RecyclerView, list: List<PtHistoryVo>?) {

    // A null list is ignored, leaving the rows already shown in place.
    list?.let { notNullList ->

        val cellItems = mutableListOf<CellItem>()
        notNullList.forEach { phl ->
            cellItems.add(PtHistoryRow(phl))
        }

        (listView.adapter as CellDataAdapter).submitList(cellItems)
    }
}
