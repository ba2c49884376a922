/*
 * Runs the startup load through SplashViewModel and moves to the main screen once it succeeds.
 * onActivityCreated registers observers on the view lifecycle and then calls launch with the
 * activity. A success event navigates to main, and an error shows a snackbar whose retry calls
 * launch again. The view model is built the same way as in LoginFragment, with its store taken
 * from this fragment through SplashFragmentProvider and SplashFragmentStoreProvider.
 */
package com.lanrerex.ad.game.view.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.lanrerex.ad.game.binding.SplashFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.binding2.ViewModelFactory;
import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.extensions.SnackbarKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class SplashFragment extends Fragment {
	/**
	 * Resolved on the first getViewModel call from this fragment's ViewModelStore.
	 */
	private final Lazy viewModel;
	private HashMap cachedViews;
	private SplashFragmentBinding binding;

	public SplashFragment() {
		// The view model is created lazily through the app's factory, scoped to this fragment.
		Function0 factoryProducer = new Function0<ViewModelFactory>() {
			@Override
			public ViewModelFactory invoke() {
				return FragmentExtKt.getViewModelFactory(SplashFragment.this);
			}
		};
		SplashFragmentProvider ownerProducer = new SplashFragmentProvider(this);
		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(SplashViewModel.class),
				new SplashFragmentStoreProvider(ownerProducer), factoryProducer);
	}

	private final SplashViewModel getViewModel() {
		return (SplashViewModel) this.viewModel.getValue();
	}

	private final void initViews() {
	}

	/**
	 * Needs the view lifecycle owner, so this may only run after onCreateView, as it does from
	 * onActivityCreated.
	 */
	private final void observeViewModel() {
		this.getViewModel().getLaunchSuccessEvent().observe(this.getViewLifecycleOwner(),
				new Function1<Boolean, Unit>() {
					@Override
					public Unit invoke(Boolean event) {
						// Follows the splash-to-main action once launch reports success.
						NavDirections directions = SplashNavActions.companion.getMainDestination();
						FragmentKt.findNavController(SplashFragment.this).navigate(directions);
						return Unit.INSTANCE;
					}
				});
		this.getViewModel().getErrorEvent().observe(this.getViewLifecycleOwner(),
				new Function1<Throwable, Unit>() {
					@Override
					public Unit invoke(Throwable error) {
						View view = SplashFragment.this.getView();
						// Without a view there is no snackbar, so the error is dropped and no
						// retry is offered.
						if (view != null) {
							SnackbarKt.sBarRetry(view, ErrorHandlerKt.alertMsg(error),
									new Function0<Unit>() {
										@Override
										public Unit invoke() {
											SplashViewModel splashViewModel = getViewModel();
											FragmentActivity activity = SplashFragment.this.requireActivity();
											// launch disposes any earlier load subscription before
											// starting a new one.
											splashViewModel.launch(activity);
											return Unit.INSTANCE;
										}
									});
						}
						return Unit.INSTANCE;
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearFindViewByIdCache();
	}

	@Override
	public View onCreateView(
							LayoutInflater inflater,
							ViewGroup container,
							Bundle savedInstanceState) {
		// The lifecycle owner lets the layout observe getTitle's progress text only while the view
		// exists.
		SplashFragmentBinding vb = SplashFragmentBinding.inflate(inflater, container, false);
		vb.setViewModel(this.getViewModel());
		vb.setLifecycleOwner(this.getViewLifecycleOwner());
		this.binding = vb;

		return vb.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AnalyticsLogger.pushScreen("SplashFragment");
		this.initViews();
		this.observeViewModel();
		SplashViewModel splashViewModel = this.getViewModel();
		FragmentActivity activity = this.requireActivity();
		// loadAll takes an Activity, so launch is passed the hosting activity.
		splashViewModel.launch(activity);
	}

	public void clearFindViewByIdCache() {
		HashMap views = this.cachedViews;
		if (views != null) {
			views.clear();
		}

	}
}
