/*
 * Zip combiner that keeps one ApiResult from construction and returns that same instance, ignoring
 * both strings, so a zip of refreshes re-emits the original response.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.api.ApiResult;
import com.lanrerex.ad.game.data.api.VoidVo;

import io.reactivex.functions.BiFunction;

final class ResultPassThroughZip implements BiFunction<String, String, ApiResult<VoidVo>> {
    final ApiResult<VoidVo> result;

    ResultPassThroughZip(ApiResult<VoidVo> result) {
        this.result = result;
    }

    @Override
    public ApiResult<VoidVo> apply(String t1, String t2) {
        return result;
    }
}
