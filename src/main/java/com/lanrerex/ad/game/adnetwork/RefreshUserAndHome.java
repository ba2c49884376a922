/*
 * Used by claimMissionAd: the user fetch and the home load are combined with Single.zip. If either
 * fails the zip fails, so the response passed in is emitted only after both succeed.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.api.ApiResult;
import com.lanrerex.ad.game.data.api.VoidVo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Refreshes the user and the home data, then passes the given result on.
 */
final class RefreshUserAndHome implements Function<ApiResult<VoidVo>, Single<ApiResult<VoidVo>>> {
    public static final RefreshUserAndHome INSTANCE = new RefreshUserAndHome();

    @Override
    public Single<ApiResult<VoidVo>> apply(ApiResult<VoidVo> result) {
        Single<String> userRefresh = PlayerRepository.fetchUser(AppServices.INSTANCE.getPlayerRepository()).map(UserToEmptyString.INSTANCE);
        Single<String> homeRefresh = AppServices.INSTANCE.getGameRepository().loadHome().map(HomeToEmptyString.INSTANCE);
        return Single.zip(userRefresh, homeRefresh, new ResultPassThroughZip(result));
    }
}
