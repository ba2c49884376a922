/*
 * Wraps the player's server requests and the player choices stored on the device. Each network
 * call subscribes on the io scheduler, delivers on the Android main thread and is unwrapped by
 * ApiResultKt.toApiResult. getUser signs up when the server reports no user, and refreshUser then
 * sends device details through setUser while still emitting that user. topUp and claimMissionAd
 * run follow-up refreshes through TopupRefreshChain and RefreshUserAndHome. Per-game player and
 * zone ids and the chosen country id are kept in the shared preferences from AppServices.
 */
package com.lanrerex.ad.game.adnetwork;

import android.content.SharedPreferences;
import android.os.Build;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.data.api.ApiResult;
import com.lanrerex.ad.game.data.api.ApiResultCode;
import com.lanrerex.ad.game.data.api.ApiResultKt;
import com.lanrerex.ad.game.data.api.ApiService;
import com.lanrerex.ad.game.data.api.VoidVo;
import com.lanrerex.ad.game.data.vo.GamePlayerInfoVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class PlayerRepository {

    // Accessors for the private requests, used by the refresh chains
    public static Single<UserVo> fetchUser(PlayerRepository repository) {
        return repository.getUser();
    }

    public static Single<UserVo> fetchSignUp(PlayerRepository repository) {
        return repository.signUp();
    }

    public static Single<VoidVo> fetchSetUser(PlayerRepository repository) {
        return repository.setUser();
    }

    /**
     * A NOT_FOUND_UID error becomes a placeholder tagged "invalidUser" through
     * UserNotFoundFallback, and the flatMap turns that placeholder into a sign-up; any other error
     * still fails the Single.
     */
    private Single<UserVo> getUser() {
        Single<ApiResult<UserVo>> response = AppServices.INSTANCE.getApiService().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Single<UserVo> result = ApiResultKt.toApiResult(response)
                .onErrorReturn(UserNotFoundFallback.INSTANCE)
                .flatMap(user -> "invalidUser".equals(user.getTag()) ? fetchSignUp(this) : Single.just(user));
        return RxBufferKt.rxReplace(result, BufferRegistry.getUserBuffer());
    }

    private Single<UserVo> signUp() {
        // Signs up with the start-up loader's advertising id. The result is not passed through the
        // user buffer that getUser uses.
        Single<ApiResult<UserVo>> response = AppServices.INSTANCE.getApiService().signUp(AppServices.INSTANCE.getStartupLoader().getAdvertisingId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return ApiResultKt.toApiResult(response);
    }

    private Single<VoidVo> setUser() {
        ApiService apiService = AppServices.INSTANCE.getApiService();
        String fcmToken = AppServices.INSTANCE.getStartupLoader().getFirebaseToken();
        String tz = TimeZone.getDefault().getID();
        String udId = AppServices.INSTANCE.getStartupLoader().getAdvertisingId();
        String modelName = Build.MODEL;
        int version = Build.VERSION.SDK_INT;
        // Sends a fixed 7503 with the Firebase token, the default time-zone id such as
        // "Europe/Paris", the advertising id, the device model and the SDK level.
        Single<ApiResult<VoidVo>> response = apiService.setUser(7503, fcmToken, tz, udId, modelName, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return ApiResultKt.toApiResult(response);
    }

    /**
     * Keys match savePlayerInfo: for game "g1" it reads getSubmitVo_g1 and getSubmitVo_1_g1, and
     * either id is null when nothing was saved.
     */
    public GamePlayerInfoVo getPlayerInfo(String gameId) {
        SharedPreferences preference = AppServices.INSTANCE.getPreferences();
        return new GamePlayerInfoVo(gameId,
                preference.getString("getSubmitVo_" + gameId, null),
                preference.getString("getSubmitVo_1_" + gameId, null));
    }

    public Single<List<PtHistoryVo>> getPointHistories(int year, int month) {
        Single<ApiResult<List<PtHistoryVo>>> response = AppServices.INSTANCE.getApiService()
                .getPointHistories(year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return ApiResultKt.toApiResult(response);
    }

    public Single<VoidVo> topUp(String gameItemId, Map<String, String> map) {
        // LinkedHashMap keeps game_item_id first, followed by the caller's entries in iteration
        // order. Entries with null values are dropped, and a caller key "game_item_id" overwrites
        // the id.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("game_item_id", gameItemId);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                params.put(entry.getKey(), value);
            }
        }
        Single<ApiResult<VoidVo>> response = AppServices.INSTANCE.getApiService().topup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // On success the top-up emits only after TopupRefreshChain has reloaded the user and the
        // goods games, and a failed reload fails the top-up.
        return ApiResultKt.toApiResult(response)
                .flatMap(TopupRefreshChain.INSTANCE);
    }

    public Single<String> useRedeemCode(String code) {
        // The 6-second timeout covers the raw request, so a slow server fails the Single with a
        // timeout error.
        Single<ApiResult<String>> response = AppServices.INSTANCE.getApiService().useRedeemCode(code)
                .timeout(6L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return ApiResultKt.toApiResult(response);
    }

    public Single<VoidVo> claimMissionAd() {
        new ApiResult<VoidVo>(null, null, null).setResponseCode(ApiResultCode.OK.name());
        // RefreshUserAndHome reloads the user and home data on any delivered response, before
        // toApiResult unwraps it.
        Single<ApiResult<VoidVo>> response = AppServices.INSTANCE.getApiService()
                .simpleMissionAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(RefreshUserAndHome.INSTANCE);
        return ApiResultKt.toApiResult(response);
    }

    /**
     * Returns the stored id only while the country buffer still finds it, so a missing or unknown
     * id gives null.
     */
    public String getCountryId() {
        String id = AppServices.INSTANCE.getPreferences().getString("gameCountryId", null);
        if (id == null) {
            return null;
        }
        return BufferRegistry.getCountryBuffer().findById(id) == null ? null : id;
    }

    /**
     * commit writes synchronously, unlike the apply in setCountryId, so both ids are stored once
     * this returns.
     */
    public void savePlayerInfo(GamePlayerInfoVo vo) {
        AppServices.INSTANCE.getPreferences().edit()
                .putString("getSubmitVo_" + vo.getId(), vo.getPlayerId())
                .putString("getSubmitVo_1_" + vo.getId(), vo.getZoneId())
                .commit();
    }

    public Single<UserVo> refreshUser() {
        // setUser runs only after getUser succeeds. Its VoidVo is replaced by the fetched user, so
        // a setUser failure fails the whole refresh.
        return getUser().flatMap(user -> fetchSetUser(this).map(new UserPassThrough(user)));
    }

    public void setCountryId(String countryId) {
        // apply updates the in-memory preferences at once, so the refresh below already reads the
        // new id.
        AppServices.INSTANCE.getPreferences().edit()
                .putString("gameCountryId", countryId)
                .apply();
        // Re-emits the countries, so their observers pick up the new choice.
        BufferRegistry.getCountryBuffer().refresh();
    }
}
