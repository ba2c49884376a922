/*
 * Inflates layouts through DataBindingUtil in a themed context and checks the bindings the screens
 * depend on. everyLayoutInflatesThroughItsBinding walks LAYOUTS, checks each binding class and
 * that every RecyclerView has a layout manager, and executes the bindings of all but the NEED_DATA
 * cells. The other tests bind view models and drive clicks and text: the simple-mission tile, the
 * buy dialog's inputs and validation, the help-center variable and the game icon on rebinding.
 * LiveData goes through Owner, which stays resumed, and setUp calls AppRobot.server() so earlier
 * tests' activities are closed.
 */
package com.lanrerex.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.binding.*;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.SimpleMissionVo;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;
import com.lanrerex.ad.game.view.main.HomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The hand-written data binding: every layout through the mapper, and the bindings whose wiring
 * the screens rely on.
 */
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
    // Cells that are only ever bound with their item: goods, or the home data.
    private static final List<Integer> NEED_DATA = Arrays.asList(R.layout.goods_cell,
            R.layout.home_cell_game_mission, R.layout.home_cell_simple_mission);

    /**
     * The theme wrapper lets the layouts' theme attributes resolve during inflation.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Serves only as a parent for layout params: inflate passes attachToRoot false, so views are
     * never added to it.
     */
    private final ViewGroup parent = new FrameLayout(context);
    /**
     * Always resumed, so LiveData observers bound to it are active at once.
     */
    private final Owner owner = new Owner();

    @Before
    public void setUp() {
        // Closes the activities earlier tests left, whose observers outlive a test.
        AppRobot.server();
    }

    @SuppressWarnings("unchecked")
    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // Because the cast is unchecked, a caller whose declared type does not match the layout's
        // binding fails with ClassCastException at the assignment.
        return (T) DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
    }

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        for (Object[] row : LAYOUTS) {
            ViewDataBinding binding = inflate((int) row[0]);
            // The failure message is the layout's entry name, for example goods_cell, so a wrong
            // mapping is named.
            assertTrue(context.getResources().getResourceEntryName((int) row[0]), ((Class<?>) row[1]).isInstance(binding));
            assertListsHaveLayoutManagers(binding.getRoot());
            // NEED_DATA cells are still inflated and type-checked; only their pending bindings are
            // not executed.
            if (!NEED_DATA.contains(row[0])) {
                // Without variables every binding shows its empty state.
                binding.executePendingBindings();
            }
        }
    }

    // No screen sets a layout manager in code; without one a list shows no rows.
    private static void assertListsHaveLayoutManagers(View view) {
        // Checks every RecyclerView that HomeTest.all returns for the root.
        for (RecyclerView list : HomeTest.all(view, RecyclerView.class)) {
            assertNotNull(list.getLayoutManager());
        }
    }

    @Test
    public void rightSimpleMissionTileOpensTheNextMission() {
        // Uses three missions so that position 1 has a right neighbour at index 2.
        List<SimpleMissionVo> missions = Arrays.asList(mission(), mission(), mission());
        HomeViewModel viewModel = new HomeViewModel();
        viewModel.setSimpleMissions(missions);
        // The buffer gets the same list instances, so a loading flag set by the click shows on
        // these objects.
        BufferRegistry.getHomeBuffer().setAll(Collections.singletonList(new HomeVo(null, Collections.emptyList(), missions)));
        viewModel.setTitle("", true);
        // The empty observer makes the home data active; idling the looper then runs its posted
        // work.
        viewModel.getHomeData().observe(owner, home -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.getHomeData().getValue());

        HomeCellSimpleMissionBinding binding = inflate(R.layout.home_cell_simple_mission);
        binding.setViewModel(viewModel);
        // With position 1, the left tile stands for mission 1 and the right tile for mission 2, so
        // the right click must mark index 2 and leave index 1 alone.
        binding.setPosition(1);
        binding.executePendingBindings();
        // Children: left frame (position), right frame (position + 1).
        ((ViewGroup) binding.getRoot()).getChildAt(1).performClick();
        assertTrue(missions.get(2).getLoading());
        assertFalse(missions.get(1).getLoading());
    }

    @Test
    public void buyDialogHandsItsViewModelToTheIncludedInputs() {
        BuyDialogViewModel viewModel = new BuyDialogViewModel();
        BuyDialogFragmentBinding binding = inflate(R.layout.buy_dialog_fragment);
        // The lifecycle owner is set before the view model, so the LiveData-backed fields can
        // update the views.
        binding.setLifecycleOwner(owner);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        // buy_goods_view: header_text, input 1 title, input 1, ..., then the cancel and buy row.
        TextView header = binding.root.findViewById(R.id.header_text);
        ViewGroup inputs = (ViewGroup) header.getParent();
        // Child 0 is the header and child 1 is the first input's title, so child 2 is the first
        // input.
        EditText playerId = (EditText) inputs.getChildAt(2);
        playerId.setText("player-1");
        // The typed text reaches the view model through the two-way binding without any idling.
        assertEquals("player-1", viewModel.getInput1Text().getValue());

        // Buy with the zone id empty: the view model marks it, and the binding shows the hint.
        TextView buy = (TextView) ((ViewGroup) inputs.getChildAt(inputs.getChildCount() - 1)).getChildAt(1);
        buy.performClick();
        // Idling delivers the view model's posted values, and executing the bindings writes them
        // into the views before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        binding.executePendingBindings();
        assertEquals(Integer.valueOf(R.drawable.border_5_lgrey_red), viewModel.getInput2BorderRes().getValue());
        assertEquals(viewModel.getRequiredHint().getValue(), header.getText().toString());
    }

    @Test
    public void helpCenterLayoutTakesTheHomeViewModel() {
        HomeViewModel viewModel = new HomeViewModel();
        viewModel.getLoading().setValue(true);
        MainActivityBinding binding = inflate(R.layout.activity_help_center);
        // setVariable returns true only if the binding accepts that variable id for the given
        // object.
        assertTrue(binding.setVariable(5, viewModel));
        binding.executePendingBindings();
        // The loading overlay, the root's second child, follows the model.
        assertEquals(View.VISIBLE, ((ViewGroup) binding.getRoot()).getChildAt(1).getVisibility());
    }

    @Test
    public void gameRowShowsTheBundledIconOverAnEarlierLoad() {
        GameItemBindingBase binding = inflate(R.layout.game_item);
        // The icon is the root's first child.
        ImageView icon = (ImageView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        GameVo game = new GameVo();
        game.setId("1");
        // The first icon is requested from the stub server, so its load can still be running at
        // the rebind.
        game.setIconUrl("http://localhost:" + AppRobot.server().port() + "/images/game_1.png");
        binding.setGame(game);
        binding.executePendingBindings();
        // The row is rebound to the bundled-icon game while the first icon still loads.
        GameVo bundled = new GameVo();
        bundled.setId("0");
        binding.setGame(bundled);
        binding.executePendingBindings();
        // The drawable is taken right after the rebind. After 2 s of looper time it must be the
        // same object, so a late result of the first load must not replace it.
        Drawable shown = icon.getDrawable();
        AppRobot.idle(2000);
        assertSame(shown, icon.getDrawable());
    }

    /**
     * Each call builds a new mission, so their loading flags are independent.
     */
    private static SimpleMissionVo mission() {
        // A scheme no handler acts on: the click only marks the mission loading.
        return new SimpleMissionVo(true, null, "lanrerex://other", false);
    }

    /**
     * Moved to RESUMED in the constructor and never moved again, so observers on it receive every
     * value for the whole test.
     */
    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
