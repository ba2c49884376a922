/*
 * Names passed to AnalyticsLogger; each constant's name() becomes the event's name value and, for
 * errors and warnings, the Logger message prefix.
 */
package com.lanrerex.ad.game.log;

public enum LogTag {
    TagErrNetwork,
    TagErrKnownApiCode,
    TagEmulator,
    TagRestart,
    TagLogic,
    TagRepo,
    TagFirebase,
    TagLogin,
    TagLogout,
    TagLaunch,
    TagSdkTapJoy,
    TagSdkIronSrc,
    TagSdkIronSrcInterstital,
    TagSdkIronSrcInterstitalSuccess,
    TagSdkFyber,
    TagBuyGameGoods,
    TagRedeemCode,
    TagSchemeExt
}
