/*
 * Home screen fragment that inflates a data-bound layout holding a drawer and a list. It wires its
 * view model and the app-wide event streams to navigation, dialogs, offerwall launches and
 * analytics. The view model is created lazily and scoped to this fragment through FragmentProvider
 * and ViewModelStoreProvider. onCreateView must run first, since every later step reads the
 * binding it stores. onActivityCreated then registers observers against the view lifecycle, so
 * they end with the view. Ad networks run in matching lifecycle pairs: Tapjoy between start and
 * stop, IronSource and Fyber between resume and pause.
 */
package com.lanrerex.ad.game.view.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrerex.ad.game.AdPolicy;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.DialogsKt;
import com.lanrerex.ad.game.extensions.DrawerCloseListener;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.binding.MainFragmentBinding;
import com.lanrerex.ad.game.common.lan.LanHelper;
import com.lanrerex.ad.game.adnetwork.AdNetworkBase;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.binding2.ViewModelFactory;
import com.lanrerex.ad.game.ui.cell.CellDataAdapter;
import com.lanrerex.ad.game.dialog.InvitationCodeFragment;
import com.lanrerex.ad.game.view.main.offerwall.OfferWallFyber;
import com.lanrerex.ad.game.view.main.offerwall.OfferWallIronSrc;
import com.lanrerex.ad.game.view.main.offerwall.OfferWallTapJoy;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MainFragment extends Fragment {
    /**
     * Emptied by clearViewCache when the view is destroyed; a null map is skipped there.
     */
    private HashMap viewCache;
    /**
     * Assigned in onCreateView and read by every setup method and event handler, so none of them
     * may run before onCreateView.
     */
    private MainFragmentBinding binding;
    /**
     * Holds the HomeViewModel, which is created on the first read through getViewModel.
     */
    private final Lazy viewModel;

    public MainFragment() {
        // Wrapping the factory lookup in a function means it runs at the first getViewModel call,
        // not during construction.
        Function0<ViewModelFactory> factoryProducer = new Function0<ViewModelFactory>() {
            @Override
            public ViewModelFactory invoke() {
                return FragmentExtKt.getViewModelFactory(MainFragment.this);
            }
        };
        // This producer returns the fragment itself, so ViewModelStoreProvider resolves to the
        // fragment's own ViewModelStore and the HomeViewModel is scoped to this fragment rather
        // than to its activity.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // Nothing is built yet. The Kotlin class token tells the lazy which view model to request,
        // and the store and factory producers run only on the first getViewModel call.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new ViewModelStoreProvider(ownerProducer), factoryProducer);
    }

    /**
     * Hands a menu action to DrawerCloseListener together with the root and drawer views. The
     * listener is not kept here, so that class decides when the action runs relative to the
     * drawer. Needs binding to be set.
     */
    private final void guardWithDrawer(Function0<Unit> action) {
        FrameLayout root = this.binding.root;
        Intrinsics.checkExpressionValueIsNotNull(root, "vdb.root");
        DrawerLayout drawerLayout = this.binding.drawerLayout;
        Intrinsics.checkExpressionValueIsNotNull(drawerLayout, "vdb.drawerLayout");
        new DrawerCloseListener(root, drawerLayout, action);
    }

    private final void openFaqScreen() {
        // Shared by the menu FAQ entry and the help click, so both reach the same help
        // destination.
        NavDirections directions = MainFragmentDirections.Companion.actionToHelp();
        FragmentKt.findNavController(this).navigate(directions);
    }

    private final void setupBackPressHandler() {
        ComponentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Registered against the view lifecycle owner, so the callback is removed with the view
        // and each new view adds its own.
        activity.getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            // Enabled from creation, so this callback consumes every back press while the view
            // exists and the default back handling never runs. areEqual against true makes a null
            // loading value behave like false.
            @Override
            public void handleOnBackPressed() {
                // back presses are ignored while the loading flag is set
                if (!Intrinsics.areEqual(MainFragment.this.getViewModel().getLoading().getValue(), true)) {
                    // The start drawer is the one opened in observeMenuEvents. A back
                    // press closes it first and only finishes the activity when it is already
                    // closed.
                    if (MainFragment.this.binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                        // closeDrawers closes any open drawer, not only the start drawer that was
                        // checked.
                        MainFragment.this.binding.drawerLayout.closeDrawers();
                    } else {
                        // finish() ends the host activity rather than popping this fragment, so
                        // backing out of the home screen closes the activity.
                        MainFragment.this.requireActivity().finish();
                    }

                }
            }
        });
    }

    /**
     * Registers one observer per drawer menu event from the view model, and each logs an analytics
     * action before acting. The Boolean payload is unboxed but never read, so any emission, true
     * or false, triggers its action.
     */
    private final void observeMenuEvents() {
        ThrottledEventSource source = this.getViewModel().getMenuRequested();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                // The cast and unboxing need a non-null Boolean; a null emission would throw a
                // NullPointerException here.
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onMenuEvent", null, 2, null);
                MainFragment.this.binding.drawerLayout.openDrawer(Gravity.START);
            }
        });
        // The local variables are reused for the next stream; the observer already registered
        // keeps its own references.
        source = this.getViewModel().getHistoryRequested();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onMenuPointHistoryEvent", null, 2, null);
                // Routed through guardWithDrawer, as are the redeem code, FAQ and logout entries;
                // only the debug entry navigates directly.
                MainFragment.this
                        .guardWithDrawer(new Function0() {
                            @Override
                            public Object invoke() {
                                this.run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                // Passes null as the point history id, while the scheme handler
                                // below forwards the id from its bundle.
                                NavDirections directions = MainFragmentDirections.Companion.actionToPointHistory(null);
                                FragmentKt.findNavController(MainFragment.this).navigate(directions);
                            }
                        });
            }
        });
        source = this.getViewModel().getRedeemCodeRequested();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onMenuRedeemCodeEvent", null, 2, null);
                MainFragment.this
                        .guardWithDrawer(new Function0() {
                            @Override
                            public Object invoke() {
                                this.run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                NavDirections directions = MainFragmentDirections.Companion.actionToRedeemCode();
                                FragmentKt.findNavController(MainFragment.this).navigate(directions);
                            }
                        });
            }
        });
        source = this.getViewModel().getHelpRequested();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onMenuFaqEvent", null, 2, null);
                MainFragment.this
                        .guardWithDrawer(new Function0() {
                            @Override
                            public Object invoke() {
                                this.run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                MainFragment.this.openFaqScreen();
                            }
                        });
            }
        });
        source = this.getViewModel().getLogoutRequested();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            // The logout request opens the sign-out confirmation; LogoutConfirmAction runs only
            // through this dialog.
            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onMenuLogoutEvent", null, 2, null);
                MainFragment.this
                        .guardWithDrawer(new Function0() {
                            @Override
                            public Object invoke() {
                                this.run();
                                return Unit.INSTANCE;
                            }

                            public final void run() {
                                DialogsKt
                                        .alertYesNo(MainFragment.this, "Are you sign out?",
                                                LogoutConfirmAction.INSTANCE);
                            }
                        });
            }
        });
        source = this.getViewModel().getDebugRequested();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            // Unlike the other menu entries, debug skips guardWithDrawer and navigates at once.
            public final void invoke(boolean value) {
                // The debug menu opens only while AdPolicy allows it; otherwise the event is
                // dropped silently.
                if (AdPolicy.instance.isDebugMenuAllowed()) {
                    NavDirections directions = MainFragmentDirections.Companion.actionToDebug();
                    FragmentKt.findNavController(MainFragment.this).navigate(directions);
                }

            }
        });
    }

    /**
     * Events here come from the shared event streams, not from this fragment's view model. They can
     * fire whenever the view is at least started.
     */
    private final void observeSchemeAndMissions() {
        // For each Bundle, its activityName picks a destination; only the exact, case-sensitive
        // value PointHistoryActivity navigates.
        ThrottledEventSource source = AppServices.INSTANCE.getEventStreams().getBundleStream();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke((Bundle) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Bundle it) {
                // A null Bundle fails this check with an exception before anything is logged.
                Intrinsics.checkParameterIsNotNull(it, "it");
                String activityName = it.getString("activityName");
                AnalyticsLogger.pushAction("schemeEvent", activityName);
                // A missing activityName is still logged, as null, but navigates nowhere.
                if (activityName != null && activityName.equals("PointHistoryActivity")) {
                    // A bundle without pointHistoryId yields null here, which opens point history
                    // the same way the menu entry does.
                    String pointHistoryId = it.getString("pointHistoryId");
                    NavDirections directions = MainFragmentDirections.Companion.actionToPointHistory(pointHistoryId);
                    FragmentKt.findNavController(MainFragment.this).navigate(directions);
                }

            }
        });
        // The streams from here on carry Booleans whose value is ignored. Each emission logs one
        // action and then opens the matching offerwall or interstitial, with this fragment as
        // host.
        source = AppServices.INSTANCE.getEventStreams().getTapjoyStream();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("openTapjoyMission", null, 2, null);
                OfferWallTapJoy.openTapJoy(MainFragment.this);
            }
        });
        source = AppServices.INSTANCE.getEventStreams().getIronSrcStream();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("openIronSrcMission", null, 2, null);
                OfferWallIronSrc.openIronSrc(MainFragment.this);
            }
        });
        source = AppServices.INSTANCE.getEventStreams().getInterstitialStream();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("openIronSrcInterstitial", null, 2, null);
                OfferWallIronSrc.openIronSrcInterstitial(MainFragment.this);
            }
        });
        // Separate from the interstitial stream above: this one logs the success action and calls
        // openIronSrcInterstitialSuccess instead.
        source = AppServices.INSTANCE.getEventStreams().getInterstitialClosedStream();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("openIronSrcInterstitialSuccess", null, 2, null);
                OfferWallIronSrc.openIronSrcInterstitialSuccess(MainFragment.this);
            }
        });
        source = AppServices.INSTANCE.getEventStreams().getFyberStream();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("openFyberMission", null, 2, null);
                OfferWallFyber.openFyber(MainFragment.this);
            }
        });
    }

    private final void setupBannerAndList() {
        TextView bannerText = this.binding.bannerText;
        Intrinsics.checkExpressionValueIsNotNull(bannerText, "vdb.bannerText");
        // TextView marquee scrolling runs only on a selected or focused view, so selecting the
        // banner lets marquee-ellipsized text scroll without taking focus.
        bannerText.setSelected(true);
        RecyclerView list = this.binding.list;
        Intrinsics.checkExpressionValueIsNotNull(list, "vdb.list");
        // The adapter is built around the view model's event bus rather than the view model
        // itself.
        list.setAdapter(new CellDataAdapter(this.getViewModel().getEventBus()));
        list = this.binding.list;
        Intrinsics.checkExpressionValueIsNotNull(list, "vdb.list");
        // With no item animator, RecyclerView applies item changes at once instead of running the
        // default add, remove and change animations.
        list.setItemAnimator(null);
    }

    /**
     * Registers the observers for taps inside the home list: point history, the game list, the
     * invitation code dialog and help. As with the menu, the Boolean payload is never read.
     */
    private final void observeClickEvents() {
        ThrottledEventSource source = this.getViewModel().getHistoryClicked();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onClickPointEvent", null, 2, null);
                // Same destination and null id as the menu's point history entry, but reached
                // directly with no guardWithDrawer step.
                NavDirections directions = MainFragmentDirections.Companion.actionToPointHistory(null);
                FragmentKt.findNavController(MainFragment.this).navigate(directions);

            }
        });
        source = this.getViewModel().getPointClicked();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onClickShopEvent", null, 2, null);
                NavDirections directions = MainFragmentDirections.Companion.actionToGameList();
                FragmentKt.findNavController(MainFragment.this).navigate(directions);
            }
        });
        source = this.getViewModel().getInvitationClicked();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onClickShareEvent", null, 2, null);
                // The invitation code screen is shown on the activity through its companion, not
                // through the navigation graph.
                InvitationCodeFragment.Companion companion = InvitationCodeFragment.companion;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the event arrives.
                FragmentActivity activity = MainFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                companion.show(activity);
            }
        });
        source = this.getViewModel().getHelpClicked();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        source.observe(owner, new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean value) {
                AnalyticsLogger.pushAction$default("onClickHelpEvent", null, 2, null);
                MainFragment.this.openFaqScreen();
            }
        });

    }

    /**
     * Runs after onCreateView, so the binding exists for every setup call. All setup happens only
     * when checkAppIntegrity returns false. When it returns true, the list gets no adapter, no
     * observers or back handler are registered and no title is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen view is logged before the integrity check, so it is recorded in both
        // branches.
        AnalyticsLogger.pushScreen("MainFragment");
        if (!FragmentExtKt.checkAppIntegrity(this)) {
            this.setupBannerAndList();
            this.observeClickEvents();
            this.observeMenuEvents();
            this.setupBackPressHandler();
            this.observeSchemeAndMissions();
            // Sets an empty title on the view model once every observer is in place.
            HomeViewModel.setTitle$default(this.getViewModel(), "", false, 2, null);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapjoy follows onStart and onStop, so it also runs while the fragment is started but not
        // resumed, unlike IronSource and Fyber.
        AdNetworkBase network = AppServices.INSTANCE.getTapjoyNetwork();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        network.start(activity);
    }

    @Override
    public void onStop() {
        AdNetworkBase network = AppServices.INSTANCE.getTapjoyNetwork();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Stopped before super.onStop, mirroring onStart, where the network starts after
        // super.onStart.
        network.stop(activity);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false; the fragment manager adds the returned view to container itself.
        MainFragmentBinding inflated = MainFragmentBinding.inflate(inflater, container, false);
        inflated.setViewModel(this.getViewModel());
        // With the view lifecycle owner set, LiveData bound in the layout updates the views only
        // while the view is alive.
        inflated.setLifecycleOwner(this.getViewLifecycleOwner());
        Intrinsics.checkExpressionValueIsNotNull(inflated, "MainFragmentBinding.infl…wLifecycleOwner\n        }");
        // Stored before returning, so onActivityCreated and every handler can read it.
        this.binding = inflated;
        return this.binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource and Fyber start on each resume and stop on each pause, a narrower window than
        // Tapjoy's start and stop pairing.
        AdNetworkBase network = AppServices.INSTANCE.getIronSourceNetwork();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        network.start(activity);
        network = AppServices.INSTANCE.getFyberNetwork();
        activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        network.start(activity);
        // LanHelper is reset on each resume, after both networks have been started.
        LanHelper.instance.reset();
    }

    @Override
    public void onPause() {
        AdNetworkBase network = AppServices.INSTANCE.getIronSourceNetwork();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Both networks are stopped in the order they were started, before super.onPause.
        network.stop(activity);
        network = AppServices.INSTANCE.getFyberNetwork();
        activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        network.stop(activity);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, once the view has been torn down.
        this.clearViewCache();
    }

    /**
     * Empties the cache when a map exists; a null map is left alone.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public final HomeViewModel getViewModel() {
        // The first call creates the HomeViewModel through the factory and keeps it in the
        // fragment's store; later calls return that same instance.
        return (HomeViewModel) this.viewModel.getValue();
    }
}
