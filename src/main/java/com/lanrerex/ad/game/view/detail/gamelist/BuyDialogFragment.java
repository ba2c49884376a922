/*
 * Connects a purchase dialog to its view model. Companion.show creates the dialog, stores the
 * goods item and the caller's callback in fields, and shows it through the activity's fragment
 * manager. In onActivityCreated the dialog subscribes to six view-model streams and then hands the
 * goods to the view model. Those streams close the dialog, run the callback with the value 1,
 * animate the root layout, block cancelling while loading is true, or turn a submit into
 * onBuyClicked. The view model lives in this dialog's own ViewModelStore and is also bound into
 * the layout in onCreateView.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lanrerex.ad.game.binding.BuyDialogFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.UiUtilsKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.data.vo.GoodsVo;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Bottom dialog for buying one goods item. goods and callback must be set before the dialog
 * reaches onActivityCreated and confirm, which Companion.show does. An instance built any other
 * way, such as one the system recreates, closes itself at onActivityCreated.
 */
public final class BuyDialogFragment extends com.lanrerex.ad.game.extensions.BottomDialogFragment {
    /**
     * Item to buy, set through setGoods before the dialog is shown; onActivityCreated reads it
     * once and passes it to the view model.
     */
    public com.lanrerex.ad.game.data.vo.GoodsVo goods;
    /**
     * Called with this dialog and an int when the view model fires its confirm event; getCallback
     * throws if it was never set.
     */
    public kotlin.jvm.functions.Function2<? super com.lanrerex.ad.game.view.detail.gamelist.BuyDialogFragment, ? super java.lang.Integer, kotlin.Unit> callback;
    /**
     * Lazy holder built in the constructor; the first getViewModel call, normally from
     * onCreateView, creates or fetches the view model.
     */
    private final kotlin.Lazy viewModel$delegate;
    /**
     * Set in onCreateView; the buy-event observer reads it and throws if it is still null.
     */
    private com.lanrerex.ad.game.binding.BuyDialogFragmentBinding binding;
    private java.util.HashMap _$_findViewCache;
    @org.jetbrains.annotations.NotNull()
    public static final com.lanrerex.ad.game.view.detail.gamelist.BuyDialogFragment.Companion Companion = new Companion();
    
    /**
     * Every subscription uses the view lifecycle owner, so it needs onCreateView to have run and
     * ends when the view is destroyed; onActivityCreated calls this after onCreateView.
     */
    private final void observeViewModel() {
        ThrottledEventSource dismissEvent = getViewModel().getDismissEvents();
        LifecycleOwner dismissOwner = getViewLifecycleOwner();
        dismissEvent.observe(dismissOwner, it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ThrottledEventSource cancelEvent = getViewModel().getCancelEvents();
        // A cancel, such as after a sign-in error during the purchase, closes the dialog too.
        cancelEvent.observe(getViewLifecycleOwner(), it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        ThrottledEventSource confirmEvent = getViewModel().getConfirmEvent();
        LifecycleOwner confirmOwner = getViewLifecycleOwner();
        confirmEvent.observe(confirmOwner, it -> {
            // The int passed is always 1; closing the dialog is left to the callback, which
            // receives the dialog itself.
            getCallback().invoke(this, 1);
            return Unit.INSTANCE;
        });
        ThrottledEventSource alertEvent = getViewModel().getBuyEvents();
        LifecycleOwner alertOwner = getViewLifecycleOwner();
        alertEvent.observe(alertOwner, it -> {
            BuyDialogFragmentBinding binding = this.binding;
            // binding is null only before onCreateView; the call then throws
            // UninitializedPropertyAccessException, and the throw null after it is never reached
            // but ends the branch for Java's flow checks.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vdb");
                throw null;
            }
            LinearLayout root = binding.root;
            UiUtilsKt.animateView(root);
            return Unit.INSTANCE;
        });
        LiveData loading = getViewModel().getLoading();
        LifecycleOwner loadingOwner = getViewLifecycleOwner();
        loading.observe(loadingOwner, value -> {
            // The value is unboxed with no null check, so this stream must carry non-null
            // Booleans.
            Boolean isLoading = (Boolean) value;
            // For example, true gives setCancelable(false), so back presses and outside touches
            // cannot close the dialog mid-load; false makes it cancelable again.
            setCancelable(!isLoading.booleanValue());
        });
        ThrottledEventSource submitEvent = getViewModel().getSubmitEvents();
        LifecycleOwner submitOwner = getViewLifecycleOwner();
        submitEvent.observe(submitOwner, it -> {
            // A submit from the layout is routed back into the view model's onBuyClicked instead
            // of being handled in the fragment.
            getViewModel().onBuyClicked();
            return Unit.INSTANCE;
        });
    }
    
    private final com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel getViewModel() {
        // Kotlin's Lazy returns the same instance after the first call; the cast holds because the
        // lazy was created for BuyDialogViewModel.
        return (BuyDialogViewModel) viewModel$delegate.getValue();
    }
    
    private final void initViews() {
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
        BuyDialogFragmentBinding inflated = BuyDialogFragmentBinding.inflate(inflater, container, false);
        inflated.setViewModel(getViewModel());
        // Lets LiveData expressions in the layout follow the view's lifecycle and stop updating
        // once the view is destroyed.
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        binding = inflated;
        return inflated.root;
    }
    
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsLogger.pushScreen("BuyDialogFragment");
        initViews();
        // Subscriptions go in before the view model receives the goods below, so its responses to
        // that load meet observers already in place.
        observeViewModel();
        BuyDialogViewModel viewModel = getViewModel();
        // goods is set by Companion.show. A dialog the system recreated has neither goods nor
        // callback, so it closes. The load receives that item, and mask 2 leaves the flag at
        // load's own default.
        GoodsVo goods = this.goods;
        if (goods == null) {
            dismiss();
            return;
        }
        BuyDialogViewModel.setGoods$default(viewModel, goods, false, 2, null);
    }
    
    public final void setGoods(@org.jetbrains.annotations.NotNull()
    com.lanrerex.ad.game.data.vo.GoodsVo goods) {
        this.goods = goods;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<com.lanrerex.ad.game.view.detail.gamelist.BuyDialogFragment, java.lang.Integer, kotlin.Unit> getCallback() {
        // Reads the field once so the null check and the returned value see the same reference;
        // the cast only narrows the wildcard types.
        Function2<? super BuyDialogFragment, ? super Integer, Unit> callback = this.callback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
        return (Function2<BuyDialogFragment, Integer, Unit>) callback;
    }
    
    public final void setCallback(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2<? super com.lanrerex.ad.game.view.detail.gamelist.BuyDialogFragment, ? super java.lang.Integer, kotlin.Unit> callback) {
        this.callback = callback;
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
    
    public BuyDialogFragment() {
        super();
        // The owner producer returns this dialog, so the view model is kept in the dialog's own
        // store and cleared with it; the factory comes from FragmentExtKt.getViewModelFactory on
        // first use.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(BuyDialogViewModel.class),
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
     * Turns the owner producer's result into its ViewModelStore; the cast holds for a Fragment,
     * which implements ViewModelStoreOwner.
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
    
    public static final class Companion {
        
        /**
         * goods and callback are written straight into fields rather than the arguments Bundle, so
         * only this instance knows them; they are in place before show commits the transaction,
         * ahead of onActivityCreated.
         */
        public final void show(@org.jetbrains.annotations.NotNull()
        androidx.fragment.app.FragmentActivity activity, @org.jetbrains.annotations.NotNull()
        com.lanrerex.ad.game.data.vo.GoodsVo goods, @org.jetbrains.annotations.NotNull()
        kotlin.jvm.functions.Function2<? super com.lanrerex.ad.game.view.detail.gamelist.BuyDialogFragment, ? super java.lang.Integer, kotlin.Unit> callback) {
            BuyDialogFragment dialog = new BuyDialogFragment();
            dialog.setGoods(goods);
            dialog.setCallback(callback);
            dialog.show(activity.getSupportFragmentManager(), null);
        }
        
        private Companion() {
            super();
        }
    }
}
