/*
 * Drives the sign-in screen from LoginViewModel's LiveData and events, and hands Google sign-in
 * results back to it. onActivityCreated registers every observer on the view lifecycle and only
 * then calls startSignIn, so the observers are in place before the first attempt begins. Tapping
 * login starts the Google sign-in activity under loginRequestCode, and onActivityResult passes an
 * OK result to handleSignInResult. An error shows a snackbar whose retry goes through
 * signInSilently. On success, sign-in is marked complete on the shared Firebase manager before the
 * construction check picks between the dialog and navigation.
 */
package com.lanrerex.ad.game.view.splash;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.binding.LoginFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.binding2.ViewModelFactory;
import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.extensions.SnackbarKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.adnetwork.GoogleLoginManager;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Login screen. It starts sign-in when created. On success it moves to the splash destination,
 * unless the app config reports construction, in which case a blocking dialog is shown instead.
 */
public final class LoginFragment extends Fragment {

	/**
	 * onActivityResult compares against this value to pick out the Google sign-in result from any
	 * other activity result.
	 */
	private final int loginRequestCode = 3000;
	/**
	 * Resolved on the first getViewModel call; the store comes from this fragment, so the same
	 * view model is returned for every later view of this fragment.
	 */
	private final Lazy viewModel;

	private HashMap cachedViews;

	private LoginFragmentBinding binding;

	public LoginFragment() {
		// The view model is created lazily through the app's factory, scoped to this fragment.
		Function0 factoryProducer = new Function0<ViewModelFactory>() {
			@Override
			public ViewModelFactory invoke() {
				return FragmentExtKt.getViewModelFactory(LoginFragment.this);
			}
		};
		// Returns this fragment as the ViewModelStoreOwner that LoginFragmentStoreProvider reads
		// the store from.
		LoginFragmentProvider ownerProducer = new LoginFragmentProvider(this);
		this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(LoginViewModel.class),
				new LoginFragmentStoreProvider(ownerProducer), factoryProducer);
	}

	private final LoginViewModel getViewModel() {
		return (LoginViewModel) this.viewModel.getValue();
	}

	private final void initViews() {
	}

	/**
	 * getViewLifecycleOwner needs a created view, so this may only run after onCreateView, as it
	 * does from onActivityCreated.
	 */
	private final void observeViewModel() {
		getViewModel().getLoginSuccess().observe(this.getViewLifecycleOwner(),
				new Function1<Boolean, Unit>() {
					@Override
					public Unit invoke(Boolean event) {
						// Set before the construction check, so both branches record it;
						// LoginViewModel seeds both agreement flags from isSignHasComplete when it
						// is constructed.
						AppServices.INSTANCE.getFirebaseManager().setSignHasComplete(true);
						// When the config reports construction, navigation is skipped and the
						// blocking dialog is shown instead.
						if (AppServices.INSTANCE.getAppConfig().isUnderConstruction()) {
							showUnderConstruction();
							return Unit.INSTANCE;
						}
						NavDirections directions = LoginNavActions.companion.getLoginDestination();
						FragmentKt.findNavController(LoginFragment.this).navigate(directions);
						return Unit.INSTANCE;
					}
				});
		getViewModel().getLoginError().observe(this.getViewLifecycleOwner(),
				new Function1<Throwable, Unit>() {
					@Override
					public Unit invoke(Throwable error) {
						View view = LoginFragment.this.getView();
						// The snackbar needs a view to anchor to; without one the error is dropped
						// and no retry is offered.
						if (view != null) {
							SnackbarKt.sBarRetry(view, ErrorHandlerKt.alertMsg(error),
									new Function0<Unit>() {
										@Override
										public Unit invoke() {
											// Retry uses signInSilently, which logs out first and
											// then restarts startSignIn.
											LoginViewModel loginViewModel = getViewModel();
											Context context = LoginFragment.this.requireContext();
											loginViewModel.signInSilently(context);
											return Unit.INSTANCE;
										}
									});
						}
						return Unit.INSTANCE;
					}
				});
		getViewModel().getUserAgreementEvent().observe(this.getViewLifecycleOwner(),
				new Function1<Boolean, Unit>() {
					@Override
					public Unit invoke(Boolean event) {
						// Opens the user agreement document in whichever app handles ACTION_VIEW
						// for that address.
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://docs.example/document/1/edit"));
						LoginFragment.this.requireActivity().startActivity(intent);
						return Unit.INSTANCE;
					}
				});
		getViewModel().getPrivacyPolicyEvent().observe(this.getViewLifecycleOwner(),
				new Function1<Boolean, Unit>() {
					@Override
					public Unit invoke(Boolean event) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://docs.example/document/2/edit"));
						LoginFragment.this.requireActivity().startActivity(intent);
						return Unit.INSTANCE;
					}
				});
		getViewModel().getLoginClickEvent().observe(this.getViewLifecycleOwner(),
				new Function1<Boolean, Unit>() {
					@Override
					public Unit invoke(Boolean event) {
						// Logged before the enabled check, so refused taps are counted as well.
						AnalyticsLogger.pushAction$default("onLoginBtnEvent", null, 2, null);
						// getValue can be null before the merged LiveData emits; areEqual with
						// TRUE treats null or false as disabled, so only the check-pp alert string
						// is passed to ResourceHelper.logResource.
						if (!Intrinsics.areEqual(getViewModel().getLoginEnabled().getValue(), Boolean.valueOf(true))) {
							ResourceHelper.logResource(R.string.login_alert_check_pp);
							return Unit.INSTANCE;
						}
						GoogleLoginManager loginManager = AppServices.INSTANCE.getFirebaseManager();
						Context context = LoginFragment.this.requireContext();
						GoogleSignInClient signInClient = loginManager.getGoogleSignInClient(context);
						// The client is signed out before its sign-in intent is taken, which
						// clears the account it remembered.
						signInClient.signOut();
						// The result returns through onActivityResult, which routes it by
						// loginRequestCode.
						LoginFragment.this.startActivityForResult(signInClient.getSignInIntent(), loginRequestCode);
						return Unit.INSTANCE;
					}
				});
	}

	/**
	 * The dialog is not cancelable and its OK button finishes the activity, so the user cannot
	 * move past this screen from here.
	 */
	private final void showUnderConstruction() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
		builder.setTitle("Under Construction");
		builder.setMessage(AppServices.INSTANCE.getAppConfig().getUnderConstructionMessage());
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				LoginFragment.this.requireActivity().finish();
			}
		});
		builder.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Does nothing while the cache map is still null.
		this.clearFindViewByIdCache();
	}

	@Override
	public View onCreateView(
							LayoutInflater inflater,
							ViewGroup container,
							Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager adds the returned root itself. The
		// view lifecycle owner lets layout expressions follow the view model's LiveData and stop
		// when the view is destroyed.
		LoginFragmentBinding vb = LoginFragmentBinding.inflate(inflater, container, false);
		vb.setViewModel(this.getViewModel());
		vb.setLifecycleOwner(this.getViewLifecycleOwner());
		this.binding = vb;
		return vb.getRoot();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code is left to the base class.
		if (requestCode == this.loginRequestCode) {
			switch (resultCode) {
				// The user backed out, and nothing is done.
				case Activity.RESULT_CANCELED:
					break;
				// data carries the chosen account.
				case Activity.RESULT_OK: {
					LoginViewModel loginViewModel = this.getViewModel();
					Context context = this.requireContext();
					loginViewModel.handleSignInResult(context, data);
					break;
				}
				// Any other result code is only logged, with the code turned into a string. The
				// view model is not called, so the progress and button state stay as they were.
				default:
					AnalyticsLogger.logError(LogTag.TagLogin, "1",
							String.valueOf(resultCode));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AnalyticsLogger.pushScreen("LoginFragment");
		this.initViews();
		this.observeViewModel();
		LoginViewModel loginViewModel = this.getViewModel();
		Context context = this.requireContext();
		// startSignIn tries fetchFirebaseToken first. If that fails, the login button is shown so
		// the user can start Google sign-in.
		loginViewModel.startSignIn(context);
	}

	public void clearFindViewByIdCache() {
		HashMap views = this.cachedViews;
		if (views != null) {
			views.clear();
		}

	}
}
