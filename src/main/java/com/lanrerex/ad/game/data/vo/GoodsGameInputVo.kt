/*
 * One entry of a game goods item's inputType list: a query key and a title.
 */
package com.lanrerex.ad.game.data.vo

data class GoodsGameInputVo(
    var queryKey: String = "",
    var title: String = "",
)
