/*
 * Mutable app properties; invitationPoint sets the point count in the invitation share message.
 */
package com.lanrerex.ad.game.data.vo

data class AppPropertyVo(
    var bgImageUrl: String? = null,
    var invitationPoint: Int = 0,
)
