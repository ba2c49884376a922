package com.lanrerex.ad.game.widget.listener;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {

    public interface ClickHandler { void onItemClick(int sourceId, View view); }

    final ClickHandler handler;
    final int sourceId;

    public ClickListenerAdapter(ClickHandler handler, int sourceId) {
        // Both values are fixed when the listener is built; the click reports this stored
        // id, not one looked up at click time.
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored id together with whichever view was clicked.
        handler.onItemClick(sourceId, view);
    }
}
