/*
 * Gift-card goods item whose overrides report GoodsType.giftCard and its countryId.
 */
package com.lanrerex.ad.game.data.vo

data class GoodsGiftCardVo(
    var countryId: String = "",
) : GoodsVo() {

    override fun getTypeGoods(): GoodsType
        = GoodsType.giftCard

    override fun getTypeCountryId(): String?
        = countryId
}
