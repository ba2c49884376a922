/*
 * Shows the goods for one game in a RecyclerView and turns clicks into navigation, a country
 * dialog or a purchase dialog. The constructor only prepares lazies: GoodsListArgs read from the
 * fragment's arguments, and a view model kept in the fragment's own ViewModelStore.
 * onActivityCreated fills the adapter with the view model's event holder, subscribes to close,
 * change-country and goods clicks, and later passes the game id from the nav args to the view
 * model. A goods click must pass sold-out and balance checks before BuyDialogFragment opens, and
 * confirming in that dialog leads to the point history screen.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.binding.BuyInfoListFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.ui.cell.CellDataAdapter;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.DialogsKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.data.vo.GoodsType;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class GameGoodsListFragment extends Fragment {
    /**
     * Lazy view model scoped to this fragment's store; first read in onCreateView.
     */
    private final Lazy viewModel$delegate;
    /**
     * Set in onCreateView; setupList throws if it is still null.
     */
    private BuyInfoListFragmentBinding binding;
    /**
     * Builds GoodsListArgs from the arguments Bundle on first read, which happens only in the
     * delayed load.
     */
    private final NavArgsLazy navArgs$delegate;
    private HashMap _$_findViewCache;
    
    /**
     * Only lazy holders are built here; neither the arguments nor the view model is touched until
     * first use, so construction needs no arguments yet.
     */
    public GameGoodsListFragment() {
        super();
        navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(GoodsListArgs.class),
                new NavArgsProvider(this));
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(GoodsListViewModel.class),
                new ViewModelStoreProvider(new OwnerProvider(this)),
                () -> FragmentExtKt.getViewModelFactory(this));
    }
    
    private final com.lanrerex.ad.game.view.detail.gamelist.GoodsListArgs getNavArgs() {
        return (GoodsListArgs) navArgs$delegate.getValue();
    }
    
    private final com.lanrerex.ad.game.view.detail.gamelist.GoodsListViewModel getViewModel() {
        return (GoodsListViewModel) viewModel$delegate.getValue();
    }
    
    private final void setupList() {
        BuyInfoListFragmentBinding binding = this.binding;
        if (binding == null) {
            // Throws UninitializedPropertyAccessException if called before onCreateView; the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("vdb");
            throw null;
        }
        RecyclerView list = binding.list;
        // The adapter receives the view model's event holder, so cell clicks come back through
        // getEvent().getGoods(), observed below.
        list.setAdapter(new CellDataAdapter(getViewModel().getEvent()));
    }
    
    /**
     * Each subscription is tied to the view lifecycle owner, so it requires the view to exist and
     * ends when the view is destroyed.
     */
    private final void observeViewModel() {
        ThrottledEventSource closeEvent = getViewModel().getCloseClick();
        LifecycleOwner closeOwner = getViewLifecycleOwner();
        closeEvent.observe(closeOwner, it -> {
            // Closes this screen by navigating up in the nav graph.
            FragmentKt.findNavController(this).navigateUp();
            return Unit.INSTANCE;
        });
        ThrottledEventSource dialogEvent = getViewModel().getChangeCountryClick();
        LifecycleOwner dialogOwner = getViewLifecycleOwner();
        dialogEvent.observe(dialogOwner, it -> {
            // The chosen country string goes to EmptyStringCallback and is dropped, so this
            // fragment reloads nothing after the dialog.
            DialogsKt.alertSelectCountry(this, EmptyStringCallback.INSTANCE);
            return Unit.INSTANCE;
        });
        ThrottledEventSource goodsClickEvent = getViewModel().getEvent().getGoods();
        LifecycleOwner goodsOwner = getViewLifecycleOwner();
        goodsClickEvent.observe(goodsOwner, it -> {
            GoodsVo data = (GoodsVo) it;
            // Every click is logged, including those the checks below then ignore; mask 2 leaves
            // the second argument at its default.
            AnalyticsLogger.pushAction$default("onGameGoodsEvent", null, 2, null);
            // Sold out is checked first, so an item both sold out and unaffordable returns here
            // silently and never reaches the balance log.
            if (data.getStateSoldOut()) {
                return Unit.INSTANCE;
            }
            if (data.getLackOfBalance()) {
                // An unaffordable item only produces this log message; no dialog opens.
                ResourceHelper.logString("Insufficient point balance");
                return Unit.INSTANCE;
            }
            GoodsType typeGoods = data.getTypeGoods();
            BuyDialogFragment.Companion companion;
            FragmentActivity activity;
            Function2<BuyDialogFragment, Integer, Unit> callback;
            // A switch on an enum needs a non-null value, so a null type throws
            // NullPointerException here. Both branches build the same callback; only the analytics
            // label differs.
            switch (typeGoods) {
                case giftCard:
                    AnalyticsLogger.pushAction("buy GoodsType.giftCard", data.getId());
                    companion = BuyDialogFragment.Companion;
                    activity = requireActivity();
                    // On confirm the callback closes the dialog and navigates to point history
                    // with a null argument; the int from the dialog is ignored.
                    callback = (dialog, which) -> {
                        dialog.dismiss();
                        NavDirections directions = GameGoodsListFragmentDirections.companion.actionGameGoodsListFragmentDestToPointHistoryFragmentDest(null);
                        FragmentKt.findNavController(this).navigate(directions);
                        return Unit.INSTANCE;
                    };
                    break;
                default:
                    AnalyticsLogger.pushAction("buy GoodsType.game", data.getId());
                    companion = BuyDialogFragment.Companion;
                    activity = requireActivity();
                    callback = (dialog, which) -> {
                        dialog.dismiss();
                        NavDirections directions = GameGoodsListFragmentDirections.companion.actionGameGoodsListFragmentDestToPointHistoryFragmentDest(null);
                        FragmentKt.findNavController(this).navigate(directions);
                        return Unit.INSTANCE;
                    };
                    break;
            }
            // The dialog goes on the activity's fragment manager, so it is not a child of this
            // fragment.
            companion.show(activity, data, callback);
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view lookup map once the base class has torn down the view.
        _$_clearFindViewByIdCache();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        BuyInfoListFragmentBinding inflated = BuyInfoListFragmentBinding.inflate(inflater, container, false);
        inflated.setViewModel(getViewModel());
        // Lets LiveData expressions in the layout follow the view's lifecycle and stop once the
        // view is destroyed.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        binding = inflated;
        return inflated.getRoot();
    }
    
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsLogger.pushScreen("GameGoodsListFragment");
        // When checkAppIntegrity is true, the list, observers and load are all skipped. The screen
        // log above still runs.
        if (FragmentExtKt.checkAppIntegrity(this)) {
            return;
        }
        // setupList needs binding, which onCreateView has set by the time onActivityCreated runs.
        setupList();
        observeViewModel();
        // The load runs 200 ms later on the looper of the calling main thread. Nav args are read
        // inside the runnable, so missing arguments throw from the Handler callback. Mask 2 makes
        // setGameId use its own default for the flag instead of the false passed here.
        new Handler().postDelayed(() -> GoodsListViewModel.setGameId$default(getViewModel(),
                getNavArgs().getGameId(), false, 2, null), 200L);
    }
    
    /**
     * Clears the map only when it has been created; a null map is left as it is.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
    
    /**
     * Supplies the arguments Bundle to NavArgsLazy; a fragment created without arguments makes the
     * first nav-args read throw IllegalStateException naming the fragment.
     */
    static final class NavArgsProvider extends kotlin.jvm.internal.Lambda<android.os.Bundle> implements kotlin.jvm.functions.Function0<android.os.Bundle> {
        final androidx.fragment.app.Fragment $this_navArgs;
        
        public NavArgsProvider(androidx.fragment.app.Fragment $this_navArgs) {
            super(0);
            this.$this_navArgs = $this_navArgs;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public final android.os.Bundle invoke() {
            Bundle arguments = $this_navArgs.getArguments();
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + String.valueOf($this_navArgs) + " has null arguments");
            }
            return arguments;
        }
    }
    
    /**
     * Owner producer for the view-model lazy; it always returns the fragment it was built with.
     */
    static final class OwnerProvider extends kotlin.jvm.internal.Lambda<androidx.fragment.app.Fragment> implements kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
        final androidx.fragment.app.Fragment $this_viewModels;
        
        public OwnerProvider(androidx.fragment.app.Fragment $this_viewModels) {
            super(0);
            this.$this_viewModels = $this_viewModels;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public final androidx.fragment.app.Fragment invoke() {
            return $this_viewModels;
        }
    }
    
    /**
     * Turns the owner's result into its ViewModelStore; the cast holds because a Fragment
     * implements ViewModelStoreOwner.
     */
    static final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
        final kotlin.jvm.functions.Function0 $ownerProducer;
        
        public ViewModelStoreProvider(kotlin.jvm.functions.Function0 $ownerProducer) {
            super(0);
            this.$ownerProducer = $ownerProducer;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public final androidx.lifecycle.ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) $ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }
    }
    
    /**
     * Callback passed to alertSelectCountry. It ignores its string, null included, and does nothing.
     */
    static final class EmptyStringCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> {
        /**
         * It keeps no state, so one shared instance serves every call.
         */
        @org.jetbrains.annotations.NotNull()
        public static final com.lanrerex.ad.game.view.detail.gamelist.GameGoodsListFragment.EmptyStringCallback INSTANCE = new EmptyStringCallback();
        
        /**
         * super(1) sets the Lambda's arity to one, matching Function1.
         */
        EmptyStringCallback() {
            super(1);
        }
        
        @java.lang.Override()
        public final kotlin.Unit invoke(@org.jetbrains.annotations.Nullable()
        java.lang.String it) {
            return Unit.INSTANCE;
        }
    }
}
