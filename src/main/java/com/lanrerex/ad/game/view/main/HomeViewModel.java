/*
 * Holds the home screen's state. A title LiveData drives four switchMaps that pull the home, user,
 * point-history banner and email streams from the buffers. The latest home and user values are
 * combined and turned into the cell list. Building that list also rewrites the point label,
 * invitation code, share message and both mission lists, and the cells receive this model for
 * their bindings. Click handlers only send on throttled event sources for the screen to observe,
 * while mission taps open the mission's scheme through the app's deep-link handler.
 */
package com.lanrerex.ad.game.view.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.LiveDataKt;
import com.lanrerex.ad.game.data.vo.AppPropertyVo;
import com.lanrerex.ad.game.data.vo.GameMissionVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.SimpleMissionVo;
import com.lanrerex.ad.game.data.vo.UserVo;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.ui.cell.CellEvents;
import com.lanrerex.ad.game.ui.cell.CellItem;
import com.lanrerex.ad.game.ui.cell.MarginCellItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeViewModel extends ViewModel {

    private final CellEvents eventBus;
    /**
     * Trigger for the switchMaps below, none of which reads its value. It starts with no value, so
     * home, user, banner and email data flow only after setTitle first sets it.
     */
    private final MutableLiveData<String> title;
    private final LiveData<HomeVo> homeData;
    private final LiveData<UserVo> userData;
    /**
     * Produced by mapping the combined home and user data through CellListBuilder.
     */
    private final MutableLiveData<List<CellItem>> cellList;
    /**
     * pointsLabel through simpleMissions are overwritten on every cell-list build and hold the
     * constructor's defaults until the first one.
     */
    private String pointsLabel;
    private String invitationCode;
    private String shareMessage;
    private List<GameMissionVo> gameMissions;
    private List<SimpleMissionVo> simpleMissions;
    private final ThrottledEventSource<Boolean> helpClicked;
    private final ThrottledEventSource<Boolean> historyClicked;
    private final ThrottledEventSource<Boolean> invitationClicked;
    private final ThrottledEventSource<Boolean> pointClicked;
    /**
     * Banner text derived from point history; it is exposed through getTitle.
     */
    private final LiveData<String> bannerText;
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<Integer> loadingIcon;
    private final ThrottledEventSource<Boolean> menuRequested;
    private final ThrottledEventSource<Boolean> historyRequested;
    private final ThrottledEventSource<Boolean> redeemCodeRequested;
    private final ThrottledEventSource<Boolean> helpRequested;
    private final LiveData<String> userEmail;
    private final ThrottledEventSource<Boolean> logoutRequested;
    /**
     * Fixed text returned by getFooterText.
     */
    private final String version;
    private final ThrottledEventSource<Boolean> debugRequested;

    public final CellEvents getEventBus() {
        return this.eventBus;
    }

    public final LiveData<HomeVo> getHomeData() {
        return this.homeData;
    }

    public final MutableLiveData<List<CellItem>> getList() {
        return this.cellList;
    }

    public final String getPointText() {
        return this.pointsLabel;
    }

    public final void setPointsLabel(final String pointsLabel) {
        Intrinsics.checkParameterIsNotNull(pointsLabel, "<set-?>");
        this.pointsLabel = pointsLabel;
    }

    public final String getInvitationCode() {
        return this.invitationCode;
    }

    public final void setInvitationCode(final String invitationCode) {
        Intrinsics.checkParameterIsNotNull(invitationCode, "<set-?>");
        this.invitationCode = invitationCode;
    }

    public final String getShareMessage() {
        return this.shareMessage;
    }

    public final void setShareMessage(final String shareMessage) {
        Intrinsics.checkParameterIsNotNull(shareMessage, "<set-?>");
        this.shareMessage = shareMessage;
    }

    public final List<GameMissionVo> getGameMissions() {
        return this.gameMissions;
    }

    public final void setGameMissions(final List<GameMissionVo> gameMissions) {
        Intrinsics.checkParameterIsNotNull(gameMissions, "<set-?>");
        this.gameMissions = gameMissions;
    }

    public final List<SimpleMissionVo> getSimpleMissions() {
        return this.simpleMissions;
    }

    public final void setSimpleMissions(final List<SimpleMissionVo> simpleMissions) {
        Intrinsics.checkParameterIsNotNull(simpleMissions, "<set-?>");
        this.simpleMissions = simpleMissions;
    }

    /**
     * Index is an absolute position in gameMissions; for example, with 3 missions index 2 gives
     * true and 3 gives false. Before the first build the list is empty, so this is false.
     */
    public final boolean hasMission(final int index) {
        return this.gameMissions.size() > index;
    }

    public final ThrottledEventSource<Boolean> getHelpClicked() {
        return this.helpClicked;
    }

    public final ThrottledEventSource<Boolean> getInvitationClicked() {
        return this.invitationClicked;
    }

    public final ThrottledEventSource<Boolean> getHistoryClicked() {
        return this.historyClicked;
    }

    /**
     * Out-of-range taps, non-clickable missions and missions without a scheme do nothing. Unlike
     * onFrameClick, this sets no loading flag and does not touch the title, so repeated taps each
     * reach the deep-link handler.
     */
    public final void onMissionClick(final int index) {
        if (this.gameMissions.size() <= index) {
            return;
        }
        if (!this.gameMissions.get(index).getClickable()) {
            return;
        }
        final String scheme = this.gameMissions.get(index).getScheme();
        if (scheme != null) {
            AppServices.INSTANCE.getDeepLinkHandler().handleMissionLink(scheme);
        }
    }

    /**
     * Same size check as hasMission, but against simpleMissions.
     */
    public final boolean isExtendMissionList(final int index) {
        return this.simpleMissions.size() > index;
    }

    public final ThrottledEventSource<Boolean> getPointClicked() {
        return this.pointClicked;
    }

    /**
     * Each click handler here and below only sends true on its event source; any reaction belongs
     * to whoever observes that source.
     */
    public final void onPointClick() {
        this.pointClicked.send(true);
    }

    /**
     * Returns the point-history banner LiveData, not the title trigger.
     */
    public final LiveData<String> getTitle() {
        return this.bannerText;
    }

    public final ThrottledEventSource<Boolean> getDebugRequested() {
        return this.debugRequested;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loadingState;
    }

    public final MutableLiveData<Integer> getIcon() {
        return this.loadingIcon;
    }

    public final ThrottledEventSource<Boolean> getMenuRequested() {
        return this.menuRequested;
    }

    public final ThrottledEventSource<Boolean> getHelpRequested() {
        return this.helpRequested;
    }

    public final ThrottledEventSource<Boolean> getLogoutRequested() {
        return this.logoutRequested;
    }

    public final ThrottledEventSource<Boolean> getHistoryRequested() {
        return this.historyRequested;
    }

    public final ThrottledEventSource<Boolean> getRedeemCodeRequested() {
        return this.redeemCodeRequested;
    }

    public final LiveData<String> getUserEmail() {
        return this.userEmail;
    }

    public final void onImageClick() {
        this.helpClicked.send(true);
    }

    public final void onInvitationClick() {
        this.invitationClicked.send(true);
    }

    public final void requestDebugMenu() {
        this.debugRequested.send(true);
    }

    /**
     * Returns the fixed version text set in the constructor.
     */
    public final String getFooterText() {
        return this.version;
    }

    public final void onMenuButtonClick() {
        this.menuRequested.send(true);
    }

    public final void requestHelp() {
        this.helpRequested.send(true);
    }

    public final void requestLogout() {
        this.logoutRequested.send(true);
    }

    public final void requestHistory() {
        this.historyRequested.send(true);
    }

    public final void requestRedeemCode() {
        this.redeemCodeRequested.send(true);
    }

    /**
     * The size check comes first, so an index past the end gives false instead of an exception
     * from get.
     */
    public final boolean isMissionLoading(final int index) {
        return this.simpleMissions.size() > index && this.simpleMissions.get(index).getLoading();
    }

    /**
     * Runs only for an in-range, clickable, not sold-out, not already loading simple mission that
     * has a scheme. The size check comes first so the list is indexed only after it passes.
     */
    public final void onFrameClick(final int index) {
        if (this.simpleMissions.size() <= index) {
            return;
        }
        if (!this.simpleMissions.get(index).getClickable()) {
            return;
        }
        if (this.simpleMissions.get(index).getSoldOut()) {
            return;
        }
        // This guard, together with the flag set below, keeps a second tap from opening the link
        // again while the first is pending.
        if (this.simpleMissions.get(index).getLoading()) {
            return;
        }
        final String scheme = this.simpleMissions.get(index).getScheme();
        if (scheme == null) {
            return;
        }
        // The flag is set on the mission object held in the list, so isMissionLoading reports true
        // for this index from now on.
        this.simpleMissions.get(index).setLoading(true);
        // force makes the title emit even when the value is unchanged. That re-runs every
        // switchMap on title, replacing the home, user, banner and email LiveData with fresh ones.
        setTitle("", true);
        AppServices.INSTANCE.getDeepLinkHandler().handleMissionLink(scheme);
    }

    /**
     * Default-argument entry point: when bit 0x2 of mask is set, force is taken as false, so mask
     * 2 gives setTitle(param, false). marker is not used.
     */
    public static void setTitle$default(final HomeViewModel homeViewModel, final String param, final boolean force, final int mask, final Object marker) {
        homeViewModel.setTitle(param, (mask & 0x2) != 0x0 ? false : force);
    }

    public final void setTitle(final String param, final boolean force) {
        Intrinsics.checkParameterIsNotNull(param, "param");
        // Without force an equal value is skipped, so the switchMaps re-run only when the text
        // changes.
        if (force || !Intrinsics.areEqual((Object)param, (Object)this.title.getValue())) {
            this.title.setValue(param);
        }
    }

    /**
     * Order matters here: title must exist before the switchMaps that observe it, and homeData and
     * userData before the combined cell list.
     */
    public HomeViewModel() {
        this.eventBus = new CellEvents();
        this.title = new MutableLiveData();
        final LiveData<HomeVo> homeLiveData = Transformations.switchMap(this.title, new HomeDataSwitch());
        Intrinsics.checkExpressionValueIsNotNull((Object)homeLiveData, "Transformations.switchMap(this) { transform(it) }");
        this.homeData = homeLiveData;
        final LiveData<UserVo> userLiveData = Transformations.switchMap(this.title, new UserDataSwitch());
        Intrinsics.checkExpressionValueIsNotNull((Object)userLiveData, "Transformations.switchMap(this) { transform(it) }");
        this.userData = userLiveData;

        // Builds the home screen cells from the latest home and user data.
        final class CellListBuilder extends Lambda<List<CellItem>>
                implements Function1<Pair<? extends HomeVo, ? extends UserVo>, List<CellItem>> {
            /**
             * Passes arity 1, matching the single Pair argument of invoke.
             */
            CellListBuilder() {
                super(1);
            }

            @Override
            public final List<CellItem> invoke(Pair<? extends HomeVo, ? extends UserVo> pair) {
                UserVo pointUser;
                Integer point;
                // The pair and either half may be null, and each value below falls back on its
                // own, so missing user data still lets the missions show.
                if (pair != null && (pointUser = pair.getSecond()) != null) {
                    point = pointUser.getPoint();
                } else {
                    point = null;
                }
                // placeholder is reused for the share message, and simpleIndex is the counter for
                // the simple-mission loop further down.
                String placeholder = "_";
                int simpleIndex = 0;
                String pointText;
                if (point == null) {
                    pointText = "_";
                } else {
                    // Groups digits using the default locale, so 12345 becomes 12,345 in an
                    // English locale. A missing point gives "_", which differs from the "-" set at
                    // construction.
                    pointText = String.format("%,d", Arrays.copyOf(new Object[]{point}, 1));
                    Intrinsics.checkExpressionValueIsNotNull((Object) pointText, "java.lang.String.format(format, *args)");
                }
                HomeViewModel.this.setPointsLabel(pointText);
                UserVo codeUser;
                String code;
                // A null pair, null user or null code all give an empty code.
                if (pair == null || (codeUser = pair.getSecond()) == null || (code = codeUser.getInvitationCode()) == null) {
                    code = "";
                }
                HomeViewModel.this.setInvitationCode(code);
                HomeVo propertyHome;
                AppPropertyVo applicationProperty;
                int invitationPoint;
                // Missing home data or a missing application property counts as 0 points, which
                // selects the placeholder message below.
                if (pair != null && (propertyHome = pair.getFirst()) != null && (applicationProperty = propertyHome.getApplicationProperty()) != null) {
                    invitationPoint = applicationProperty.getInvitationPoint();
                } else {
                    invitationPoint = 0;
                }
                // Only a positive amount yields the share text; for example, 50 gives "Share the
                // code, and get a 50 point", while 0 or a negative amount gives "_".
                HomeViewModel.this.setShareMessage(invitationPoint > 0 ? "Share the code, and get a " + invitationPoint + " point" : placeholder);
                HomeVo gameHome;
                List<GameMissionVo> gameMissionList;
                // Missing home data gives empty lists, so hasMission and isExtendMissionList
                // then return false for every index.
                if (pair == null || (gameHome = pair.getFirst()) == null || (gameMissionList = gameHome.getGameMissions()) == null) {
                    gameMissionList = CollectionsKt.emptyList();
                }
                HomeViewModel.this.setGameMissions(gameMissionList);
                HomeVo simpleHome;
                List<SimpleMissionVo> simpleMissionList;
                if (pair == null || (simpleHome = pair.getFirst()) == null || (simpleMissionList = simpleHome.getSimpleMissions()) == null) {
                    simpleMissionList = CollectionsKt.emptyList();
                }
                HomeViewModel.this.setSimpleMissions(simpleMissionList);
                // Cells go in a fixed order: header, game missions, simple missions, then the
                // invitation title, invitation and help cells. A mission section, with its closing
                // 20 margin, is left out when its list is empty.
                List<CellItem> list = new ArrayList<>();
                list.add(new HeaderCell(HomeViewModel.this));
                List<GameMissionVo> games = HomeViewModel.this.getGameMissions();
                if (!games.isEmpty()) {
                    list.add(new SectionTitleCell("Game mission"));
                    // Each cell shows two missions, so step by two.
                    for (int gameIndex = 0; gameIndex < games.size(); gameIndex += 2) {
                        // Margins go only between cells. For example, 5 missions give cells
                        // starting at 0, 2 and 4 with two 10 margins between them. The last cell's
                        // second slot, index 5, is past the end, and hasMission and the image
                        // loaders' size checks return false or skip for it.
                        if (gameIndex > 0) {
                            list.add(new MarginCellItem(10));
                        }
                        list.add(new GameMissionCell(HomeViewModel.this, gameIndex));
                    }
                    list.add(new MarginCellItem(20));
                }
                List<SimpleMissionVo> simples = HomeViewModel.this.getSimpleMissions();
                if (!simples.isEmpty()) {
                    list.add(new SectionTitleCell("Simple mission"));
                    // Same pairing as the game loop, counting from the simpleIndex declared above.
                    for (; simpleIndex < simples.size(); simpleIndex += 2) {
                        if (simpleIndex > 0) {
                            list.add(new MarginCellItem(10));
                        }
                        list.add(new SimpleMissionCell(HomeViewModel.this, simpleIndex));
                    }
                    list.add(new MarginCellItem(20));
                }
                // These three cells are added even when both mission lists are empty, so the list
                // always has at least four cells.
                list.add(new SectionTitleCell("Invitation Code"));
                list.add(new InvitationCell(HomeViewModel.this));
                list.add(new HelpCell(HomeViewModel.this));
                return list;
            }
        }
        // title has no value yet, so homeData and userData are still empty here. The builder
        // therefore cannot run before the defaults on the following lines are set.
        this.cellList = LiveDataKt.map(LiveDataKt.combineLatest(this.homeData, this.userData), new CellListBuilder());
        // Shown until the first build replaces it.
        this.pointsLabel = "-";
        this.invitationCode = "";
        this.shareMessage = "";
        this.gameMissions = CollectionsKt.emptyList();
        this.simpleMissions = CollectionsKt.emptyList();
        this.helpClicked = new ThrottledEventSource<Boolean>(true);
        this.historyClicked = new ThrottledEventSource<Boolean>(true);
        this.invitationClicked = new ThrottledEventSource<Boolean>(true);
        this.pointClicked = new ThrottledEventSource<Boolean>(true);
        // The banner and email chains hang off the same title trigger, so a forced setTitle
        // refreshes them together with the home and user data.
        final LiveData<String> bannerLiveData = Transformations.switchMap(this.title, new PtHistoryBannerSwitch());
        Intrinsics.checkExpressionValueIsNotNull((Object)bannerLiveData, "Transformations.switchMap(this) { transform(it) }");
        this.bannerText = bannerLiveData;
        this.loadingState = new MutableLiveData();
        this.loadingIcon = new MutableLiveData();
        this.menuRequested = new ThrottledEventSource<Boolean>(true);
        this.historyRequested = new ThrottledEventSource<Boolean>(true);
        this.redeemCodeRequested = new ThrottledEventSource<Boolean>(true);
        this.helpRequested = new ThrottledEventSource<Boolean>(true);
        final LiveData<String> emailLiveData = Transformations.switchMap(this.title, new UserEmailSwitch());
        Intrinsics.checkExpressionValueIsNotNull((Object)emailLiveData, "Transformations.switchMap(this) { transform(it) }");
        this.userEmail = emailLiveData;
        this.logoutRequested = new ThrottledEventSource<Boolean>(true);
        this.version = "version 1.75.3 (7503)";
        this.debugRequested = new ThrottledEventSource<Boolean>(true);
    }
}
