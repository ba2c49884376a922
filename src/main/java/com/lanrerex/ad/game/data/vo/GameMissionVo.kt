/*
 * Mutable mission entry: a clickable flag plus an optional icon URL and scheme.
 */
package com.lanrerex.ad.game.data.vo

data class GameMissionVo(var clickable: Boolean = false, var iconUrl: String? = null, var scheme: String? = null)
