/*
 * A singleton whose one mutable count starts at zero.
 */
package com.lanrerex.ad.game.view.debug

/**
 * Counter of the test notifications, kept for the whole process.
 */
object DebugState {
    var notificationCount: Int = 0
}
