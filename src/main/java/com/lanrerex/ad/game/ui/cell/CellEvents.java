/*
 * Holds one ThrottledEventSource per kind of cell event, and CellDataAdapter passes this one
 * instance to every cell it binds. Cells call the post and add methods to send items, and screens
 * read the getters to find the streams they subscribe to. The sources are not all built alike:
 * four take the flag true, point-history updates take 100L, and help items use the default
 * constructor.
 */
package com.lanrerex.ad.game.ui.cell;

import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsVo;
import com.lanrerex.ad.game.data.vo.HelpItemVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.view.debug.DebugMenuItem;

public final class CellEvents {
    private final ThrottledEventSource<PtHistoryVo> pointHistories = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<GameVo> games = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<GoodsVo> goods = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<PtHistoryVo> pointHistoryUpdates = new ThrottledEventSource<>(100L);
    private final ThrottledEventSource<DebugMenuItem> debugItems = new ThrottledEventSource<>(true);
    private final ThrottledEventSource<HelpItemVo> helpItems = new ThrottledEventSource<>();

    public final ThrottledEventSource<HelpItemVo> getHelpItems() {
        return this.helpItems;
    }

    public final void postGame(GameVo gameVo) {
        if (gameVo != null) {
            this.games.send(gameVo);
        }

    }

    public final void postGoods(GoodsVo goodsVo) {
        if (goodsVo != null) {
            this.goods.send(goodsVo);
        }

    }

    /**
     * Unlike most of the post methods, this one has no null check, so a null help item is sent as
     * is.
     */
    public final void postHelpItem(HelpItemVo itemVo) {
        this.helpItems.send(itemVo);
    }

    /**
     * This feeds pointHistoryUpdates, not pointHistories, so a subscriber to getPointHistories
     * never sees these items.
     */
    public final void postPointHistory(PtHistoryVo ptHistoryVo) {
        if (ptHistoryVo != null) {
            this.pointHistoryUpdates.send(ptHistoryVo);
        }

    }

    public final void postDebugItem(DebugMenuItem debugItem) {
        if (debugItem != null) {
            this.debugItems.send(debugItem);
        }

    }

    public final ThrottledEventSource<PtHistoryVo> getPointHistoryUpdates() {
        return this.pointHistoryUpdates;
    }

    /**
     * Only this method feeds pointHistories, and it forwards null without checking.
     */
    public final void addPointHistory(PtHistoryVo pointHistory) {
        this.pointHistories.send(pointHistory);
    }

    public final ThrottledEventSource<DebugMenuItem> getDebugItems() {
        return this.debugItems;
    }

    public final ThrottledEventSource<GameVo> getGames() {
        return this.games;
    }

    public final ThrottledEventSource<GoodsVo> getGoods() {
        return this.goods;
    }

    public final ThrottledEventSource<PtHistoryVo> getPointHistories() {
        return this.pointHistories;
    }
}
