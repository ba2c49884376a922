/*
 * Formats point-history data for display. It groups gift card codes, builds one banner string from
 * top-up records and turns a two-letter country code into an emoji string. The banner reads game
 * items and games from BufferRegistry, so records whose item is not buffered yet are left out.
 */
package com.lanrerex.ad.game.data.vo;

import com.lanrerex.ad.game.cache.BufferRegistry;

import java.text.MessageFormat;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PtHistoryVoKt {
  public static final String beautifyGiftCardCode(String $this$beautifyGiftCardCode) {
    Intrinsics.checkParameterIsNotNull($this$beautifyGiftCardCode, "$this$beautifyGiftCardCode");
    // Only 16- or 20-character codes are grouped; any other length comes back unchanged. Example:
    // a 16-character code becomes ABCD-EFGH-IJKL-MNOP, and 20 characters give five groups.
    if ($this$beautifyGiftCardCode.length() != 16 && $this$beautifyGiftCardCode.length() != 20) {
      return $this$beautifyGiftCardCode;
    } else {
      int splitCount = $this$beautifyGiftCardCode.length() / 4;
      String result = "";

      for(int it = 0; it < splitCount - 1; ++it) {
        String substr = $this$beautifyGiftCardCode.substring(it * 4, (it + 1) * 4);
        Intrinsics.checkExpressionValueIsNotNull(substr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        result = result + substr + "-";
      }

      // The last group is added outside the loop so that no dash trails it.
      int idx = splitCount - 1;
      String lastStr = $this$beautifyGiftCardCode.substring(idx * 4, splitCount * 4);
      Intrinsics.checkExpressionValueIsNotNull(lastStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
      result = result + lastStr;
      return result;
    }
  }

  public static final String toBannerString(List<PtHistoryVo> $this$toBannerString) {
    Intrinsics.checkParameterIsNotNull($this$toBannerString, "$this$toBannerString");
    String banner = "";

    for (PtHistoryVo item : $this$toBannerString) {
      String countryCode = item.getCountryCode();
      // The emoji is built for every record before the type filter; toEmoji needs a code of at
      // least two characters.
      String emoji = countryCode != null ? toEmoji(countryCode) : "";
      if (!Intrinsics.areEqual(item.getType(), "TOPUP")) {
        continue;
      }

      GoodsGameVo gameItem = BufferRegistry.getGoodsGameBuffer().findById(item.getGameItemId());
      if (gameItem != null) {
        GameVo game = BufferRegistry.getGameBuffer().findById(gameItem.getGameId());
        String currencyName = game != null ? game.getCurrencyName() : null;
        // The amount goes through MessageFormat's number grouping. A missing email or currency
        // name becomes empty, and ten spaces separate entries.
        banner = banner + MessageFormat.format("[{0}{1}] just got the {2} {3}!", new Object[]{emoji, item.getEmail() != null ? item.getEmail() : "", gameItem.getAmount(), currencyName != null ? currencyName : ""}) + "          ";
      }
    }

    return banner;
  }

  public static final String toEmoji(String $this$toEmoji) {
    Intrinsics.checkParameterIsNotNull($this$toEmoji, "$this$toEmoji");
    int BASE = 127462;
    // Each letter is shifted by its distance from A (65) into a range starting at 127462. For US,
    // U (85) gives 127481 and S (83) gives 127479; each becomes a surrogate pair.
    int firstLetter = Character.codePointAt($this$toEmoji, 0) - 65 + BASE;
    int secondLetter = Character.codePointAt($this$toEmoji, 1) - 65 + BASE;
    char[] chars = Character.toChars(firstLetter);
    Intrinsics.checkExpressionValueIsNotNull(chars, "Character.toChars(firstLetter)");
    String firstEmoji = new String(chars);
    chars = Character.toChars(secondLetter);
    Intrinsics.checkExpressionValueIsNotNull(chars, "Character.toChars(secondLetter)");
    return firstEmoji + new String(chars);
  }
}
