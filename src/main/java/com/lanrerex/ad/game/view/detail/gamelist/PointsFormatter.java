/*
 * Formats a user's points for display: zero or negative shows "_", and anything else is
 * digit-grouped in the default locale, so 12345 becomes "12,345" in English.
 */
package com.lanrerex.ad.game.view.detail.gamelist;

import com.lanrerex.ad.game.data.vo.UserVo;

import io.reactivex.functions.Function;

final class PointsFormatter implements Function<UserVo, String> {
  public static final PointsFormatter INSTANCE = new PointsFormatter();

  @Override public final String apply(UserVo it) {
    return it.getPoint() <= 0
           ? "_"
           : String.format("%,d", it.getPoint());
  }
}
