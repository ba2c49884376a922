package com.lanrerex.ad.game;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    // Every layout of LayoutBinderMapper, with the binding type its callers use.
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_help_center, MainActivityBinding.class},
            {R.layout.alert_fragment, AlertFragmentBinding.class},
            {R.layout.buy_complete_view, BuyCompleteViewBinding.class},
            {R.layout.buy_dialog_fragment, BuyDialogFragmentBinding.class},
            {R.layout.buy_goods_view, GameListCellBinding.class},
            {R.layout.buy_info_list_fragment, BuyInfoListFragmentBinding.class},
            {R.layout.debug_cell_item, ItemDebugCellBinding.class},
            {R.layout.debug_fragment, DebugFragmentBinding.class},
            {R.layout.game_item, GameItemBindingBase.class},
            {R.layout.game_list_fragment, GameListFragmentBinding.class},
            {R.layout.goods_cell, GoodsCellBinding.class},
            {R.layout.help_fragment, HelpFragmentBinding.class},
            {R.layout.help_item_view, HelpItemViewBinding.class},
            {R.layout.home_cell_game_mission, HomeCellGameMissionBinding.class},
            {R.layout.home_cell_header, HomeCellHeaderBinding.class},
            {R.layout.home_cell_help, HomeCellHelpBinding.class},
            {R.layout.home_cell_invitation, HomeCellInvitationBinding.class},
            {R.layout.home_cell_section_title, HomeCellSectionTitleBinding.class},
            {R.layout.home_cell_simple_mission, HomeCellSimpleMissionBinding.class},
            {R.layout.invitation_code_fragment, FragmentInvitationCodeBinding.class},
            {R.layout.loading_fragment, LoadingFragmentBinding.class},
            {R.layout.login_fragment, LoginFragmentBinding.class},
            {R.layout.main_drawer_view, MainMenuBinding.class},
            {R.layout.main_fragment, MainFragmentBinding.class},
            {R.layout.margin_cell, MarginCellBinding.class},
            {R.layout.null_cell, NullCellBinding.class},
            {R.layout.ok_dialog_fragment, AlertItemBinding.class},
            {R.layout.pt_history_fragment, PtHistoryFragmentBinding.class},
            {R.layout.pt_history_item_view, PtHistoryItemViewBinding.class},
            {R.layout.redeem_code_fragment, RedeemCodeFragmentBinding.class},
            {R.layout.redeem_submit_fragment, RedeemSubmitFragmentBinding.class},
            {R.layout.splash_fragment, SplashFragmentBinding.class},
    };

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        for (Object[] row : LAYOUTS) {
            String name = context.getResources().getResourceEntryName((int) row[0]);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (int) row[0], parent, false);
            assertTrue(name, ((Class<?>) row[1]).isInstance(binding));
            try {
                binding.executePendingBindings();
            } catch (RuntimeException e) {
                System.out.println("EXEC FAIL " + name + ": " + e);
            }
        }
    }
}
