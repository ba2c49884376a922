/*
 * Requested ad kind; only the IronSource wrapper branches on it.
 */
package com.lanrerex.ad.game.adnetwork;

public enum  AdType {
    OfferWall,
    Interstital,
    Video;
}
