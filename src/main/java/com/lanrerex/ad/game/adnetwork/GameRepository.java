/*
 * Fetches home, game, country, goods, gift card and signboard data from the API service, with each
 * request running on the RxJava io scheduler and delivering on the Android main thread. Each
 * wrapped result is handed, with its own BufferRegistry buffer, to an RxBufferKt helper that
 * builds the returned Single. markIronSourceSoldOut edits only the home buffer, so it changes
 * nothing until a home record is there.
 */
package com.lanrerex.ad.game.adnetwork;

import android.net.Uri;

import com.lanrerex.ad.game.data.api.ApiResultKt;
import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsGameVo;
import com.lanrerex.ad.game.data.vo.GoodsGiftCardVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.data.vo.SimpleMissionVo;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;

import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

/**
 * 데이터 Bind 를 실질적으로 수행한다.
 */
public final class GameRepository {

    /**
     * 홈 정보를 로드 한다.
     */
    public final Single<HomeVo> loadHome() {
        // HomeSanitizer is mapped after toApiResult, so rxReplace receives the sanitized HomeVo,
        // not the raw response, along with the home buffer.
        return RxBufferKt.rxReplace(ApiResultKt.toApiResult(AppServices.INSTANCE.getApiService().getHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
                .map(HomeSanitizer.INSTANCE), BufferRegistry.getHomeBuffer());
    }

    /**
     * 게임 정보를 로드 한다.
     */
    public final Single<List<GameVo>> loadGames() {
        // rxReplaceList is the list form shared by all five list loaders, and each one pairs its
        // API call with its own buffer, for example games with getGameBuffer.
        return RxBufferKt.rxReplaceList(ApiResultKt.toApiResult(AppServices.INSTANCE.getApiService().getGames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())), BufferRegistry.getGameBuffer());
    }


    /**
     * 국가정보를 로드 한다.
     */
    public final Single<List<CountryVo>> loadCountries() {
        return RxBufferKt.rxReplaceList(ApiResultKt.toApiResult(AppServices.INSTANCE.getApiService().getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())), BufferRegistry.getCountryBuffer());
    }

    /**
     * 상품(아이템) 리스트를 로드 한다.
     */
    public final Single<List<GoodsGameVo>> loadGoodsGames() {
        return RxBufferKt.rxReplaceList(ApiResultKt.toApiResult(AppServices.INSTANCE.getApiService().getGameItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())), BufferRegistry.getGoodsGameBuffer());
    }

    /**
     * 기프트카드 리스트를 로드 한다.
     */
    public final Single<List<GoodsGiftCardVo>> loadGiftCards() {
        return RxBufferKt.rxReplaceList(ApiResultKt.toApiResult(AppServices.INSTANCE.getApiService().getGiftCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())), BufferRegistry.getGoodsGiftCardBuffer());
    }

    /**
     * 간판정보를 로드 한다.
     */
    public final Single<List<PtHistoryVo>> loadSignboard() {
        return RxBufferKt.rxReplaceList(ApiResultKt.toApiResult(AppServices.INSTANCE.getApiService().getSignboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())), BufferRegistry.getPtHistoryBuffer());
    }


    /**
     * 아이언소스 광고가 모두 종료되었을 표시 한다.
     */
    public final void markIronSourceSoldOut() {
        HomeVo vo = BufferRegistry.getHomeBuffer().findById("");
        // A null result means no home record is cached, and the method then does nothing.
        if (null != vo) {
            for (SimpleMissionVo missionVo : vo.getSimpleMissions()) {
                Uri uri = Uri.parse(missionVo.getScheme());
                if (Objects.equals(uri.getQueryParameter("name"), "interstitial_ironsource")) {
                    missionVo.setSoldOut(true);
                    // The loading flag is cleared along with setting sold-out, so a marked mission
                    // does not stay in a loading state.
                    missionVo.setLoading(false);
                }
            }

            // The missions were changed in place on the cached object, and setAll stores that
            // single record back into the home buffer.
            BufferRegistry.getHomeBuffer().setAll(CollectionsKt.listOf(vo));
        }
    }

}
