/*
 * Resolves Android data-binding layouts to binding objects through three parallel tables that
 * share one numbering. The static layoutIds table turns an R.layout id into a small key from 1 to
 * 32; getDataBinder switches on that key, verifies that the root view's tag is the matching
 * "layout/<name>_0" string and constructs that layout's binding. getLayoutId runs the same
 * numbering in reverse through layoutNames, turning a tag back into an R.layout id.
 * convertBrIdToString names binding variables by index, and collectDependencies hands the runtime
 * the library's base-adapters mapper. Keys, switch cases and layoutNames positions must stay in
 * step, so adding or removing a layout means editing all three.
 */
package com.lanrerex.ad.game;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrerex.ad.game.binding.AlertFragmentBinding2;
import com.lanrerex.ad.game.binding.AlertItemBindingImpl;
import com.lanrerex.ad.game.binding.ClickableImageBindingImpl;
import com.lanrerex.ad.game.binding.ConfirmDialogBindingImpl;
import com.lanrerex.ad.game.binding.GameListBinding;
import com.lanrerex.ad.game.binding.BuyGoodsViewBinding;
import com.lanrerex.ad.game.binding.DebugCellItemBinding;
import com.lanrerex.ad.game.binding.DebugFragmentBinding2;
import com.lanrerex.ad.game.binding.GameItemBinding;
import com.lanrerex.ad.game.binding.GameListFragmentBindingImpl;
import com.lanrerex.ad.game.binding.GoodsItemBinding;
import com.lanrerex.ad.game.binding.HelpFragmentBindingImpl;
import com.lanrerex.ad.game.binding.HelpItemViewBindingImpl;
import com.lanrerex.ad.game.binding.HomeCellGameMissionBindingImpl;
import com.lanrerex.ad.game.binding.HomeCellHeaderBindingImpl;
import com.lanrerex.ad.game.binding.HomeCellInvitationBindingImpl;
import com.lanrerex.ad.game.binding.HomeCellSectionTitleBindingImpl;
import com.lanrerex.ad.game.binding.ItemBuyInfoBinding;
import com.lanrerex.ad.game.binding.ItemHomeBinding;
import com.lanrerex.ad.game.binding.ItemSplashBinding;
import com.lanrerex.ad.game.binding.InvitationCodeFragmentBinding;
import com.lanrerex.ad.game.binding.LoadingFragmentBinding;
import com.lanrerex.ad.game.binding.LoginFragmentBindingImpl;
import com.lanrerex.ad.game.binding.MainActivityBindingImpl;
import com.lanrerex.ad.game.binding.MainMenuBindingImpl;
import com.lanrerex.ad.game.binding.MainFragmentBinding2;
import com.lanrerex.ad.game.binding.MarginCellBindingImpl;
import com.lanrerex.ad.game.binding.NullCellBindingImpl;
import com.lanrerex.ad.game.binding.PtHistoryFragmentBinding2;
import com.lanrerex.ad.game.binding.PtHistoryItemBindingImpl;
import com.lanrerex.ad.game.binding.RedeemCodeBinding;
import com.lanrerex.ad.game.binding.RedeemSubmitFragmentBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each layout id to its generated binding.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Holds pairs of R.layout id and key; 32 is only the starting capacity. SparseIntArray.get
     * returns 0 for an absent id, which is why keys start at 1 and both getDataBinder overloads
     * treat a result of 0 as a layout this mapper does not own.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(32);
    static {
        // Key n here must name the same layout as switch case n and as layoutNames[n - 1]; for
        // example, key 9 is game_item in all three places. Keys run in alphabetical order of
        // layout name, the same order layoutNames follows.
        layoutIds.put(R.layout.activity_help_center, 1);
        layoutIds.put(R.layout.alert_fragment, 2);
        layoutIds.put(R.layout.buy_complete_view, 3);
        layoutIds.put(R.layout.buy_dialog_fragment, 4);
        layoutIds.put(R.layout.buy_goods_view, 5);
        layoutIds.put(R.layout.buy_info_list_fragment, 6);
        layoutIds.put(R.layout.debug_cell_item, 7);
        layoutIds.put(R.layout.debug_fragment, 8);
        layoutIds.put(R.layout.game_item, 9);
        layoutIds.put(R.layout.game_list_fragment, 10);
        layoutIds.put(R.layout.goods_cell, 11);
        layoutIds.put(R.layout.help_fragment, 12);
        layoutIds.put(R.layout.help_item_view, 13);
        layoutIds.put(R.layout.home_cell_game_mission, 14);
        layoutIds.put(R.layout.home_cell_header, 15);
        layoutIds.put(R.layout.home_cell_help, 16);
        layoutIds.put(R.layout.home_cell_invitation, 17);
        layoutIds.put(R.layout.home_cell_section_title, 18);
        layoutIds.put(R.layout.home_cell_simple_mission, 19);
        layoutIds.put(R.layout.invitation_code_fragment, 20);
        layoutIds.put(R.layout.loading_fragment, 21);
        layoutIds.put(R.layout.login_fragment, 22);
        layoutIds.put(R.layout.main_drawer_view, 23);
        layoutIds.put(R.layout.main_fragment, 24);
        layoutIds.put(R.layout.margin_cell, 25);
        layoutIds.put(R.layout.null_cell, 26);
        layoutIds.put(R.layout.ok_dialog_fragment, 27);
        layoutIds.put(R.layout.pt_history_fragment, 28);
        layoutIds.put(R.layout.pt_history_item_view, 29);
        layoutIds.put(R.layout.redeem_code_fragment, 30);
        layoutIds.put(R.layout.redeem_submit_fragment, 31);
        // The last key, 32, equals layoutNames.length, which is the upper bound getLayoutId scans
        // to.
        layoutIds.put(R.layout.splash_fragment, 32);
    }

    /**
     * Looks up the key for layoutId, insists that the inflated root carries a tag, then lets the
     * case for that key compare the tag against its one accepted string. The outcome is a new
     * binding, an exception or null, and null arises only when layoutId is not in layoutIds: every
     * stored key from 1 to 32 has a case that either returns or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from layoutIds yields 0 here, which skips the whole block and reaches the
        // null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // This check runs before the switch, so an untagged root fails with the generic
            // RuntimeException for every layout rather than with the per-layout
            // IllegalArgumentException.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the layout/<name>_0 tag of its own layout. Any other tag
            // throws instead of falling through to another case. The binding class is chosen per
            // layout, not by matching names. For example, buy_complete_view builds
            // ConfirmDialogBindingImpl, home_cell_help builds ClickableImageBindingImpl,
            // buy_dialog_fragment builds GameListBinding, and splash_fragment builds
            // ItemSplashBinding. Check the case before renaming a binding class.
            switch (localizedLayoutId) {
                // activity_help_center yields MainActivityBindingImpl. The literal sits on the
                // left of equals, so a tag of any type is compared without a cast, and a
                // non-String tag simply fails to match.
                case 1: {
                    if ("layout/activity_help_center_0".equals(tag)) {
                        return new MainActivityBindingImpl(bindingComponent, view);
                    }
                    // Worked case: a root tagged "layout/activity_help_center_1" ends up here
                    // because only the _0 suffix is accepted, and the message shows the received
                    // tag through string concatenation.
                    throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/alert_fragment_0".equals(tag)) {
                        return new AlertFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for alert_fragment is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/buy_complete_view_0".equals(tag)) {
                        return new ConfirmDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_complete_view is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/buy_dialog_fragment_0".equals(tag)) {
                        return new GameListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_dialog_fragment is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/buy_goods_view_0".equals(tag)) {
                        return new BuyGoodsViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_goods_view is invalid. Received: " + tag);
                }
                case 6: {
                    // Only this case ties ItemBuyInfoBinding to the buy_info_list_fragment layout;
                    // the class name does not follow the layout name.
                    if ("layout/buy_info_list_fragment_0".equals(tag)) {
                        return new ItemBuyInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_info_list_fragment is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/debug_cell_item_0".equals(tag)) {
                        return new DebugCellItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_cell_item is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/debug_fragment_0".equals(tag)) {
                        return new DebugFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for debug_fragment is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/game_item_0".equals(tag)) {
                        return new GameItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
                }
                case 10: {
                    // game_list_fragment gets GameListFragmentBindingImpl, which is distinct from
                    // GameListBinding, the class case 4 uses for buy_dialog_fragment.
                    if ("layout/game_list_fragment_0".equals(tag)) {
                        return new GameListFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for game_list_fragment is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/goods_cell_0".equals(tag)) {
                        return new GoodsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for goods_cell is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/help_fragment_0".equals(tag)) {
                        return new HelpFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for help_fragment is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/help_item_view_0".equals(tag)) {
                        return new HelpItemViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for help_item_view is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/home_cell_game_mission_0".equals(tag)) {
                        return new HomeCellGameMissionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_cell_game_mission is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/home_cell_header_0".equals(tag)) {
                        return new HomeCellHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_cell_header is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/home_cell_help_0".equals(tag)) {
                        return new ClickableImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_cell_help is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/home_cell_invitation_0".equals(tag)) {
                        return new HomeCellInvitationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_cell_invitation is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/home_cell_section_title_0".equals(tag)) {
                        return new HomeCellSectionTitleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_cell_section_title is invalid. Received: " + tag);
                }
                case 19: {
                    // home_cell_simple_mission is bound by ItemHomeBinding; the link exists only
                    // through key 19.
                    if ("layout/home_cell_simple_mission_0".equals(tag)) {
                        return new ItemHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_cell_simple_mission is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/invitation_code_fragment_0".equals(tag)) {
                        return new InvitationCodeFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for invitation_code_fragment is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/loading_fragment_0".equals(tag)) {
                        return new LoadingFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_fragment is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/login_fragment_0".equals(tag)) {
                        return new LoginFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                }
                case 23: {
                    // main_drawer_view is bound by MainMenuBindingImpl, matched by key 23, not by
                    // name.
                    if ("layout/main_drawer_view_0".equals(tag)) {
                        return new MainMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_drawer_view is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/main_fragment_0".equals(tag)) {
                        return new MainFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/margin_cell_0".equals(tag)) {
                        return new MarginCellBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for margin_cell is invalid. Received: " + tag);
                }
                case 26: {
                    // Here "null" is part of the layout name null_cell; this case still requires a
                    // non-null, matching tag like every other.
                    if ("layout/null_cell_0".equals(tag)) {
                        return new NullCellBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for null_cell is invalid. Received: " + tag);
                }
                case 27: {
                    // ok_dialog_fragment is bound by AlertItemBindingImpl, while alert_fragment in
                    // case 2 uses AlertFragmentBinding2; keep the two apart when editing either
                    // case.
                    if ("layout/ok_dialog_fragment_0".equals(tag)) {
                        return new AlertItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ok_dialog_fragment is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/pt_history_fragment_0".equals(tag)) {
                        return new PtHistoryFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pt_history_fragment is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/pt_history_item_view_0".equals(tag)) {
                        return new PtHistoryItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pt_history_item_view is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/redeem_code_fragment_0".equals(tag)) {
                        return new RedeemCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for redeem_code_fragment is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/redeem_submit_fragment_0".equals(tag)) {
                        return new RedeemSubmitFragmentBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for redeem_submit_fragment is invalid. Received: " + tag);
                }
                // Layout splash_fragment uses ItemSplashBinding, a SplashFragmentBinding.
                case 32: {
                    // Key 32 is the last case. A new layout needs a new key, a matching case here
                    // and a layoutNames entry at position key - 1, all three consistent with each
                    // other.
                    if ("layout/splash_fragment_0".equals(tag)) {
                        return new ItemSplashBinding(bindingComponent, view);
                    }
                    // Reached when a view inflated from splash_fragment carries some other tag,
                    // for example another layout's "layout/null_cell_0".
                    throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Null only for layout ids this mapper does not hold.
        return null;
    }

    // No merged layouts: only the tag of the first view is checked
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before any lookup, so view[0] below always exists.
        if (view == null || view.length == 0) {
            return null;
        }
        // Uses the same lookup as the single-view overload, where 0 means an unknown layout.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only view[0] is inspected; tags on later roots are never read.
            final Object tag = view[0].getTag();
            // A mapped layout whose first root is untagged throws; a tagged one goes on to the
            // null return, since no case here builds a binding from several roots.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw returns null, whether or not the layout is mapped.
        return null;
    }

    // Layout names in key order (key 1 is the first), for tags read back by getLayoutId.
    private static final String[] layoutNames = {"activity_help_center", "alert_fragment",
            "buy_complete_view", "buy_dialog_fragment", "buy_goods_view", "buy_info_list_fragment",
            "debug_cell_item", "debug_fragment", "game_item", "game_list_fragment", "goods_cell",
            "help_fragment", "help_item_view", "home_cell_game_mission", "home_cell_header",
            "home_cell_help", "home_cell_invitation", "home_cell_section_title",
            "home_cell_simple_mission", "invitation_code_fragment", "loading_fragment",
            "login_fragment", "main_drawer_view", "main_fragment", "margin_cell", "null_cell",
            "ok_dialog_fragment", "pt_history_fragment", "pt_history_item_view",
            "redeem_code_fragment", "redeem_submit_fragment", "splash_fragment"};

    /**
     * Maps a root tag such as "layout/main_fragment_0" back to its layout id, or 0 when the tag is
     * not one of this mapper's layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // Scans keys 1 to 32 in a linear pass, building each candidate tag by concatenation; a
        // null tag fails the loop condition at once, so 0 is returned. Example:
        // "layout/game_item_0" matches at key 9, since layoutNames[8] is "game_item".
        for (int key = 1; tag != null && key <= layoutNames.length; key++) {
            if (tag.equals("layout/" + layoutNames[key - 1] + "_0")) {
                // Reverse lookup: indexOfValue(9) finds the slot whose value is 9 by a linear
                // search, and keyAt on that slot gives R.layout.game_item. Each key value is
                // stored exactly once in layoutIds, so the slot is unambiguous.
                return layoutIds.keyAt(layoutIds.indexOfValue(key));
            }
        }
        // Also reached for a tag with another suffix, such as "layout/game_item_1", or a name that
        // is not in layoutNames.
        return 0;
    }

    // Variable names by the ids the bindings pass to notifyPropertyChanged and setVariable.
    private static final String[] variableNames = {"_all", "clickListener", "margin", "position",
            "sectionTitle", "viewModel", "item", "alertModel", "cellViewModel", "debugViewModel"};

    /**
     * Index 0 is "_all", and the ids from 1 to 9 follow the array order; for example, 5 gives
     * "viewModel".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Ids below 0, or at 10 and above, fall outside the array and yield null instead of
        // throwing.
        return localId >= 0 && localId < variableNames.length ? variableNames[localId] : null;
    }

    /**
     * Lists other mappers for the data-binding runtime to consult alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call; the base-adapters mapper comes from the
        // androidx data-binding library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
