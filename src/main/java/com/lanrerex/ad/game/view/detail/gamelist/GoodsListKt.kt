/*
 * Turns a goodsList bound through data binding into GoodsItem cells, in the same order, and
 * submits them to the RecyclerView's CellDataAdapter.
 */
@file:JvmName("GoodsListKt")

package com.lanrerex.ad.game.view.detail.gamelist

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanrerex.ad.game.data.vo.GoodsVo
import com.lanrerex.ad.game.ui.cell.CellDataAdapter
import com.lanrerex.ad.game.ui.cell.CellItem

@BindingAdapter("goodsList")
fun bindGoodsList(listView: RecyclerView, list: List<GoodsVo>?) {

    // A null list leaves the shown rows untouched, and the cast needs a CellDataAdapter already
    // set on the view.
    list?.let { notNullList ->

        val cellItems = mutableListOf<CellItem>()
        notNullList.forEach { gl ->
            cellItems.add(GoodsItem(gl))
        }

        (listView.adapter as CellDataAdapter).submitList(cellItems)
    }
}
