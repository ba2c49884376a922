/*
 * Connection states: Init, Connecting during setup, then Connected or Fail.
 */
package com.lanrerex.ad.game.adnetwork;

public enum AdStatus {

    Init,
    Connecting,
    Connected,
    Fail
}
