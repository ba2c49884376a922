/*
 * Holds one help entry's id, link, question text and state flag.
 */
package com.lanrerex.ad.game.data.vo

data class HelpItemVo(
    var id: Int = 0,
    var link: String = "",
    var question: String = "",
    var state: Boolean = true,
)
