/*
 * Holds a player's profile fields; rxId returns a constant empty string, so every instance reports
 * the same identifier.
 */
package com.lanrerex.ad.game.data.vo

import com.lanrerex.ad.game.cache.Identifiable

data class UserVo(var tag: String? = null,
                  var email: String? = null,
                  var countryCode: String? = null,
                  var point: Int = 0,
                  var invitationCode: String? = null) : Identifiable {

    override fun rxId(): String = ""
}
