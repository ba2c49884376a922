/*
 * Maps each state to the string that GoodsVo compares its viewState with through getValue().
 */
package com.lanrerex.ad.game.data.vo;

public enum GameVoViewState {
  Enabled("ENABLED"),
  Disabled("DISABLED");

  private final String value;

  private GameVoViewState(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
