/*
 * Runs after a successful top-up: it zips a user reload with a goods-game reload, discards both
 * values and emits a fresh VoidVo. The incoming VoidVo is ignored, and any failure fails the
 * chain.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.api.VoidVo;

import io.reactivex.Single;
import io.reactivex.functions.Function;

final class TopupRefreshChain implements Function<VoidVo, Single<VoidVo>> {
    public static final TopupRefreshChain INSTANCE = new TopupRefreshChain();

    @Override
    public Single<VoidVo> apply(VoidVo t) {
        Single<String> user = PlayerRepository.fetchUser(AppServices.INSTANCE.getPlayerRepository()).map(UserMapToEmpty.INSTANCE);
        Single<String> gameItems = AppServices.INSTANCE.getGameRepository().loadGoodsGames().map(GoodsListToEmptyString.INSTANCE);
        return Single.zip(user, gameItems, EmptyVoidZip.INSTANCE);
    }
}
