package com.lanrerex.ad.game.data.vo

/**
 * The ids last entered for a game; id is the game id.
 */
data class GamePlayerInfoVo(
    var id: String = "",
    var playerId: String? = null,
    var zoneId: String? = null,
)
