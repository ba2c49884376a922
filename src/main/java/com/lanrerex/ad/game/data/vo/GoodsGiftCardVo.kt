package com.lanrerex.ad.game.data.vo

data class GoodsGiftCardVo(
    var countryId: String = "",
) : GoodsVo() {

    override val typeGoods: GoodsType
        get() = GoodsType.giftCard

    /**
     * Typed nullable but never null here; defaults to an empty string.
     */
    override val typeCountryId: String?
        get() = countryId
}
