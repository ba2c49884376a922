/*
 * Runs as an AsyncTask. The background step opens the URL with the app's user agent and copies the
 * whole body into memory in 8 KiB chunks. It stores the body only when the status is 200 and at
 * least one byte arrived. The id only labels the error log.
 */
package jp.quatenex.common.android.notice.notification;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.AppConfig;
import app.api.ApiUrlBuilder;
import app.lan.LanLog;
import app.net.http.CustomSimpleHttpClient;
import app.net.http.HeaderList;
import app.net.http.StringUtil;
import jp.quatenex.common.android.notice.notification.db.NotificationDatabase;

/**
 * Downloads one banner image and stores it in the notice database under its URL.
 */
public class BannerImageTask extends AsyncTask<Void, Void, Void> {
    private final String url;
    private final long id;

    public BannerImageTask(String url, long id) {
        this.url = url;
        this.id = id;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        CustomSimpleHttpClient client = new CustomSimpleHttpClient(ApiUrlBuilder.getUserAgent());
        try {
            InputStream in = client.openStream(url, new HeaderList(0));
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                image.write(buffer, 0, n);
            }
            // A non-200 response or an empty body is read fully but not saved, leaving any image
            // stored earlier for that URL in place.
            if (client.getStatusCode() == HttpURLConnection.HTTP_OK && image.size() > 0) {
                new NotificationDatabase(AppConfig.getContext()).saveBannerImage(url, image.toByteArray());
            }
        } catch (IOException e) {
            LanLog.logger.logError("banner image of notice " + id + ": " + url, e);
        } finally {
            // Closing runs whether the read succeeded or failed.
            client.close();
        }
        return null;
    }
}
