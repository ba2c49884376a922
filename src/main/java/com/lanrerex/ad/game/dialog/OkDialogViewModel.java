package com.lanrerex.ad.game.dialog;

/**
 * The one-button dialog of AlertFragment.showOk. Its layout binds the ShareViewModel type.
 */
public final class OkDialogViewModel extends ShareViewModel {
}
