/*
 * Keeps a user captured at construction and returns it for any VoidVo, so refreshUser emits the
 * user after setUser completes.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.api.VoidVo;
import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.functions.Function;

final class UserPassThrough implements Function<VoidVo, UserVo> {
    final UserVo vo;

    UserPassThrough(UserVo vo) {
        this.vo = vo;
    }

    @Override
    public UserVo apply(VoidVo t) {
        return vo;
    }
}
