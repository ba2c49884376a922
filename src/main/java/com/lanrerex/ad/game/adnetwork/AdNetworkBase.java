/*
 * Shared lifecycle for ad SDK wrappers: connect runs the subclass's initSdk under a connect
 * timeout and publishes the outcome to a status subject, while fetchAd returns a Single that waits
 * on that subject and, once Connected, calls start and then loadAd under a load timeout.
 * Subclasses report results only through the SingleEmitter they are handed; the emitted strings
 * are passed on to the caller but never read here. Status, the started flag and the error list
 * belong to the instance and are shared by every fetch made on it. Failures at each stage append a
 * line to the error list, which getErrorLog joins for reporting.
 */
package com.lanrerex.ad.game.adnetwork;

import android.app.Activity;

import com.lanrerex.ad.game.error.UnexpectedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdNetworkBase {

    public AdNetworkBase() {
    }
    /**
     * Guards onStart and onStop so each runs once per change; start and stop only flip it while
     * the status is Connected.
     */
    private boolean started;

    /**
     * When null, the app config's value is used. Both values are in seconds.
     */
    private Long connectTimeout;
    private Long loadTimeout;

    /**
     * Error lines for the current fetch, cleared at the start of each fetchAd; each add and clear
     * is synchronized on its own.
     */
    private List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts at Init; as a BehaviorSubject it replays the latest status to each new subscriber, so
     * a fetch subscribed after connecting sees Connected at once.
     */
    private BehaviorSubject<AdStatus> status = BehaviorSubject.createDefault(AdStatus.Init);

    /**
     * Reads the app config on every call while the field is null; e.g. a null field and a config
     * value of 15 give 15 seconds.
     */
    public final long getConnectTimeout() {
        Long l = this.connectTimeout;
        return l != null ? l.longValue() : AppServices.INSTANCE.getAppConfig().getSdkConnectTimeoutSec();
    }

    /**
     * A null field falls back to the config's open-timeout value; this limit bounds the whole
     * fetch, including the wait for the connection.
     */
    public final long getLoadTimeout() {
        Long l = this.loadTimeout;
        return l != null ? l.longValue() : AppServices.INSTANCE.getAppConfig().getSdkOpenTimeoutSec();
    }

    public final String getErrorLog() {
        // Joins with a newline, no prefix or postfix and no limit (-1), so the truncation marker
        // never appears; e.g. ["uid is null", "open error x"] becomes two lines.
        return CollectionsKt.joinToString(this.errors, "\n", "", "", -1, "...", null);
    }

    public final void connect(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only an in-flight attempt is skipped; Init, Fail and even Connected start a new attempt,
        // and each subclass's initSdk returns success early when its SDK is already ready.
        if (this.status.getValue() == AdStatus.Connecting) {
            return;
        }
        this.status.onNext(AdStatus.Connecting);
        // A missing user id fails the connection at once without touching the SDK; fetches waiting
        // on the status then receive Fail and error out.
        final String uid = AppServices.INSTANCE.getFirebaseManager().getUserId();
        if (uid == null) {
            this.errors.add("uid is null");
            this.status.onNext(AdStatus.Fail);
        } else {
            // Subscribing runs initSdk right away on the calling thread; the connect timeout turns
            // a silent SDK into an error, and observeOn moves result handling to the main thread.
            Single.create(new SingleOnSubscribe<String>() {

                @Override // io.reactivex.SingleOnSubscribe
                public final void subscribe(SingleEmitter<String> singleEmitter) {
                    Intrinsics.checkNotNullParameter(singleEmitter, "emitter");
                    AdNetworkBase.this.initSdk(activity, uid, singleEmitter);
                }
            }).timeout(getConnectTimeout(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {

                @Override // io.reactivex.functions.Consumer
                public final void accept(final String str) {
                    // Fetches waiting on the subject react synchronously inside onNext and call
                    // start themselves, in which case the start below finds started already true
                    // and does nothing.
                    AdNetworkBase.this.status.onNext(AdStatus.Connected);

                    AdNetworkBase.this.start(activity);
                }
            }, new Consumer<Throwable>() {

                @Override // io.reactivex.functions.Consumer
                public final void accept(final Throwable th) {
                    // Reached for errors from initSdk and for the connect timeout alike.
                    AdNetworkBase.this.errors.add("connect error " + th.getMessage());
                    AdNetworkBase.this.status.onNext(AdStatus.Fail);
                }
            });
        }
    }

    public final void start(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (status.getValue() == AdStatus.Connected && !started) {
            started = true;
            this.onStart(activity);
        }
    }

    public final void stop(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (status.getValue() == AdStatus.Connected && started) {
            started = false;
            this.onStop(activity);
        }
    }

    public final Single<String> fetchAd(final Activity activity, final AdType adType) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adType, "type");
        // Clearing first limits getErrorLog to this fetch and to whatever the connection it
        // triggers adds.
        this.errors.clear();

        // Runs eagerly when fetchAd is called, not when the returned Single is subscribed.
        connect(activity);
        // The load timeout starts at subscription and covers the wait for Connected plus the SDK
        // load, e.g. a 20 s limit with 8 s spent connecting leaves 12 s for loadAd; on timeout the
        // emitter's cancellable drops the status subscription.
        Single<String> doOnError = Single.create(new ConnectSubscriber(this, activity, adType)).timeout(this.getLoadTimeout(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(final Throwable th) {
                AdNetworkBase.this.errors.add("open error " + th.getMessage());
            }
        });
        Intrinsics.checkNotNullExpressionValue(doOnError, "rx\n            .timeout(\u2026.message}\")\n            }");
        return doOnError;
    }

    /**
     * Must end the emitter with onSuccess or onError; if it never does, only the connect timeout
     * ends the attempt.
     */
    protected abstract void initSdk(Activity activity, String userId, SingleEmitter<String> singleEmitter);

    /**
     * Called only after the status reaches Connected; it must signal the emitter or the load
     * timeout ends the fetch.
     */
    protected abstract void loadAd(Activity activity, AdType adType, SingleEmitter<String> singleEmitter);

    /**
     * Called only through start and stop, which alternate the two via the started flag.
     */
    protected abstract void onStart(Activity activity);

    protected abstract void onStop(Activity activity);

    /**
     * Per-fetch subscription logic: on subscribe it listens to the status subject and ties that
     * listener's lifetime to the emitter.
     */
    final class ConnectSubscriber implements SingleOnSubscribe<String> {

        final AdNetworkBase adNetwork;
        final Activity activity;
        final AdType adType;

        ConnectSubscriber(AdNetworkBase adNetwork, Activity activity, AdType adType) {
            this.adNetwork = adNetwork;
            this.activity = activity;
            this.adType = adType;
        }

        @Override // io.reactivex.SingleOnSubscribe
        public final void subscribe(SingleEmitter<String> emitter) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            // setCancellable disposes the status subscription once the emitter succeeds, errors or
            // is disposed by the timeout, so a later Connected cannot start a second load for this
            // fetch.
            emitter.setCancellable(new SubscriptionCanceller(adNetwork.status.subscribe(new StatusObserver(this, emitter))));
        }

        final class SubscriptionCanceller implements Cancellable {
            final Disposable disposable;

            SubscriptionCanceller(Disposable d) {
                disposable = d;
            }

            @Override
            public final void cancel() {
                disposable.dispose();
            }
        }

        /**
         * Init and Connecting fall to the default branch, so the fetch keeps waiting until a Fail
         * or Connected value arrives.
         */
        final class StatusObserver<T> implements Consumer<AdStatus> {
            final SingleEmitter<String> emitter;
            final ConnectSubscriber connectSubscriber;

            StatusObserver(ConnectSubscriber $outer, SingleEmitter emitter) {
                this.connectSubscriber = $outer;
                this.emitter = emitter;
            }

            @Override
            public final void accept(final AdStatus adStatus) {
                if (adStatus != null) {
                    switch (adStatus) {
                        case Fail:
                            // The error message is empty; the cause is already in the error log
                            // from connect.
                            emitter.onError(new UnexpectedException(""));
                            return;
                        case Connected:
                            ConnectSubscriber subscriber = connectSubscriber;

                            // start runs first, so onStart has been called before loadAd.
                            subscriber.adNetwork.start(subscriber.activity);

                            Intrinsics.checkNotNullExpressionValue(emitter, "emitter");
                            subscriber.adNetwork.loadAd(subscriber.activity, subscriber.adType, emitter);
                            return;
                        default:
                            return;
                    }
                }
            }
        }

    }
}
