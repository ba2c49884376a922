package com.lanrerex.ad.game.adnetwork;

public final class ResourceHelper {
    public static final String getResourceString(int id) {
        String result = AppServices.INSTANCE.getResources().getString(id);
        return result;
    }

    public static final void logString(String str) {
        AppServices.INSTANCE.getEventStreams().postLog(str);
    }

    /**
     * Resolves the id through the app's resources and passes that text to the event streams' log.
     */
    public static final void logResource(int id) {
        AppServices.INSTANCE.getEventStreams().postLog(getResourceString(id));
    }
}
