/*
 * Discards a fetched user and emits an empty string for the user side of the zip in
 * RefreshUserAndHome.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.functions.Function;

final class UserToEmptyString implements Function<UserVo, String> {
    public static final UserToEmptyString INSTANCE = new UserToEmptyString();

    @Override
    public String apply(UserVo t) {
        return "";
    }
}
