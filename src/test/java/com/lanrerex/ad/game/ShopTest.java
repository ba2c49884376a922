/*
 * Robolectric tests of the shop: the game list, the goods list with its country picker, the buy
 * dialog and its input checks and errors. Each test opens the game list for a fresh signed-in
 * account and taps rows through tapRow. tapRow and clickText both end in settle(), which runs the
 * main looper and sleeps real time, because the app throttles taps by the real clock. Views are
 * found by walking the view tree for a text or a predicate. The buy dialog's state is checked
 * through its fragment and BuyDialogViewModel.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.data.vo.GoodsGameVo;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogFragment;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/**
 * The shop jobs: game list, goods list, buy dialog, and the buy dialog's input rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void gameListOpensTheGoodsOfEnabledGamesOnly() {
        MainActivity a = openShop();
        // The game list has four games.
        assertEquals(4, list(a).getAdapter().getItemCount());
        // The expected icon colours in row order; each is compared with the first ImageView of its
        // row.
        int[] icons = {0xFF3949AB, 0xFFE65100, 0xFF00897B, 0xFF8E24AA};
        for (int i = 0; i < icons.length; i++) {
            HomeTest.assertIcon(icons[i], HomeTest.first(list(a).findViewHolderForAdapterPosition(i).itemView, ImageView.class));
        }
        tapRow(a, 3); // "Star Arena", disabled
        // Tapping the disabled game must leave the screen where it is.
        assertEquals(R.id.game_list_fragment_dest, destination(a));
        tapRow(a, 0);
        assertEquals(R.id.game_goods_list_fragment_dest, destination(a));
        // The first game's goods list receives gameId "1" as its argument.
        assertEquals("1", currentFragment(a).requireArguments().getString("gameId"));
        waitUntil(() -> list(a).getChildCount() == 3);
        assertNotNull(find(view(a), "250 Diamonds"));
    }

    @Test
    public void goodsListFollowsTheCountryAndRefusesSoldOutOrUnaffordableItems() {
        MainActivity a = openShop();
        tapRow(a, 2); // Google Play: gift cards of the chosen country
        pickCountry(a, "Philippines");
        // The price is shown with a thousands separator, as in "1,200 P".
        waitUntil(() -> find(view(a), "1,200 P") != null);
        assertEquals(1, list(a).getChildCount());
        pickCountry(a, "Thailand");
        waitUntil(() -> find(view(a), "900 P") != null);
        assertTrue(find(view(a), "Thailand").isShown());
        // find() also searches hidden views, so null means the old country's name is gone from the
        // tree entirely.
        assertNull(find(view(a), "Philippines"));
        tapRow(a, 0); // 900 P with 500 P in hand
        assertEquals("Insufficient point balance", ShadowToast.getTextOfLatestToast());
        // An unaffordable item only shows the toast and opens no dialog.
        assertNull(buyDialog(a));

        clickText(view(a), null, v -> v instanceof android.widget.ImageButton); // back
        waitUntil(() -> destination(a) == R.id.game_list_fragment_dest);
        tapRow(a, 0);
        waitUntil(() -> list(a).getChildCount() == 3);
        // The sold-out goods open no dialog, while the first goods, which the account can afford,
        // do.
        tapRow(a, 2); // sold out
        assertNull(buyDialog(a));
        tapRow(a, 0);
        assertNotNull(buyDialog(a));
    }

    @Test
    public void buyDialogBuysGoesToTheHistoryAndPrefillsNextTime() {
        MainActivity a = openShop();
        tapRow(a, 0);
        waitUntil(() -> list(a).getChildCount() == 3);
        tapRow(a, 0); // 50 Diamonds, 100 P
        BuyDialogFragment dialog = buyDialog(a);
        // The dialog starts out non-cancelable and becomes cancelable once the saved ids are read.
        assertTrue("cancelable once the saved ids are read", dialog.isCancelable());
        inputs(dialog)[0].setText("12345");
        inputs(dialog)[1].setText("678");
        clickText(dialog.getView(), "Buy", null);
        waitUntil(() -> find(dialog.getView(), "Purchase completed") != null);
        clickText(dialog.getView(), "Tracking status here", null);
        // The tracking link moves to the point history and closes the dialog; the purchase then
        // appears there as a row.
        waitUntil(() -> destination(a) == R.id.point_history_fragment_dest);
        assertNull(buyDialog(a));
        waitUntil(() -> find(view(a), "50 Diamonds") != null);

        navController(a).navigateUp();
        waitUntil(() -> list(a) != null && list(a).getChildCount() == 3);
        tapRow(a, 0);
        BuyDialogFragment again = buyDialog(a);
        // The ids from the last purchase are saved and filled in the next time the dialog opens.
        assertEquals("12345", inputs(again)[0].getText().toString());
        assertEquals("678", inputs(again)[1].getText().toString());
    }

    @Test
    public void buyDialogInputRules() {
        MainActivity a = openShop();
        tapRow(a, 0);
        waitUntil(() -> list(a).getChildCount() == 3);
        tapRow(a, 0);
        BuyDialogFragment dialog = buyDialog(a);
        BuyDialogViewModel vm = new ViewModelProvider(dialog).get(BuyDialogViewModel.class);
        TextView hint = dialog.getView().findViewById(R.id.header_text);

        // With both fields empty, both borders turn red and the hint names both ids.
        buy(dialog, "", "");
        assertEquals("* User ID, Zone ID Required", hint.getText().toString());
        assertEquals(R.drawable.border_5_lgrey_red, (int) vm.getInput1BorderRes().getValue());
        assertEquals(R.drawable.border_5_lgrey_red, (int) vm.getInput2BorderRes().getValue());
        // Once the user ID is filled, its border returns to plain grey and the hint names only the
        // zone ID.
        buy(dialog, "111", "");
        assertEquals("* Zone ID Required", hint.getText().toString());
        assertEquals(R.drawable.border_5_lgrey, (int) vm.getInput1BorderRes().getValue());
        buy(dialog, "", "222");
        assertEquals("* User ID Required", hint.getText().toString());
        assertEquals(R.drawable.border_5_lgrey, (int) vm.getInput2BorderRes().getValue());
        // Equal ids stop the purchase before it starts, so submitting stays false and the
        // completed panel stays hidden.
        buy(dialog, "333", "333"); // equal ids are not sent
        assertFalse(vm.getSubmitting().getValue());
        assertFalse(vm.getBuyCompleteVisible().getValue());

        // A gift card hides the second field, which then does not block the purchase.
        dialog.dismiss();
        navController(a).navigateUp();
        waitUntil(() -> destination(a) == R.id.game_list_fragment_dest);
        tapRow(a, 2);
        pickCountry(a, "Indonesia");
        waitUntil(() -> list(a).getChildCount() == 1);
        tapRow(a, 0);
        BuyDialogFragment card = buyDialog(a);
        assertFalse(inputs(card)[1].isShown());
        // null leaves the hidden second field untouched, and the purchase still goes through.
        buy(card, "555", null);
        waitUntil(() -> find(card.getView(), "Purchase completed") != null);
    }

    @Test
    public void buyErrorsShowInThePanelOrCloseTheDialogOnSignInErrors() {
        ActivityController<MainActivity> controller = startSignedIn(newEmail());
        MainActivity a = controller.get();
        waitUntil(() -> destination(a) == R.id.main_fragment_dest);
        // The goods are built directly for game "4" with id "401", skipping the lists, and buying
        // them comes back with an error.
        GoodsGameVo disabled = new GoodsGameVo("4", java.util.Collections.emptyList());
        disabled.setId("401");
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        BuyDialogFragment.Companion.show(a, disabled, (d, which) -> kotlin.Unit.INSTANCE);
        idle(500);
        BuyDialogFragment dialog = buyDialog(a);
        buy(dialog, "1", "2");
        waitUntil(() -> find(dialog.getView(), a.getString(R.string.err)) != null);
        assertTrue(find(dialog.getView(), a.getString(R.string.err)).isShown());
        // A failed purchase shows the error panel without the tracking link.
        assertNull(find(dialog.getView(), "Tracking status here"));
        clickText(dialog.getView(), a.getString(R.string.close), null);
        waitUntil(() -> buyDialog(a) == null);

        BuyDialogFragment.Companion.show(a, disabled, (d, which) -> kotlin.Unit.INSTANCE);
        idle(500);
        BuyDialogFragment second = buyDialog(a);
        // With a token the server refuses, the buy fails with a sign-in error, which closes the
        // dialog instead of showing the panel.
        AppServices.INSTANCE.getFirebaseManager().setIdToken("expired");
        buy(second, "1", "2");
        waitUntil(() -> buyDialog(a) == null);

        // Recreated with its activity, the dialog has neither goods nor callback: it closes.
        BuyDialogFragment.Companion.show(a, disabled, (d, which) -> kotlin.Unit.INSTANCE);
        idle(500);
        // recreate() destroys the activity and builds a new one; controller.get() returns the new
        // one. The restored dialog lacks the goods and callback that only show() passed to it.
        controller.recreate();
        idle(500);
        assertNull(buyDialog(controller.get()));
    }

    // --- helpers, shared with PointHistoryTest and HelpTest ---

    /** Home, then the shop entry's action to the game list. */
    static MainActivity openShop() {
        MainActivity a = launchSignedIn(newEmail());
        navController(a).navigate(R.id.action_main_fragment_dest_to_game_list_fragment_dest);
        // Waits until all four games are laid out, so a test can tap any row right away.
        waitUntil(() -> list(a) != null && list(a).getChildCount() == 4);
        return a;
    }

    static View view(MainActivity a) {
        return currentFragment(a).getView();
    }

    static RecyclerView list(MainActivity a) {
        View view = view(a);
        // Returns null while the current fragment has no view yet, so a wait must test for null
        // first, as openShop does.
        return view == null ? null : view.findViewById(R.id.list);
    }

    /** Taps a row, then waits out the 1 s throttle of the app's event sources. */
    static void tapRow(MainActivity a, int position) {
        // A view holder exists only once its row has been laid out.
        waitUntil(() -> list(a).findViewHolderForAdapterPosition(position) != null);
        list(a).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Runs the main looper, then waits out the throttle, which reads the real clock. */
    static void settle() {
        // The looper runs 500 ms so the click's work can start. The 1 s of real sleep passes the
        // throttle window and lets network threads answer, and the final 100 ms delivers what
        // arrived meanwhile.
        idle(500);
        sleep(1000);
        idle(100);
    }

    /** The first view under root, shown or not, that is a TextView with this text. */
    static View find(View root, String text) {
        return find(root, RedeemCodeTest.textIs(text));
    }

    /** The first view under root, shown or not, that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        // The search is depth-first, root before children and children in order, so the first
        // match in that order wins.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view (found by text, or else by the test) or its nearest clickable parent. */
    static void clickText(View root, String text, Predicate<View> test) {
        View v = text != null ? find(root, text) : find(root, test);
        // The message is the searched text, or null when searching by predicate.
        assertNotNull(text, v);
        HomeTest.click(v);
        settle();
    }

    private static void pickCountry(MainActivity a, String name) {
        clickText(view(a), a.getString(R.string.goods_country), null);
        choose(name);
    }

    /** Picks the item with this text in the list dialog shown last. */
    static void choose(String choice) {
        // The last shown dialog must be an androidx AlertDialog with a list, or the cast fails.
        android.widget.ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // getItemAtPosition returns the adapter's object, so only a String item equal to
            // choice matches; every matching item is clicked.
            if (choice.equals(items.getItemAtPosition(i))) {
                shadowOf(items).performItemClick(i);
            }
        }
        settle();
    }

    private static BuyDialogFragment buyDialog(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is still added counts, so after a dismiss this gives null.
            if (f instanceof BuyDialogFragment && f.isAdded()) {
                return (BuyDialogFragment) f;
            }
        }
        return null;
    }

    private static EditText[] inputs(BuyDialogFragment dialog) {
        EditText first = (EditText) find(dialog.getView(), v -> v instanceof EditText);
        // The second field is the first other EditText in the tree; it is null when the dialog has
        // only one.
        EditText second = (EditText) find(dialog.getView(), v -> v instanceof EditText && v != first);
        return new EditText[] {first, second};
    }

    private static void buy(BuyDialogFragment dialog, String first, String second) {
        inputs(dialog)[0].setText(first);
        // A null second value leaves the second field as it is, which the gift card case needs.
        if (second != null) {
            inputs(dialog)[1].setText(second);
        }
        clickText(dialog.getView(), "Buy", null);
    }
}
