/*
 * Discards a fetched user and emits an empty string for the user side of the top-up refresh zip.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.functions.Function;

final class UserMapToEmpty implements Function<UserVo, String> {
    public static final UserMapToEmpty INSTANCE = new UserMapToEmpty();

    @Override
    public String apply(UserVo t) {
        return "";
    }
}
