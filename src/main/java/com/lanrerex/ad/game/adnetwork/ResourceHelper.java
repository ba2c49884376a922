package com.lanrerex.ad.game.adnetwork;

public final class ResourceHelper {
    public static final String getResourceString(int id) {
        String result = AppServices.INSTANCE.getResources().getString(id);
        return result;
    }

    public static final void logString(String str) {
        AppServices.INSTANCE.getConfigStore().postLog(str);
    }

    /**
     * Resolves the id through the app's resources and passes that text to the config store log.
     */
    public static final void logResource(int id) {
        AppServices.INSTANCE.getConfigStore().postLog(getResourceString(id));
    }
}
