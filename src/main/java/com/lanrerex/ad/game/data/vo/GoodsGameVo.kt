/*
 * Game goods item whose overrides report GoodsType.game and expose its gameId and inputType list,
 * both empty by default.
 */
package com.lanrerex.ad.game.data.vo

data class GoodsGameVo(
    var gameId: String = "",
    var inputType: List<GoodsGameInputVo> = emptyList(),
) : GoodsVo() {

    override fun getTypeGoods(): GoodsType
        = GoodsType.game

    override fun getTypeGameId(): String
        = this.gameId

    override fun getTypeInputType(): List<GoodsGameInputVo>?
        = this.inputType
}
