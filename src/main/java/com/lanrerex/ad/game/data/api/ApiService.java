/*
 * Declares the server endpoints for Retrofit. Each call returns a Single of ApiResult, which
 * toApiResult unwraps; updates with no payload use VoidVo. Every argument, even on POST and PUT,
 * is sent as a query parameter, and no request body is declared.
 */
package com.lanrerex.ad.game.data.api;

import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsGameVo;
import com.lanrerex.ad.game.data.vo.GoodsGiftCardVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
  @GET("country")
  Single<ApiResult<List<CountryVo>>> getCountries();

  @GET("user")
  Single<ApiResult<UserVo>> getUser();

  @GET("user/game-item")
  Single<ApiResult<List<GoodsGameVo>>> getGameItems();

  @GET("user/gift-card")
  Single<ApiResult<List<GoodsGiftCardVo>>> getGiftCards();

  /**
   * The leading slash makes Retrofit resolve this path from the host root, so any path segment of
   * the base URL is dropped, unlike the other endpoints.
   */
  @GET("/user/home")
  Single<ApiResult<HomeVo>> getHome();

  @GET("game")
  Single<ApiResult<List<GameVo>>> getGames();

  @GET("signboard")
  Single<ApiResult<List<PtHistoryVo>>> getSignboard();

  @GET("user/point-history")
  Single<ApiResult<List<PtHistoryVo>>> getPointHistories(@Query("year") int year, @Query("month") int month);

  @POST("user")
  Single<ApiResult<UserVo>> signUp(@Query("advertising_id") String advertisingId);

  @PUT("user")
  Single<ApiResult<VoidVo>> setUser(@Query("android_version_code") int androidVersionCode, @Query("fcm_token") String fcmToken, @Query("time_zone_id") String timeZoneId, @Query("advertising_id") String advertisingId, @Query("device_name") String deviceName, @Query("os_version") int osVersion);

  @PUT("user/redeem-code")
  Single<ApiResult<String>> useRedeemCode(@Query("redeem_code") String redeemCode);

  @PUT("user/simple-mission/ad")
  Single<ApiResult<VoidVo>> simpleMissionAd();

  /**
   * Each map entry becomes one query parameter, and Retrofit rejects null keys or values in the
   * map.
   */
  @POST("user/topup")
  Single<ApiResult<VoidVo>> topup(@QueryMap Map<String,String> params);
}
