/*
 * Builds a two-state close-button background from image paths loaded by NoticeImageLoader.
 */
package jp.quatenex.common.android.notice.notification.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import app.notice.popup.NoticeImageLoader;

public class CloseButtonDrawable extends StateListDrawable
{
    public CloseButtonDrawable(Context context, String normalPath, String pressedPath) {
        // StateListDrawable uses the first matching entry, and the empty state set matches
        // everything, so the pressed image must be added first.
        addState(new int[] {android.R.attr.state_pressed}, NoticeImageLoader.createDrawable(context, pressedPath));
        addState(new int[] {}, NoticeImageLoader.createDrawable(context, normalPath));
    }
}
