/*
 * RxJava mapping from a user to its email, giving an empty string when the email is null. INSTANCE
 * is the copy used by UserEmailSwitch.
 */
package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UserEmailFunction implements Function<UserVo, String> {
    public static final UserEmailFunction INSTANCE = new UserEmailFunction();

    @Override
    public final String apply(final UserVo userVo) {
        Intrinsics.checkParameterIsNotNull(userVo, "it");
        final String email = userVo.getEmail();
        return (email != null) ? email : "";
    }
}
