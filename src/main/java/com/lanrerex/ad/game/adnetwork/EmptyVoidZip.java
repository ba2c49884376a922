/*
 * Zip combiner that ignores both emitted strings and returns a new VoidVo, so the zip only signals
 * that both sources succeeded.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.api.VoidVo;

import io.reactivex.functions.BiFunction;

final class EmptyVoidZip implements BiFunction<String, String, VoidVo> {
    public static final EmptyVoidZip INSTANCE = new EmptyVoidZip();

    @Override
    public VoidVo apply(String t1, String t2) {
        return new VoidVo();
    }
}
