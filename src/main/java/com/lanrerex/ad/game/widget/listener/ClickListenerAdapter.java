package com.lanrerex.ad.game.widget.listener;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {

    public interface ClickHandler { void onItemClick(int position, View view); }

    final ClickHandler handler;
    final int position;

    public ClickListenerAdapter(ClickHandler handler, int position) {
        // Both values are fixed when the listener is built; the click reports this stored
        // position, not one looked up at click time.
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored position together with whichever view was clicked.
        handler.onItemClick(position, view);
    }
}
