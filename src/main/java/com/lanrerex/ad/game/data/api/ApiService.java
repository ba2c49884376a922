package com.lanrerex.ad.game.data.api;

import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsGameVo;
import com.lanrerex.ad.game.data.vo.GoodsGiftCardVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.data.vo.UserVo;

import h.a.m_2;

import java.util.List;
import java.util.Map;

import o.b0.d_2;
import o.b0.k_2;
import o.b0.l_2;
import o.b0.p_2;
import o.b0.q;

/**
 * Retrofit endpoints. Each response is wrapped in ApiResult, and toApiResult turns it into the
 * payload or an exception.
 */
public interface ApiService {
  @d_2("country")
  m_2<ApiResult<List<CountryVo>>> getCountries();

  @d_2("user")
  m_2<ApiResult<UserVo>> getUser();

  @d_2("user/game-item")
  m_2<ApiResult<List<GoodsGameVo>>> getGameItems();

  @d_2("user/gift-card")
  m_2<ApiResult<List<GoodsGiftCardVo>>> getGiftCards();

  /**
   * The leading slash makes Retrofit resolve this path from the host root, not from the base URL's
   * path.
   */
  @d_2("/user/home")
  m_2<ApiResult<HomeVo>> getHome();

  @d_2("game")
  m_2<ApiResult<List<GameVo>>> getGames();

  @d_2("signboard")
  m_2<ApiResult<List<PtHistoryVo>>> getSignboard();

  /**
   * Point history is fetched one calendar month at a time, given as year and month.
   */
  @d_2("user/point-history")
  m_2<ApiResult<List<PtHistoryVo>>> getPointHistories(@p_2("year") int year, @p_2("month") int month);

  @k_2("user")
  m_2<ApiResult<UserVo>> signUp(@p_2("advertising_id") String advertisingId);

  @l_2("user")
  m_2<ApiResult<VoidVo>> setUser(@p_2("android_version_code") int androidVersionCode, @p_2("fcm_token") String fcmToken, @p_2("time_zone_id") String timeZoneId, @p_2("advertising_id") String advertisingId, @p_2("device_name") String deviceName, @p_2("os_version") int osVersion);

  @l_2("user/redeem-code")
  m_2<ApiResult<String>> useRedeemCode(@p_2("redeem_code") String redeemCode);

  @l_2("user/simple-mission/ad")
  m_2<ApiResult<VoidVo>> simpleMissionAd();

  @k_2("user/topup")
  m_2<ApiResult<VoidVo>> topup(@q Map<String,String> params);
}
