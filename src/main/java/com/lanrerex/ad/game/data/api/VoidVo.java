/*
 * Empty payload that toApiResult substitutes when a response carries no data.
 */
package com.lanrerex.ad.game.data.api;

public final class VoidVo {
}
