/*
 * Robolectric tests of the redeem-code screen, run against a fresh signed-in account. Codes are
 * typed into the screen's first EditText and sent with the submit text or the keyboard's done key.
 * A refusal is read from an AlertFragment and a success from a RedeemSubmitFragment; both are
 * found in the activity's fragment manager. The helpers textIs and dialog are shared with the
 * other test classes.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static com.lanrerex.ad.game.HomeTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.dialog.RedeemSubmitFragment;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Redeem an invitation code: blank is not sent, the server's refusals show their texts, a friend's code credits. */
@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {

    @Test
    public void redeemShowsEachRefusalThenCreditsAFriendsCode() {
        MainActivity a = launchSignedIn(newEmail());
        navController(a).navigate(R.id.action_main_fragment_dest_to_redeem_code_fragment_dest);
        // Gives the navigation time to finish so the fragment's view exists.
        idle(300);
        View screen = currentFragment(a).getView();
        EditText input = first(screen, EditText.class);
        TextView submit = (TextView) find(screen, textIs(a.getString(R.string.submit)));

        // blank: nothing goes out
        input.setText("  ");
        submit.performClick();
        // Waits long enough for any request to answer; if neither dialog appears, the blank code
        // was never sent, since whitespace alone counts as blank.
        idle(1000);
        assertNull(dialog(a, AlertFragment.class));
        assertNull(dialog(a, RedeemSubmitFragment.class));

        // The account's own invitation code, read from the user buffer, must be refused with the
        // self-code text.
        String own = BufferRegistry.getUserBuffer().findById("").getInvitationCode();
        refused(a, input, submit, own, R.string.err_input_self_invitation_code);
        refused(a, input, submit, "NOSUCHCODE", R.string.err_not_found_invitation_code);

        // a friend's code, sent with the keyboard's done key
        input.setText("friend01");
        // The done key must submit just as the button does.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> dialog(a, RedeemSubmitFragment.class) != null && dialog(a, RedeemSubmitFragment.class).getView() != null);
        assertNotNull(find(dialog(a, RedeemSubmitFragment.class).getView(), textIs("You got 100 points!")));
        // A fresh account holds 500 points (the "500 P in hand" in ShopTest), so the 100-point
        // reward gives 500 + 100 = 600.
        waitUntil(() -> BufferRegistry.getUserBuffer().findById("").getPoint() == 600);
        click(find(dialog(a, RedeemSubmitFragment.class).getView(), textIs(a.getString(R.string.ok))));
        waitUntil(() -> dialog(a, RedeemSubmitFragment.class) == null);

        // The friend's code in upper case is refused as already entered, so a change of case does
        // not make it a new code.
        refused(a, input, submit, "FRIEND01", R.string.err_already_input_invitation_code);

        // back
        click(first(screen, android.widget.ImageButton.class));
        // The back button returns to the main screen.
        waitUntil(() -> destination(a) == R.id.main_fragment_dest);
    }

    /** Sends the code and expects the OK dialog with the reason; OK closes it. */
    private static void refused(FragmentActivity a, EditText input, TextView submit, String code, int reason) {
        input.setText(code);
        submit.performClick();
        // Waits for the view as well as the fragment, because a dialog fragment is added before
        // its view is created.
        waitUntil(() -> dialog(a, AlertFragment.class) != null && dialog(a, AlertFragment.class).getView() != null);
        View alert = dialog(a, AlertFragment.class).getView();
        assertNotNull(find(alert, textIs(a.getString(reason))));
        click(find(alert, textIs(a.getString(R.string.ok))));
        // Waits for removal so that the next call finds its own new dialog and not this one.
        waitUntil(() -> dialog(a, AlertFragment.class) == null);
    }

    static java.util.function.Predicate<View> textIs(String text) {
        // contentEquals compares characters, so styled text (a Spanned from getText) matches a
        // plain String with the same characters.
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** The shown dialog fragment of the type, or null. */
    static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        // Searches only the activity's own fragment manager, where the dialogs are shown, and
        // returns the first fragment of the type even if it is being dismissed.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
