package com.lanrerex.ad.game.data.vo

import com.lanrerex.ad.game.adnetwork.AppServices

data class SimpleMissionVo(var clickable: Boolean = false, var iconUrl: String? = null, var scheme: String? = null,
                           var loading: Boolean = false) {

    // A mission marked as sold out stays so for three days, keyed by its scheme
    var soldOut: Boolean
        get() = AppServices.preferences.getLong(scheme ?: "", 0) > System.currentTimeMillis()
        set(value) {
            // Missions without a scheme all share one preference key.
            with(scheme ?: "") {
                if (value) {
                    // Stores an expiry time rather than a flag: now + 259,200,000 ms (3 days), so
                    // soldOut turns false on its own.
                    AppServices.preferences.edit().putLong(this, System.currentTimeMillis() + 1000L * 3600 * 24 * 3)
                } else {
                    AppServices.preferences.edit().remove(this)
                }.commit()
            }
        }
}
