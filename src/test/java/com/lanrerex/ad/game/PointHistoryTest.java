/*
 * Robolectric tests of the point history screen, driven by a real signed-in app through the
 * AppRobot helpers and ShopTest's view-finding helpers. The first test switches months and years
 * with the pickers and checks that the list, the empty text and the error text follow. It also
 * checks that Retry reloads once the token is good again. The second test makes a purchase through
 * the player repository and reads that month's rows to learn the new row's id. It then opens the
 * screen focused on that row and checks the focus mark, folding and copying the code.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static com.lanrerex.ad.game.ShopTest.*;
import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.view.detail.pthistory.PointHistoryViewModel;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * Point history: the month's rows, the year and month pickers, the empty and error states with
 * Retry, folding a row, copying a gift-card code, and the focused row from the navigation argument.
 */
@RunWith(RobolectricTestRunner.class)
public class PointHistoryTest {

    @Test
    public void historyShowsTheMonthFollowsThePickersAndRetriesAfterAnError() {
        // A fresh email gives a new account whose current month holds a row titled "Welcome
        // bonus"; every wait on that text below relies on it.
        MainActivity a = launchSignedIn(newEmail());
        openHistory(a, null);
        waitUntil(() -> find(view(a), "Welcome bonus") != null);
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        String month = String.format("%02d", now.get(Calendar.MONTH) + 1);
        // Calendar.MONTH is zero-based, so this is always the following month and never equals
        // month. In March (2) month is "03" and otherMonth is (3 % 12) + 1 = "04"; in December
        // (11) month is "12" and otherMonth is (12 % 12) + 1 = "01".
        String otherMonth = String.format("%02d", (now.get(Calendar.MONTH) + 1) % 12 + 1);

        // The month box shows month, and the other month has no rows for this account, so the
        // empty text must appear and the bonus row must go.
        pick(a, month, otherMonth);
        waitUntil(() -> shown(a, a.getString(R.string.pt_history_empty)));
        assertNull(find(view(a), "Welcome bonus"));
        pick(a, otherMonth, month);
        waitUntil(() -> find(view(a), "Welcome bonus") != null);

        // The valid token is saved so it can be put back. The year switch below then loads with a
        // token the server refuses, which brings up the error text.
        String token = AppServices.INSTANCE.getFirebaseManager().getIdToken();
        AppServices.INSTANCE.getFirebaseManager().setIdToken("expired");
        // Only the year changes here, so the screen asks for the same month of last year.
        pick(a, year, String.valueOf(now.get(Calendar.YEAR) - 1));
        waitUntil(() -> shown(a, a.getString(R.string.err)));
        // The token must be restored before Retry, or the retried load fails the same way.
        AppServices.INSTANCE.getFirebaseManager().setIdToken(token);
        clickText(view(a), a.getString(R.string.alert_retry), null);
        waitUntil(() -> shown(a, a.getString(R.string.pt_history_empty)));
        // shown() requires isShown(), so the error view may stay in the tree as long as it is
        // hidden.
        assertFalse(shown(a, a.getString(R.string.err)));
    }

    @Test
    public void rowsFoldCopyTheirGiftCardCodeAndTheFocusedRowIsMarked() {
        MainActivity a = launchSignedIn(newEmail());
        // Buying goods "301" for player "555" adds a row to this month's history, and the test
        // expects that row to carry a gift card code.
        TestObserver<?> bought = AppServices.INSTANCE.getPlayerRepository()
                .topUp("301", Collections.singletonMap("player_id", "555")).test();
        waitUntil(() -> bought.valueCount() == 1);
        Calendar now = Calendar.getInstance();
        TestObserver<List<PtHistoryVo>> rows = AppServices.INSTANCE.getPlayerRepository()
                .getPointHistories(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1).test();
        waitUntil(() -> rows.valueCount() == 1);
        // get() throws if no row this month has a gift card code, which fails the test at this
        // point.
        PtHistoryVo card = rows.values().get(0).stream().filter(r -> r.getGiftCardCode() != null).findFirst().get();

        openHistory(a, card.getId());
        // Two rows are laid out: the welcome bonus and the purchase.
        waitUntil(() -> list(a).getChildCount() == 2);
        // The fold and focus flags are read from the ViewModel's rows, not from the views.
        List<PtHistoryVo> shown = history(a);
        PtHistoryVo row = shown.stream().filter(r -> r.getId().equals(card.getId())).findFirst().get();
        waitUntil(row::getListFocued); // marked, then blinked off after 2 s
        waitUntil(() -> !row.getListFocued());

        View item = list(a).findViewHolderForAdapterPosition(shown.indexOf(row)).itemView;
        // The click goes to the first view in the item that has a click listener. The first click
        // leaves the row unfolded and the second folds it again, so each click toggles.
        clickText(item, null, View::hasOnClickListeners);
        assertFalse(row.getListFolded());
        clickText(item, null, View::hasOnClickListeners);
        assertTrue(row.getListFolded());

        // The code text shown in the row is tapped, and the clipboard must then hold
        // getGiftCardCode(), the value the repository returned.
        clickText(item, row.getGiftCardCodeText(), null);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(card.getGiftCardCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Gift card code copied", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A null focusPtHistoryId opens the screen with no focused row; the key must match the
     * argument name the fragment reads.
     */
    static void openHistory(MainActivity a, String focusPtHistoryId) {
        Bundle args = new Bundle();
        args.putString("focusPtHistoryId", focusPtHistoryId);
        navController(a).navigate(R.id.action_main_fragment_dest_to_point_history_fragment_dest, args);
        waitUntil(() -> destination(a) == R.id.point_history_fragment_dest);
    }

    private static List<PtHistoryVo> history(MainActivity a) {
        // getValue() is null until the first load arrives, so callers wait on the list first.
        return new ViewModelProvider(currentFragment(a)).get(PointHistoryViewModel.class).getHistory().getValue();
    }

    private static boolean shown(MainActivity a, String text) {
        // find() also returns hidden views, so a match alone does not mean the text is on screen.
        View v = find(view(a), text);
        return v != null && v.isShown();
    }

    /** Taps the year or month box that shows current, and picks choice in its dialog. */
    private static void pick(MainActivity a, String current, String choice) {
        clickText(view(a), current, null);
        choose(choice);
    }
}
