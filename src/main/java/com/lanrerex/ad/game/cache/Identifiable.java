/*
 * Gives each cached item the string key that EntityBuffer uses for its id map.
 */
package com.lanrerex.ad.game.cache;

public interface Identifiable {
    String rxId();
}
