/*
 * Drives the app's startup loading as one RxJava Single and reports its progress. loadAll zips a
 * first phase of four sources: a Firebase manager token fetch that then connects three ad
 * networks, remote config activation, the instance token read, and the advertising id read. It
 * then refreshes the user, and then loads six content lists. Each finished step adds one to
 * progressSubject, so a full run reaches 11, which percent turns into 0 to 100. The advertising id
 * and token are kept in fields for the getters, while the install referrer is fetched separately
 * and stored in shared preferences.
 */
package com.lanrerex.ad.game.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import com.lanrerex.ad.game.AdPolicy;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public final class StartupLoader
{
    /**
     * Time at which the last non-skipped loadAll began; non-forced calls compare it with the
     * policy refresh interval.
     */
    private long lastSilentLoadTime;
    private String firebaseToken;
    private String advertisingId;

    private Observable<Integer> percent;
    /**
     * Count of completed steps in the current run; it starts at 0 and each loadAll that is not
     * skipped resets it to 0.
     */
    private BehaviorSubject<Integer> progressSubject = BehaviorSubject.createDefault(0);

    public StartupLoader() {
        // completed steps out of 11 loading steps, as a percentage
        percent = progressSubject.map(it -> {
            // The mapping reads the subject's current value instead of the emitted one, with float
            // division before the truncating cast; e.g. 4 steps gives (int)(4 / 11f * 100) = 36,
            // and all 11 give 100.
            Integer value = progressSubject.getValue();
            return (int)((value == null ? 0 : value) / 11f * 100);
        });
    }

    private Single<String> runPhaseOne(Activity activity) {
        // The zip emits only after all four sources succeed, and each adds one step, so this phase
        // contributes 4 of the 11; an error from any source fails the zip and the whole loadAll
        // chain.
        return Single.zip(
            AppServices.INSTANCE.getFirebaseManager()
                .fetchFirebaseToken(activity)
                .map(it -> {
                    // The three ad networks are connected only after the Firebase manager's token
                    // fetch succeeds.
                    AppServices.INSTANCE.getTapjoyNetwork().connect(activity);
                    AppServices.INSTANCE.getIronSourceNetwork().connect(activity);
                    AppServices.INSTANCE.getFyberNetwork().connect(activity);
                    incrementProgress();
                    return "";
                })
            , loadRemoteConfig()
                .map(it -> { incrementProgress(); return ""; })
            , loadFirebaseToken()
                .map(it -> { incrementProgress(); return ""; })
            , fetchAdvertisingId(activity)
                .map(it -> {  incrementProgress(); return ""; })
            , (a, b, c, d) -> ""
        );
    }

    private Single<String> fetchAdvertisingId(Context context) {
        // Every failure while reading the id is caught, so this Single always succeeds and stores
        // an empty id when none is available; the blocking lookup runs on the io scheduler and
        // delivers on the main thread.
        return Single.<String>create(emitter -> {
                String adId = "";
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    adId = adInfo.getId();
                } catch (Throwable th) {
                    // advertising id unavailable; keep it empty
                }
                setAdvertisingId(adId);
                emitter.onSuccess("");
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private void saveInstallReferrer(String value) {
        // The key must match the one readInstallReferrer uses.
        AppServices.INSTANCE.getPreferences().edit().putString("installReferer", value).apply();
    }

    private String readInstallReferrer() {
        return AppServices.INSTANCE.getPreferences().getString("installReferer", null);
    }

    private void incrementProgress() {
        // A null current value counts as 0, so the first call after a missing value emits 1.
        Integer value = progressSubject.getValue();
        progressSubject.onNext((value == null ? 0 : value) + 1);
    }

    // heuristics on build properties that point to an emulator
    private boolean isEmulator() {
        // A single match among these checks is enough; e.g. a PRODUCT that merely contains "sdk"
        // returns true.
        if (Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                "QC_Reference_Phone".equals(Build.BOARD) ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HOST.startsWith("Build") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                Build.PRODUCT.contains("sdk_google") ||
                Build.PRODUCT.contains("google_sdk") ||
                Build.PRODUCT.contains("sdk") ||
                Build.PRODUCT.contains("sdk_x86") ||
                Build.PRODUCT.contains("vbox86p") ||
                Build.PRODUCT.contains("emulator") ||
                Build.PRODUCT.contains("simulator")
        ) return true;
        return false;
    }

    private Single<String> refreshUser() {
        Single<String> resultSubject = AppServices.INSTANCE.getPlayerRepository().refreshUser()
            .map(it -> {
                // A stored exit id is logged once as a restart error and then cleared, so a later
                // refresh does not report it again.
                String pendingRestartId = AppServices.INSTANCE.getAppConfig().getLogExit();
                if (pendingRestartId != null) {
                    AnalyticsLogger.logError(LogTag.TagRestart, "1", pendingRestartId);
                    AppServices.INSTANCE.getAppConfig().setLogExit(null);
                }
                // The emulator check and this progress step run only when the user refresh
                // succeeds.
                checkEmulator();
                incrementProgress();
                return "";
            });

        return resultSubject;
    }

    private Single<String> loadContentLists() {
        // Six lists, each adding one step, bring the count to 11; the zip succeeds only when all
        // six succeed.
        return Single.zip(
            AppServices.INSTANCE.getGameRepository().loadGames().map(it -> { incrementProgress(); return "";})
            ,AppServices.INSTANCE.getGameRepository().loadCountries().map(it -> {incrementProgress(); return "";})
            ,AppServices.INSTANCE.getGameRepository().loadGoodsGames().map(it -> {incrementProgress(); return "";})
            ,AppServices.INSTANCE.getGameRepository().loadGiftCards().map(it -> { incrementProgress(); return "";})
            ,AppServices.INSTANCE.getGameRepository().loadSignboard().map(it -> { incrementProgress(); return "";})
            ,AppServices.INSTANCE.getGameRepository().loadHome().map(it -> { incrementProgress(); return ""; })
            , (a, b, c, d, e, f) -> ""
        );
    }

    private Single<String> loadRemoteConfig() {
        return Single.<String>create(source -> {
            FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
            frc.fetch(0);
            frc.fetchAndActivate().addOnCompleteListener(it -> {
                // On success the config values are copied into the app config; on failure the
                // outcome is only logged.
                if(it.isSuccessful()) {
                    String neloUrl = frc.getString("neloUrl");
                    // An empty neloUrl leaves the existing value in place, while help_center_menu
                    // is stored even when empty.
                    if(neloUrl.length() > 0) AppServices.INSTANCE.getAppConfig().setNeloUrl(neloUrl);

                    String helpCenterMenu = frc.getString("help_center_menu");
                    AppServices.INSTANCE.getAppConfig().setHelpCenterMenu(helpCenterMenu);
                    AnalyticsLogger.logSuccess(LogTag.TagFirebase);
                } else {
                    AnalyticsLogger.logError(LogTag.TagFirebase, "2_1", it.getException() != null ? it.getException().getMessage() : null);
                }
                // Success is emitted in both branches, so a failed config fetch never fails the
                // phase-one zip.
                source.onSuccess("1");
            });
        });
    }

    private Single<String> loadFirebaseToken() {
        return Single.<String>create(source -> {
            try {
                FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (task.isSuccessful()) {
                                // A null result stores a null token but still logs success.
                                setFirebaseToken(task.getResult() != null ? task.getResult().getToken() : null);
                                AnalyticsLogger.logSuccess(LogTag.TagFirebase);
                            } else {
                                AnalyticsLogger.logError(LogTag.TagFirebase, "3_1", task.getException() != null ? task.getException().getMessage() : null);
                            }

                            // Success is emitted whether or not the task succeeded; a synchronous
                            // throw is caught below and also emits success.
                            source.onSuccess("1");
                        }
                    });
            }catch(Throwable th) {
                AnalyticsLogger.logErrorException(LogTag.TagFirebase, "3_2", th);
                source.onSuccess("1");
            }
        });
    }

    public Single<String> loadAll(Activity activity, boolean force) {
        // Forced runs always proceed. Otherwise a call within the refresh interval returns an
        // empty result at once and leaves progress unchanged; e.g. with a 60000 ms interval, a
        // call 30000 ms after the last run is skipped.
        if(!force) {
            if(System.currentTimeMillis() - lastSilentLoadTime < AdPolicy.instance.getRefreshInterval()) {
                AnalyticsLogger.pushAction("skip silent loading", null);
                return Single.just("");
            } else {
                AnalyticsLogger.pushAction("run silent loading", null);
            }
        }

        // The timestamp is taken when the run starts, so a run that later fails still delays the
        // next silent one.
        lastSilentLoadTime = System.currentTimeMillis();
        progressSubject.onNext(0);

        // The steps run in sequence: the user refresh starts only after phase one succeeds, and
        // the content lists start only after the refresh succeeds.
        return runPhaseOne(activity)
            .flatMap(it -> {
                return refreshUser().flatMap(it2 -> {
                    return loadContentLists();
                });
            });
    }

    public void checkEmulator() {
        // Any Throwable from reading build properties is logged rather than thrown, so it cannot
        // fail the refreshUser chain.
        try {
            if(isEmulator()) {
                AnalyticsLogger.logWarning(LogTag.TagEmulator, "isProbablyAnEmulator", "");
            }
        }catch(Throwable th) {
            AnalyticsLogger.logErrorException(LogTag.TagEmulator, "", th);
        }
    }

    public void fetchInstallReferrer(Context context) {
        String oldValue = readInstallReferrer();
        // Once any value is stored, including an "UNKNOWN" marker, the referrer is not requested
        // again.
        if(oldValue != null) return;

        InstallReferrerClient referrerClient;
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // A RemoteException leaves nothing stored, so a later call tries
                            // again.
                            saveInstallReferrer(response.getInstallReferrer());
                            AnalyticsLogger.logSuccess(LogTag.TagFirebase);
                        } catch (RemoteException e) {
                            AnalyticsLogger.logErrorException(LogTag.TagFirebase, "4_1", e);
                        }
                        break;

                    default:
                        // E.g. response code 2 stores "UNKNOWN 2", which is then read back and
                        // logged as the error detail.
                        saveInstallReferrer("UNKNOWN " + responseCode);
                        AnalyticsLogger.logError(LogTag.TagFirebase, "4_2", readInstallReferrer());
                        break;
                }
                // The connection is closed after either branch has handled the response.
                referrerClient.endConnection();
            }

            // A disconnect is ignored, with no reconnect or stored value.
            @Override
            public void onInstallReferrerServiceDisconnected() { }
        });
    }

    /**
     * fetchAdvertisingId passes an empty string here when the id could not be read.
     */
    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Set only from a successful instance id task, so it stays null until then or when that task
     * returns no result.
     */
    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public String getFirebaseToken() {
        return  firebaseToken;
    }

    /**
     * Exposes the subject itself, so values pushed by callers change the count that percent reads.
     */
    public BehaviorSubject<Integer> getProgressSubject() {
        return progressSubject;
    }

    /**
     * Emits a new percentage on each progress change, including the reset to 0 at the start of a
     * run.
     */
    public Observable<Integer> getPercent() {
        return percent;
    }
}
