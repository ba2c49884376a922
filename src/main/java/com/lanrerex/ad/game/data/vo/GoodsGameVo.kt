package com.lanrerex.ad.game.data.vo

data class GoodsGameVo(
    var gameId: String = "",
    var inputType: List<GoodsGameInputVo> = emptyList(),
) : GoodsVo() {

    override val typeGoods: GoodsType
        get() = GoodsType.game

    override val typeGameId: String
        get() = this.gameId

    /**
     * Typed nullable but never null here; defaults to an empty list.
     */
    override val typeInputType: List<GoodsGameInputVo>?
        get() = this.inputType
}
