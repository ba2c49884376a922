/*
 * Lays out, in code, a white column centering a dark grey message over a reload button; reloading
 * comes only from the listener the owner passes in.
 */
package jp.quatenex.common.android.notice.notification.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerex.ad.game.R;

/**
 * Covers a page that failed to load, with a message and a reload button.
 */
public class ErrorView extends LinearLayout {
    private final Button reloadButton;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText(R.string.lan_error_message);
        message.setTextColor(Color.DKGRAY);
        addView(message);
        reloadButton = new Button(context);
        reloadButton.setText(R.string.lan_reload);
        addView(reloadButton);
    }

    /**
     * Replaces any earlier listener; until one is set, tapping the button does nothing.
     */
    public void setReloadOnClickListener(OnClickListener listener) {
        reloadButton.setOnClickListener(listener);
    }
}
