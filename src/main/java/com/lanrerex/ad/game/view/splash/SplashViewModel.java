/*
 * Runs the startup load and publishes its outcome and progress for SplashFragment. launch disposes
 * any earlier load subscription and subscribes to loadAll(activity, true). On success it logs and
 * sends launchSuccessEvent; on error it lets the shared error handler act first. The progress text
 * is built once at construction from the loader's percent stream, and onCleared disposes the load
 * subscription.
 */
package com.lanrerex.ad.game.view.splash;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.cache.RxBufferKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SplashViewModel extends ViewModel {
	private ThrottledEventSource<Throwable> errorEvent = new ThrottledEventSource<>();
	/**
	 * Holds only the most recent load, so a retry cancels the one before it.
	 */
	private Disposable launchDisposable;
	private final ThrottledEventSource<Boolean> launchSuccessEvent = new ThrottledEventSource<>();

	// One progress LiveData from the launcher's percent stream, for example 42 becomes "42 %". It
	// stays the same object across launches, so the view's observer keeps receiving it.
	private final LiveData<String> progressText = RxBufferKt.toLiveData(AppServices.INSTANCE.getStartupLoader().getPercent().map(PercentFormatter.instance));

	public final ThrottledEventSource<Throwable> getErrorEvent() {
		return this.errorEvent;
	}

	public final LiveData<String> getTitle() {
		return this.progressText;
	}

	public final ThrottledEventSource<Boolean> getLaunchSuccessEvent() {
		return this.launchSuccessEvent;
	}

	public final void launch(Activity activity) {
		Disposable current = this.launchDisposable;
		if (current != null) {
			current.dispose();
		}

		this.launchDisposable = AppServices.INSTANCE.getStartupLoader().loadAll(activity, true).subscribe(new Consumer<String>() {
			@Override
			public final void accept(String it) {
				AnalyticsLogger.logSuccess(LogTag.TagLaunch);
				SplashViewModel.this.getLaunchSuccessEvent().send(Boolean.valueOf(true));
			}
		}, new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable e) {
				// errorEvent is sent only when handle returns false; when it returns true,
				// SplashFragment gets no event and shows no retry snackbar.
				if (!ErrorHandlerKt.handle(e, LogTag.TagLaunch.name(), true)) {
					AnalyticsLogger.logErrorException(LogTag.TagLaunch, "1", e);
					SplashViewModel.this.getErrorEvent().send(e);
				}

			}
		});
	}

	@Override
	protected void onCleared() {
		Disposable current = this.launchDisposable;
		if (current != null) {
			current.dispose();
		}

		super.onCleared();
	}
}
