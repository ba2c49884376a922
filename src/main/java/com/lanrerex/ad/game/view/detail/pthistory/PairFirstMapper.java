/*
 * Maps a Pair to its first element as a String, for Transformations.map over the selected year and
 * month.
 */
package com.lanrerex.ad.game.view.detail.pthistory;

import androidx.arch.core.util.Function;

import kotlin.Pair;

public final class PairFirstMapper implements Function {

    @Override
    public final Object apply(Object input) {
        return (String)((Pair)input).getFirst();
    }

}
