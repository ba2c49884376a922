package com.lanrerex.ad.game.data.vo

import com.lanrerex.ad.game.adnetwork.AppServices
import com.lanrerex.ad.game.cache.Identifiable

data class HomeVo(
    var applicationProperty: AppPropertyVo? = null,
    var gameMissions: List<GameMissionVo> = emptyList(),
    var simpleMissions: List<SimpleMissionVo> = emptyList(),
) : Identifiable {

    // Keeps only missions whose scheme the app can handle
    fun removeUnknownLink() {
        // Replaces both lists with filtered copies and needs AppServices ready first.
        this.gameMissions = this.gameMissions.filter {
            AppServices.deepLinkHandler.isKnownScheme(it.scheme)
        }
        this.simpleMissions = this.simpleMissions.filter {
            AppServices.deepLinkHandler.isKnownScheme(it.scheme)
        }
    }

    /**
     * Every HomeVo returns the same empty id, so all instances share one rxId.
     */
    override fun rxId(): String {
        return ""
    }

}
