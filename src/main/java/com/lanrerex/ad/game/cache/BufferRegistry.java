/*
 * Holds one process-wide EntityBuffer per value-object type as static finals created at class
 * load, so every caller shares the same cached list and id map for that type. Nothing here fills
 * the buffers; setAll and the rxReplace helpers write them, and every observer of a buffer sees
 * each change.
 */
package com.lanrerex.ad.game.cache;

import com.lanrerex.ad.game.data.vo.CountryVo;
import com.lanrerex.ad.game.data.vo.GameVo;
import com.lanrerex.ad.game.data.vo.GoodsGameVo;
import com.lanrerex.ad.game.data.vo.GoodsGiftCardVo;
import com.lanrerex.ad.game.data.vo.HomeVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.data.vo.UserVo;

public final class BufferRegistry {
    private static final EntityBuffer<HomeVo> homeBuffer = new EntityBuffer<>();
    /**
     * The country, goods-game and gift-card buffers can also be reached as public fields, and the
     * field and the getter give back the same instance.
     */
    public static final EntityBuffer<CountryVo> countryBuffer = new EntityBuffer<>();
    private static final EntityBuffer<UserVo> userBuffer = new EntityBuffer<>();
    private static final EntityBuffer<PtHistoryVo> ptHistoryBuffer = new EntityBuffer<>();
    private static final EntityBuffer<GameVo> gameBuffer = new EntityBuffer<>();
    public static final EntityBuffer<GoodsGameVo> goodsGameBuffer = new EntityBuffer<>();
    public static final EntityBuffer<GoodsGiftCardVo> goodsGiftCardBuffer = new EntityBuffer<>();

    public static final EntityBuffer<CountryVo> getCountryBuffer() {
        return countryBuffer;
    }

    public static final EntityBuffer<GameVo> getGameBuffer() {
        return gameBuffer;
    }

    public static final EntityBuffer<GoodsGameVo> getGoodsGameBuffer() {
        return goodsGameBuffer;
    }

    public static final EntityBuffer<GoodsGiftCardVo> getGoodsGiftCardBuffer() {
        return goodsGiftCardBuffer;
    }

    public static final EntityBuffer<HomeVo> getHomeBuffer() {
        return homeBuffer;
    }

    public static final EntityBuffer<PtHistoryVo> getPtHistoryBuffer() {
        return ptHistoryBuffer;
    }

    public static final EntityBuffer<UserVo> getUserBuffer() {
        return userBuffer;
    }
}
