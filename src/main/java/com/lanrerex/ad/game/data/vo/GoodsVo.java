/*
 * Holds one purchasable item priced in points and derives the text, colors and drawables that a
 * list cell shows for it. Game, country and user data are not stored here; they are looked up in
 * the BufferRegistry buffers on every call, so the results change as those buffers fill.
 * getTypeGameId, getTypeCountryId, getTypeGoods and getTypeInputType are non-final and have fixed
 * base answers. Most other methods read them, so overriding one changes titles, icons, inputs and
 * lookups together. A sold-out item with a positive revivalTime shows a countdown instead of its
 * game or country name.
 */
package com.lanrerex.ad.game.data.vo;

import android.graphics.Color;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.Identifiable;

import java.text.MessageFormat;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class GoodsVo implements Identifiable {
  private String id;
  private int amount;
  private int point;
  /**
   * Compared as a string with the GameVoViewState values and with SOLD_OUT; any other value makes
   * all three state getters false.
   */
  private String viewState;
  /**
   * Milliseconds, as getCellDesc divides it by 1000 and then by 60; it is only read once the item
   * is sold out.
   */
  private long revivalTime;
  private int list;
  private String iconUrl;
  private String hintUrl;

  public final String getId() {
    return this.id;
  }

  /**
   * The same id also serves as the key that the Identifiable contract asks for.
   */
  @Override
  public String rxId() {
    return this.id;
  }

  public final void setId(String id) {
    // Rejects null with an exception, as setViewState does; the URL setters accept null.
    Intrinsics.checkParameterIsNotNull(id, "<set-?>");
    this.id = id;
  }

  public final int getAmount() {
    return this.amount;
  }

  public final void setAmount(int amount) {
    this.amount = amount;
  }

  public final int getPoint() {
    return this.point;
  }

  public final void setPoint(int point) {
    this.point = point;
  }

  public final String getViewState() {
    return this.viewState;
  }

  public final void setViewState(String viewState) {
    Intrinsics.checkParameterIsNotNull(viewState, "<set-?>");
    this.viewState = viewState;
  }

  public final boolean getStateEnabled() {
    return Intrinsics.areEqual(this.viewState, GameVoViewState.Enabled.getValue());
  }

  public final boolean getStateDisabled() {
    return Intrinsics.areEqual(this.viewState, GameVoViewState.Disabled.getValue());
  }

  /**
   * SOLD_OUT has no GameVoViewState constant, so it is matched as a literal.
   */
  public final boolean getStateSoldOut() {
    return Intrinsics.areEqual(this.viewState, "SOLD_OUT");
  }

  public final long getRevivalTime() {
    return this.revivalTime;
  }

  public final void setRevivalTime(long revivalTime) {
    this.revivalTime = revivalTime;
  }

  public final int getList() {
    return this.list;
  }

  public final void setList(int list) {
    this.list = list;
  }

  public final String getIconUrl() {
    return this.iconUrl;
  }

  public final void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public final String getHintUrl() {
    return this.hintUrl;
  }

  public final void setHintUrl(String hintUrl) {
    this.hintUrl = hintUrl;
  }

  public final boolean getHasSoldOutDeadline() {
    // True only when the item is sold out and has a countdown; a sold-out item with revivalTime 0
    // keeps the normal description and color.
    return this.getStateSoldOut() && this.revivalTime > 0L;
  }

  /**
   * Switches color exactly when getCellDesc takes its countdown branch.
   */
  public final int getCellDescColor() {
    return Color.parseColor(this.getHasSoldOutDeadline() ? "#ff6f6f" : "#adadad");
  }

  /**
   * This and the next two methods return fixed base answers. game(), country(), the cell title,
   * the description and the icon all read them, so they resolve real data only when overridden.
   */
  public String getTypeGameId() {
    return "";
  }

  public String getTypeCountryId() {
    return "";
  }

  public GoodsType getTypeGoods() {
    return GoodsType.game;
  }

  /**
   * Returns null when the buffer holds no game under the id; every caller in this class checks for
   * that.
   */
  public final GameVo game() {
    return BufferRegistry.getGameBuffer().findById(this.getTypeGameId());
  }

  public final CountryVo country() {
    return BufferRegistry.getCountryBuffer().findById(this.getTypeCountryId());
  }

  public final boolean getLackOfBalance() {
    // A user missing from the buffer counts as 0 points, so any positive price is then short.
    // Example: a price of 500 against 300 points gives true; against exactly 500 it gives false.
    int point = this.point;
    UserVo user = BufferRegistry.getUserBuffer().findById("");
    return point > (user != null ? user.getPoint() : 0);
  }

  public List<GoodsGameInputVo> getTypeInputType() {
    return CollectionsKt.emptyList();
  }

  /**
   * With no input list, nthInput is ignored and the result is true only for two game names fixed
   * in the code. With a list of 2 entries, inputs 0 and 1 are visible and input 2 is not.
   */
  public final boolean inputVisible(int nthInput) {
    if (this.getTypeInputType().isEmpty()) {
      GameVo game = game();
      if (!Intrinsics.areEqual(game != null ? game.getName() : null, "Mobile Legends")) {
        game = game();
        if (!Intrinsics.areEqual(game != null ? game.getName() : null, "Free Fire")) {
          return false;
        }
      }

      return true;
    } else {
      return this.getTypeInputType().size() > nthInput;
    }
  }

  public final String inputTitle(int nthInput) {
    if (this.getTypeInputType().isEmpty()) {
      // By default, input 0 always gets the player id title, and every other index gets a second
      // title that depends on the game name.
      if (nthInput == 0) {
        return "Player ID";
      } else {
        GameVo game = game();
        return Intrinsics.areEqual(game != null ? game.getName() : null, "Mobile Legends") ? "Zone ID" : "Nickname";
      }
    } else {
      return this.getTypeInputType().size() > nthInput ? this.getTypeInputType().get(nthInput).getTitle() : "";
    }
  }

  public final String inputQueryKey(int nthInput) {
    if (this.getTypeInputType().isEmpty()) {
      // By default, index 0 maps to player_id and every other index maps to tag, with no upper
      // bound.
      return nthInput == 0 ? "player_id" : "tag";
    } else {
      return this.getTypeInputType().size() > nthInput ? this.getTypeInputType().get(nthInput).getQueryKey() : "";
    }
  }

  public final String getCellTitle() {
      String pattern;
      // MessageFormat formats amount with the default locale's grouping, so 1000 shows as 1,000 in
      // an English locale. A missing game or country prints as null.
      switch(this.getTypeGoods()) {
          case giftCard:
              pattern = "{0} {1} Gift card";
              CountryVo country = country();
              return MessageFormat.format(pattern, new Object[]{this.amount, country != null ? country.getCurrencyName() : null});
          default:
              pattern = "{0} {1}";
              GameVo game = game();
              return MessageFormat.format(pattern, new Object[]{this.amount, game != null ? game.getCurrencyName() : null});
      }
  }

  public final int getCellTitleColor() {
    // Greys the title for every sold-out item, with or without a countdown.
    return this.getStateSoldOut() ? Color.parseColor("#adadad") : Color.BLACK;
  }

  public final String getCellDesc() {
    // revivalTime is cut down to whole units and the largest nonzero unit wins. Example:
    // 90,000,000 ms is 25 hours, so it reads 1 days; 5,400,000 ms is 90 minutes, so it reads 1
    // hours; anything under a minute reads 0 minutes.
    if (this.getHasSoldOutDeadline() && this.revivalTime > 0L) {
      long seconds = this.revivalTime / (long)1000;
      long minutes = seconds / (long)60;
      long hours = minutes / (long)60;
      long days = hours / 24L;
      return days > 0L ? "Respawn within " + days + " days" : (hours > 0L ? "Respawn within " + hours + " hours" : "Respawn within " + minutes + " minutes");
    } else {
        switch(this.getTypeGoods()) {
            case giftCard:
                CountryVo country = country();
                // stringPlus turns a missing country into the text null ahead of the suffix. For a
                // game, the name itself is returned and may be null.
                return Intrinsics.stringPlus(country != null ? country.getName() : null, " Google Play");
            default:
                GameVo game = game();
                return game != null ? game.getName() : null;
        }
    }
  }

  public final String getCellPrice() {
    String price = MessageFormat.format("{0} P", this.point);
    Intrinsics.checkExpressionValueIsNotNull(price, "MessageFormat.format(\"{0} P\", point)");
    return price;
  }

  public final boolean getCountryVisible() {
      switch(this.getTypeGoods()) {
          case giftCard:
              return true;
          default:
              return false;
      }
  }

  /**
   * Gift cards use one bundled drawable. Other goods resolve a drawable named game_<gameId>_item
   * at runtime through getIdentifier, which yields 0 when no such resource exists.
   */
  public final Integer getIconResId() {
      int resId;
      switch(this.getTypeGoods()) {
          case giftCard:
              resId = R.drawable.google_play_gift_card;
              return Integer.valueOf(resId);
          default:
              resId = AppServices.INSTANCE.getResources().getIdentifier(MessageFormat.format("game_{0}_item", this.getTypeGameId()), "drawable", AppServices.INSTANCE.getPackageName());
              return Integer.valueOf(resId);
      }
  }

  public final int getPriceBtnBg() {
    // The background is chosen again on every call from the current user buffer balance.
    return this.getLackOfBalance() ? R.drawable.gradient_selector3 : R.drawable.gradient_selector2;
  }

  public GoodsVo(String id, int amount, int point, String viewState, long revivalTime, int list, String iconUrl, String hintUrl) {
    Intrinsics.checkParameterIsNotNull(id, "id");
    Intrinsics.checkParameterIsNotNull(viewState, "viewState");
    this.id = id;
    this.amount = amount;
    this.point = point;
    this.viewState = viewState;
    this.revivalTime = revivalTime;
    this.list = list;
    this.iconUrl = iconUrl;
    this.hintUrl = hintUrl;
  }

  // Uses the default value for every argument whose bit is set in mask
  public GoodsVo(String id, int amount, int point, String viewState, long revivalTime, int list, String iconUrl, String hintUrl, int mask, DefaultConstructorMarker marker) {
    // Bits follow argument order, from 1 for id to 128 for hintUrl. The defaults are empty
    // strings, zeros and nulls, except list, which defaults to 1.
    this((mask & 1) != 0 ? "" : id,
        (mask & 2) != 0 ? 0 : amount,
        (mask & 4) != 0 ? 0 : point,
        (mask & 8) != 0 ? "" : viewState,
        (mask & 16) != 0 ? 0L : revivalTime,
        (mask & 32) != 0 ? 1 : list,
        (mask & 64) != 0 ? null : iconUrl,
        (mask & 128) != 0 ? null : hintUrl);
  }

  public GoodsVo() {
    // 255 sets all eight bits, so every value passed here is ignored: id and viewState become
    // empty, the numbers 0, list 1 and the URLs null. This keeps these null arguments away from
    // the null checks in the main constructor.
    this(null, 0, 0, null, 0L, 0, null, null, 255, null);
  }
}
