/*
 * Kind of goods; GoodsVo's switches treat anything other than giftCard as a game.
 */
package com.lanrerex.ad.game.data.vo;

public enum GoodsType {
  game,
  giftCard

}
