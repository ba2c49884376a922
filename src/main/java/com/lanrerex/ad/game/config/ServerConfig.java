/*
 * Non-instantiable static accessor that reads the base URL from AppConfig.instance on every call.
 */
package com.lanrerex.ad.game.config;

import com.lanrerex.ad.game.AppConfig;

/**
 * The API base URL used when remote config gives none.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getBaseUrl() {
        return AppConfig.instance.getBaseUrl();
    }
}
