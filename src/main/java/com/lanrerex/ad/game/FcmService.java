package com.lanrerex.ad.game;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Fills in blank push fields so a notification always has a title and body text.
 */
public final class FcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage rm) {
        String title = rm.getData().get("title");
        // A missing or empty title falls back to the app name.
        String title2 = !(title == null || title.length() == 0) ?
                title : getString(R.string.app_name);

        String content = rm.getData().get("content");
        // Content falls back to the ContentText key, then to an empty string, so show never gets
        // null text.
        String content2 = !(content == null || content.length() == 0) ?
                content : (rm.getData().get("ContentText") != null ?
                rm.getData().get("ContentText") : "");

        NotificationHelper.INSTANCE.show(this, title2, content2, rm.getData());
    }

}
