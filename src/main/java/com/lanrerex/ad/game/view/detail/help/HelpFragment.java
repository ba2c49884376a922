/*
 * Shows the help list screen. The view model comes lazily from this fragment's ViewModelStore,
 * using a factory from FragmentExtKt. onCreateView inflates the data binding and wires it to the
 * view model. onActivityCreated sets up the list adapter, subscribes to close and item-click
 * events, then asks the view model to load items 200 ms later. A close event navigates up, and an
 * item click opens the item's link with an ACTION_VIEW intent. setupList reads the binding field,
 * so onCreateView must run before onActivityCreated, which the fragment lifecycle guarantees.
 */
package com.lanrerex.ad.game.view.detail.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.binding.HelpFragmentBinding;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.binding2.ViewModelFactory;
import com.lanrerex.ad.game.ui.cell.CellDataAdapter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HelpFragment extends Fragment {
    /**
     * Resolved on the first getViewModel call and then cached by Kotlin's Lazy, so every call
     * returns the same HelpViewModel from the store.
     */
    private final Lazy viewModel;

    /**
     * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException
     * through the checks below.
     */
    private HelpFragmentBinding binding;
    /**
     * Cleared by clearViewCache whenever it is not null.
     */
    private HashMap viewCache;

    public HelpFragment() {
        super();

        final class ViewModelFactoryProducer extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelFactory invoke() {
                // Runs only when the lazy view model is first resolved, not while the constructor
                // runs.
                return FragmentExtKt.getViewModelFactory(HelpFragment.this);
            }
        }

        final Function0<ViewModelFactory> factoryProducer = new ViewModelFactoryProducer();
        final Function0<Fragment> ownerProducer = new FragmentProvider(this);
        // The store is looked up through the Fragment that FragmentProvider yields, so the view
        // model lives in that fragment's ViewModelStore.
        final ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerProducer);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HelpViewModel.class), storeProducer, factoryProducer);
    }

    private final HelpViewModel getViewModel() {
        return (HelpViewModel)this.viewModel.getValue();
    }

    private final void setupList() {
        HelpFragmentBinding binding = this.binding;
        if(binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("vdb");
        RecyclerView list = binding.list;
        Intrinsics.checkNotNullExpressionValue(list, "vdb.list");
        // The adapter receives the view model's CellEvents, the same object whose help-item source
        // observeEvents listens to.
        list.setAdapter(new CellDataAdapter(this.getViewModel().getEvents()));
    }

    private final void observeEvents() {
        class CloseObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
            CloseObserver() {
                super(1);
            }

            /**
             * The Boolean payload is ignored; any close event moves one step up the navigation
             * stack.
             */
            public final void onClose(boolean it) {
                androidx.navigation.fragment.FragmentKt.findNavController(HelpFragment.this).navigateUp();
            }

            @Override
            public Unit invoke(Boolean it) {
                onClose(it.booleanValue());
                return Unit.INSTANCE;
            }
        }

        final CloseObserver closeObserver = new CloseObserver();
        ThrottledEventSource eventSource = this.getViewModel().getCloseEvent();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        eventSource.observe(owner, closeObserver);

        class LinkOpener extends Lambda<Unit> implements Function1<HelpItemVo, Unit> {
            LinkOpener() {
                super(1);
            }

            public final void openLink(HelpItemVo it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Uri.parse does not validate the link, and startActivity throws
                // ActivityNotFoundException when no app can handle the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(it.getLink()));
                HelpFragment.this.requireActivity().startActivity(intent);
            }

            @Override
            public Unit invoke(HelpItemVo it) {
                openLink(it);
                return Unit.INSTANCE;
            }
        }

        LinkOpener itemClickObserver = new LinkOpener();
        eventSource = this.getViewModel().getEvents().getHelpItems();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        eventSource.observe(owner, itemClickObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment returns the root view and the framework
        // adds it to the container.
        HelpFragmentBinding binding = HelpFragmentBinding.inflate(inflater, container, false);
        binding.setViewModel(this.getViewModel());
        // Lets LiveData-backed expressions in the layout update while the view is alive.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        Intrinsics.checkNotNullExpressionValue(binding, "HelpFragmentBinding.infl\u2026wLifecycleOwner\n        }");
        this.binding = binding;
        if(this.binding == null)
            Intrinsics.throwUninitializedPropertyAccessException("vdb");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsLogger.pushScreen("HelpFragment");
        // When checkAppIntegrity returns true, the method returns here and skips the list setup,
        // the observers and the delayed load.
        if(FragmentExtKt.checkAppIntegrity(this))
            return;
        this.setupList();
        this.observeEvents();
        // Handler() binds to the current thread's Looper, which is the main thread here, so
        // loadItems and its LiveData setValue run on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HelpFragment.this.getViewModel().loadItems();
            }
        }, 200L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views together with the view; the fragment and its view model outlive
        // this call.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if(this.viewCache != null)
            this.viewCache.clear();
    }
}
