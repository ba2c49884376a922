/*
 * Strips unknown links from a loaded HomeVo in place and returns the same object, serving as the
 * map step of GameRepository.loadHome.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.vo.HomeVo;

import io.reactivex.functions.Function;

final class HomeSanitizer
  implements Function<HomeVo, HomeVo> {
   public static final HomeSanitizer INSTANCE = new HomeSanitizer();

   public final HomeVo sanitize(HomeVo it) {
      it.removeUnknownLink();
      return it;
   }


   @Override
   public HomeVo apply(HomeVo vo) {
      return this.sanitize(vo);
   }
}
