package com.lanrerex.ad.game.view.debug

import android.app.Activity

/**
 * One row of the debug menu: its label and what a tap runs.
 */
class DebugMenuItem(val label: String, val action: (Activity) -> Unit)
