/*
 * Discards loaded home data and emits an empty string, so the home load can join a string-typed
 * zip.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.vo.HomeVo;

import io.reactivex.functions.Function;

final class HomeToEmptyString implements Function<HomeVo, String> {
    public static final HomeToEmptyString INSTANCE = new HomeToEmptyString();

    @Override
    public String apply(HomeVo t) {
        return "";
    }
}
