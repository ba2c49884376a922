/*
 * Formats points for the game list title: "_" for zero or fewer, else grouped digits, so 1500
 * shows as "1,500" in English locales.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.functions.Function;

final class UserPointsFormatter implements Function<UserVo, String> {
  public static final UserPointsFormatter INSTANCE = new UserPointsFormatter();

  @Override public final String apply(final UserVo it) {
    return it.getPoint() <= 0
           ? "_"
           : String.format("%,d", it.getPoint());
  }
}
