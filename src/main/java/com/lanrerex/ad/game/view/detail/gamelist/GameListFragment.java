/*
 * Lists games in a RecyclerView and navigates on from an enabled game using that game's id. The
 * view model is created lazily in this fragment's own ViewModelStore and bound into the layout in
 * onCreateView. onActivityCreated fills the adapter with the view model's event holder, subscribes
 * to the close and game-click streams, and then schedules the country load on a Handler. Those
 * steps depend on the binding and view lifecycle that onCreateView sets up first.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.binding.GameListFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.ui.cell.CellDataAdapter;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.data.vo.GameVo;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 목록 프래그먼트
 */
public final class GameListFragment extends Fragment {
    /**
     * Lazy view model scoped to this fragment's store; first read in onCreateView.
     */
    private final Lazy viewModel$delegate;
    /**
     * Set in onCreateView; setupList throws if it is still null.
     */
    private GameListFragmentBinding binding;
    private HashMap _$_findViewCache;
    
    private final com.lanrerex.ad.game.view.detail.gamelist.GameListViewModel getViewModel() {
        return (GameListViewModel) viewModel$delegate.getValue();
    }
    
    /**
     * Only the game's id goes into the navigation action; the rest of the GameVo is not passed on.
     */
    private final void navigateToGame(com.lanrerex.ad.game.data.vo.GameVo gameVo) {
        NavDirections directions = GameListFragmentDirections.Companion.actionToGameGoods(gameVo.getId());
        FragmentKt.findNavController(this).navigate(directions);
    }
    
    private final void setupList() {
        GameListFragmentBinding binding = this.binding;
        if (binding == null) {
            // Throws UninitializedPropertyAccessException if called before onCreateView; the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("vdb");
            throw null;
        }
        RecyclerView list = binding.list;
        // Cell clicks come back through the event holder's getGames stream, observed below.
        list.setAdapter(new CellDataAdapter(getViewModel().getEvent()));
    }
    
    /**
     * Subscriptions use the view lifecycle owner, so they end when the view is destroyed.
     */
    private final void observeViewModel() {
        ThrottledEventSource closeEvent = getViewModel().getCloseClick();
        LifecycleOwner closeOwner = getViewLifecycleOwner();
        closeEvent.observe(closeOwner, it -> {
            // Closes this screen by navigating up in the nav graph.
            FragmentKt.findNavController(this).navigateUp();
            return Unit.INSTANCE;
        });
        ThrottledEventSource gameClickEvent = getViewModel().getEvent().getGames();
        LifecycleOwner gameOwner = getViewLifecycleOwner();
        gameClickEvent.observe(gameOwner, it -> {
            GameVo game = (GameVo) it;
            // The click is logged with the game's id before the enabled check, so clicks on
            // disabled games are still recorded but do not navigate.
            AnalyticsLogger.pushAction("onGameEvent", game.getId());
            if (game.isEnabled()) {
                navigateToGame(game);
            }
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
        GameListFragmentBinding inflated = GameListFragmentBinding.inflate(inflater, container, false);
        inflated.setViewModel(getViewModel());
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        binding = inflated;
        return inflated.getRoot();
    }
    
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsLogger.pushScreen("GameListFragment");
        // When checkAppIntegrity is true, the list, observers and load are skipped, but the screen is
        // still logged.
        if (FragmentExtKt.checkAppIntegrity(this)) {
            return;
        }
        // setupList needs binding, which onCreateView has set by the time onActivityCreated runs.
        setupList();
        observeViewModel();
        // The load starts 200 ms later on the main looper. Mask 2 makes setCountryId use its declared
        // default for the flag, so the false here has no effect.
        new Handler().postDelayed(() -> GameListViewModel.setCountryId$default(getViewModel(), "", false, 2, null), 200L);
    }
    
    /**
     * Clears the map only when it has been created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
    
    public GameListFragment() {
        super();
        // The owner producer returns this fragment, so the view model is kept in and cleared with
        // this fragment's own store; the factory is fetched on first use.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(GameListViewModel.class),
                new ViewModelStoreProvider(new FragmentProvider(this)),
                () -> FragmentExtKt.getViewModelFactory(this));
    }
    
    /**
     * Owner producer for the view-model lazy; it always returns the fragment it was built with.
     */
    static final class FragmentProvider extends kotlin.jvm.internal.Lambda<androidx.fragment.app.Fragment> implements kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
        final androidx.fragment.app.Fragment $this_viewModels;
        
        public FragmentProvider(androidx.fragment.app.Fragment $this_viewModels) {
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
}
