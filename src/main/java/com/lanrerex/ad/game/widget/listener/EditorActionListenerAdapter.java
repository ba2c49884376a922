/*
 * Adapts TextView's editor-action callback to a handler that also receives a source id fixed when
 * the listener is built.
 */
package com.lanrerex.ad.game.widget.listener;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListenerAdapter implements TextView.OnEditorActionListener {

    public interface EditorActionHandler {
        boolean handleEditorAction(int sourceId, TextView view, int actionId, KeyEvent event);
    }

    final EditorActionHandler handler;
    final int sourceId;

    public EditorActionListenerAdapter(EditorActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns the handler's result unchanged, and true tells the TextView that the action was
        // consumed.
        return handler.handleEditorAction(sourceId, view, actionId, event);
    }
}
