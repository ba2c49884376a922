/*
 * Country entry whose cache identity, returned by rxId, is its id.
 */
package com.lanrerex.ad.game.data.vo

import com.lanrerex.ad.game.cache.Identifiable

data class CountryVo(
    var id: String = "",
    var name: String = "",
    var currencyName: String? = null,
) : Identifiable {

    override fun rxId(): String = this.id
}
