package com.lanrerex.ad.game.widget.listener;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListenerAdapter implements TextView.OnEditorActionListener {

    public interface EditorActionHandler {
        boolean handleEditorAction(int actionId, TextView view, int pos, KeyEvent event);
    }

    final EditorActionHandler handler;
    final int actionId;

    /**
     * The value given here is handed back as the first handler argument on every editor action.
     */
    public EditorActionListenerAdapter(EditorActionHandler handler, int actionId) {
        this.handler = handler;
        this.actionId = actionId;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        // The id the TextView reports goes in as the third argument; the handler's result is
        // returned as is, and true consumes the action.
        return handler.handleEditorAction(actionId, view, id, event);
    }
}
