/*
 * Turns each incoming Firebase message's data map into a shown notification, passing the whole map
 * along.
 */
package com.lanrerex.ad.game;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class FcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        // A missing or empty "title" falls back to the app_name string resource.
        String shownTitle = !(title == null || title.length() == 0) ?
                title : getString(R.string.app_name);

        String content = remoteMessage.getData().get("content");
        // Content prefers a non-empty "content" value, then "ContentText" even when that is empty,
        // and only then the empty string.
        String shownContent = !(content == null || content.length() == 0) ?
                content : (remoteMessage.getData().get("ContentText") != null ?
                remoteMessage.getData().get("ContentText") : "");

        NotificationHelper.INSTANCE.show(this, shownTitle, shownContent, remoteMessage.getData());
    }

}
