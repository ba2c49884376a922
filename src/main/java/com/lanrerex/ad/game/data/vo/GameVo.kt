/*
 * Holds one game's display data, with rxId returning its id; the game counts as enabled only while
 * viewState equals the Enabled state's value.
 */
package com.lanrerex.ad.game.data.vo

import com.lanrerex.ad.game.cache.Identifiable

data class GameVo(
    var id: String = "",
    var name: String? = null,
    var currencyName: String? = null,
    var viewState: String = GameVoViewState.Enabled.value,
    var iconUrl: String? = null,
    var itemUrl: String? = null,
    var hintUrl: String? = null,
) : Identifiable {

    override fun rxId(): String = this.id

    fun isEnabled(): Boolean {
        // Any other viewState string, including unknown ones, reads as disabled.
        return viewState == GameVoViewState.Enabled.value
    }

    companion object {
        /**
         * Builds a fixed entry with id "0" that starts disabled.
         */
        fun googlePlay(): GameVo {
            return GameVo(
                id = "0",
                name = "Google Play Gift Card",
                viewState = GameVoViewState.Disabled.value,
            )
        }
    }
}
