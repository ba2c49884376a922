/*
 * Captures the generic List of HelpItemVo type so Gson can build a typed list from JSON.
 */
package com.lanrerex.ad.game.view.detail.help;

import com.lanrerex.ad.game.data.vo.HelpItemVo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HelpItemListType extends TypeToken<List<? extends HelpItemVo>> {
    HelpItemListType() {
    }
}
