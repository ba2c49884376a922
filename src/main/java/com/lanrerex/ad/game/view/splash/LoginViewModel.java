/*
 * Holds the login screen state and runs three sign-in paths against the shared Firebase manager.
 * startSignIn, handleSignInResult and signInSilently each show progress, dispose the previous
 * subscription and store their own in disposable. This means only the latest request's callbacks
 * can change state, and onCleared disposes that same subscription. The terms and policy flags
 * start from isSignHasComplete and are merged into signInEnabled, which LoginFragment checks
 * before starting Google sign-in. Clicks in the layout reach the fragment as events on throttled
 * sources.
 */
package com.lanrerex.ad.game.view.splash;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.LiveDataKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.adnetwork.AppServices;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class LoginViewModel extends ViewModel {
	private final ThrottledEventSource<Boolean> loginSuccess = new ThrottledEventSource<>();
	/**
	 * The one subscription shared by all three request methods; starting any of them cancels
	 * whichever request is still running.
	 */
	private Disposable disposable;
	private ThrottledEventSource<Throwable> loginError = new ThrottledEventSource<>();
	/**
	 * progressVisible starts unset and buttonVisible starts true. showProgress and showButton set
	 * them to opposite values, and hideProgressAndButton sets both to false.
	 */
	private final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> buttonVisible = new MutableLiveData<>(Boolean.valueOf(true));
	private final MutableLiveData<Boolean> termsAccepted;
	private final ThrottledEventSource<Boolean> userAgreementEvent;
	private final MutableLiveData<Boolean> policyAccepted;
	private final ThrottledEventSource<Boolean> privacyPolicyEvent;
	private final ThrottledEventSource<Boolean> loginClickEvent;
	private final MutableLiveData<Boolean> signInEnabled;

	/**
	 * Used when loginWithIntent fails, leaving only the error snackbar's retry on screen.
	 */
	private final void hideProgressAndButton() {
		Boolean hidden = false;
		this.progressVisible.setValue(hidden);
		this.buttonVisible.setValue(hidden);
	}

	private final void showButton() {
		this.progressVisible.setValue(Boolean.valueOf(false));
		this.buttonVisible.setValue(Boolean.valueOf(true));
	}

	private final void showProgress() {
		this.progressVisible.setValue(Boolean.valueOf(true));
		this.buttonVisible.setValue(Boolean.valueOf(false));
	}

	public final MutableLiveData<Boolean> getLoginEnabled() {
		return this.signInEnabled;
	}

	public final ThrottledEventSource<Boolean> getLoginSuccess() {
		return this.loginSuccess;
	}

	public LoginViewModel() {
		// Read once here, so a later setSignHasComplete call only affects a view model created
		// after it.
		this.termsAccepted = new MutableLiveData<>(Boolean.valueOf(AppServices.INSTANCE.getFirebaseManager().isSignHasComplete()));
		this.userAgreementEvent = new ThrottledEventSource<>(true);
		this.policyAccepted = new MutableLiveData<>(Boolean.valueOf(AppServices.INSTANCE.getFirebaseManager().isSignHasComplete()));
		this.privacyPolicyEvent = new ThrottledEventSource<>(true);
		this.loginClickEvent = new ThrottledEventSource<>(true);
		// Sign-in is enabled only while both agreements are accepted.
		this.signInEnabled = LiveDataKt.map(LiveDataKt.merge(this.termsAccepted, this.policyAccepted),
				LoginReadyPredicate.instance);
	}

	/**
	 * Returned as getRemember and written by setRemember; getAutologin and setAutologin do the
	 * same for policyAccepted.
	 */
	public final MutableLiveData<Boolean> getRemember() {
		return this.termsAccepted;
	}

	public final MutableLiveData<Boolean> getAutologin() {
		return this.policyAccepted;
	}

	public final ThrottledEventSource<Throwable> getLoginError() {
		return this.loginError;
	}

	public final ThrottledEventSource<Boolean> getUserAgreementEvent() {
		return this.userAgreementEvent;
	}

	public final ThrottledEventSource<Boolean> getPrivacyPolicyEvent() {
		return this.privacyPolicyEvent;
	}

	public final ThrottledEventSource<Boolean> getLoginClickEvent() {
		return this.loginClickEvent;
	}

	public final MutableLiveData<Boolean> getOptionsVisible() {
		return this.buttonVisible;
	}

	public final MutableLiveData<Boolean> getLoading() {
		return this.progressVisible;
	}

	/**
	 * Called by the error snackbar's retry in LoginFragment.
	 */
	public final void signInSilently(final Context context) {
		this.showProgress();
		Disposable current = this.disposable;
		if (current != null) {
			current.dispose();
		}

		// Logs out first, then restarts the sign-in whatever the logout result was.
		this.disposable = AppServices.INSTANCE.getFirebaseManager().logout(context).subscribe(new BiConsumer<String, Throwable>() {
			@Override
			public final void accept(String result, Throwable error) {
				LoginViewModel.this.showProgress();
				LoginViewModel.this.startSignIn(context);
			}
		});
	}

	public final void setRemember(boolean accepted) {
		this.termsAccepted.setValue(Boolean.valueOf(accepted));
	}

	public final void setAutologin(boolean accepted) {
		this.policyAccepted.setValue(Boolean.valueOf(accepted));
	}

	/**
	 * Each click sends TRUE; LoginFragment's observer opens the matching document or starts Google
	 * sign-in.
	 */
	public final void onUserAgreementClick() {
		this.userAgreementEvent.send(Boolean.valueOf(true));
	}

	public final void onPrivacyPolicyClick() {
		this.privacyPolicyEvent.send(Boolean.valueOf(true));
	}

	public final void onLoginClick() {
		this.loginClickEvent.send(Boolean.valueOf(true));
	}

	/**
	 * Success sends loginSuccess. Failure only switches back to the button state and sends nothing on
	 * loginError.
	 */
	public final void startSignIn(Context context) {
		this.showProgress();
		Disposable current = this.disposable;
		if (current != null) {
			current.dispose();
		}

		this.disposable = AppServices.INSTANCE.getFirebaseManager().fetchFirebaseToken(context).subscribe(new Consumer<String>() {
			@Override
			public final void accept(String it) {
				// Success is logged before the event is sent; LoginFragment then marks sign-in
				// complete and moves on.
				AnalyticsLogger.logSuccess(LogTag.TagLogin);
				LoginViewModel.this.getLoginSuccess().send(Boolean.valueOf(true));
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable e) {
				LoginViewModel.this.showButton();
			}
		});
	}

	/**
	 * Called from LoginFragment.onActivityResult with the data of a RESULT_OK Google sign-in
	 * result.
	 */
	public final void handleSignInResult(Context context, Intent signInIntent) {
		this.showProgress();
		Disposable current = this.disposable;
		if (current != null) {
			current.dispose();
		}

		this.disposable = AppServices.INSTANCE.getFirebaseManager().loginWithIntent(context, signInIntent).subscribe(new Consumer<String>() {
			@Override
			public final void accept(String it) {
				AnalyticsLogger.logSuccess(LogTag.TagLogin);
				LoginViewModel.this.getLoginSuccess().send(Boolean.valueOf(true));
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable it) {
				// Hides both views before sending the error, so only the snackbar's retry is
				// shown.
				LoginViewModel.this.hideProgressAndButton();
				LoginViewModel.this.getLoginError().send(it);
			}
		});
	}

	@Override
	protected void onCleared() {
		// Disposing here stops a pending callback from writing to LiveData or events after the
		// view model is cleared.
		Disposable current = this.disposable;
		if (current != null) {
			current.dispose();
		}

		super.onCleared();
	}
}
