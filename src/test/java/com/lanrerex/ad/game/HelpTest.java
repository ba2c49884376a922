/*
 * Opens the help screen from home for a newly signed-in user, then checks three things: only the
 * switched-on help rows are listed, tapping a row starts a view intent for that row's link, and
 * the close button returns to the main destination.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static com.lanrerex.ad.game.ShopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help: the rows of remote config help_center_menu that are switched on; a row opens its link and
 * close goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpListsActiveRowsOpensTheirLinksAndCloses() {
        MainActivity a = launchSignedIn(newEmail());
        navController(a).navigate(R.id.action_main_fragment_dest_to_help_fragment_dest);
        // Polls until the list holds exactly three rows; the two checks below then tell an active
        // row from a retired one.
        waitUntil(() -> list(a) != null && list(a).getChildCount() == 3);
        assertNotNull(find(view(a), "When does my top-up arrive?"));
        assertNull(find(view(a), "Retired question"));

        clickText(view(a), "When does my top-up arrive?", null);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the end of the link is checked, so the host and port of the server do not matter.
        assertTrue(opened.getDataString().endsWith("/notice/help/2"));

        clickText(view(a), null, v -> v instanceof android.widget.ImageButton);
        waitUntil(() -> destination(a) == R.id.main_fragment_dest);
    }
}
