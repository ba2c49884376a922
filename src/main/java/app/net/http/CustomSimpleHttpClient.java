/*
 * Performs one HTTP GET per call. openStream builds the URL with encoded query values, opens the
 * connection with timeouts and a User-Agent, and keeps both the connection and the buffered
 * response stream in fields. getStatusCode reads from that same connection, and close releases the
 * stream and then the connection. The expected order is therefore open, read, check the status,
 * then close. Each openStream call overwrites the fields. The retry handler is only stored and
 * returned here.
 */
package app.net.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.AppConfig;

public class CustomSimpleHttpClient implements Closeable {
    /**
     * The tag is 22 characters, within CustomLogger's limit of 23.
     */
    private static final CustomLogger LOG = new CustomLogger("CustomSimpleHttpClient");

    private String userAgent;
    private HttpURLConnection connection;
    private URL url;
    private InputStream inputStream;

    private RetryHandler retryHandler = null;

    public CustomSimpleHttpClient(String userAgent) {
        this.userAgent = userAgent;
        LOG.info("user-agent:" + userAgent);
    }

    protected static String buildUrl(String url, List<HttpParam> params) {
        boolean hasQuery = url.indexOf('?') > 0;

        // The builder is presized at about 30 characters per parameter, which only avoids
        // regrowth.
        StringBuilder sb = new StringBuilder(url.length() + params.size() * 30);
        sb.append(url);
        for (int i = 0, len = params.size(); i < len; i++) {
            HttpParam param = params.get(i);

            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else {
                sb.append('&');
            }
            sb.append(param.getName());
            sb.append('=');
            sb.append(UrlEncoder.encode(param.getValue()));
        }

        return sb.toString();
    }

    public InputStream openStream(String url, List<HttpParam> params) throws IOException {
        LOG.info("get before make url:" + url);
        url = buildUrl(url, params);
        LOG.info("get after make url:" + url);

        try {
            this.url = new URL(url);
            connection = (HttpURLConnection) this.url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(AppConfig.getConnectTimeout());
            // The read timeout is fixed at 20000 ms, while the connect timeout comes from
            // AppConfig.
            connection.setReadTimeout(20000);

            // An empty agent is replaced by the platform default, if there is one. The field keeps
            // that value, so later calls reuse it.
            if (StringUtil.isEmpty(userAgent)) {
                userAgent = HttpURLConnection.getDefaultRequestProperty("User-Agent");
            }

            if (!StringUtil.isEmpty(userAgent)) {
                connection.setRequestProperty("User-Agent", userAgent);
            }

            if (AppConfig.isDebug()) {
                LOG.info("get confirm user-agent:"
                        + connection.getRequestProperty("User-Agent"));
            }

            // Sends the request. For an HTTP error status the error body is read instead, so the
            // caller can parse the server's error; getStatusCode reads the code.
            inputStream = new BufferedInputStream(connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream());
        } catch (Exception e) {
            // Any exception, including a checked IOException, leaves unwrapped. connection may
            // already be set, so close is still needed after a failure.
            throw propagate(e);
        }

        // This is the same stream held in the field, so close on this client closes it too.
        return inputStream;
    }

    public void setRetryHandler(RetryHandler handler) {
        this.retryHandler = handler;
    }

    @Override
    public void close() {
        // Each resource is closed in its own try, so a failing stream close still disconnects. The
        // finally blocks null the fields, which makes a second close do nothing.
        if (inputStream != null) {
            try {
                LOG.info("close inputstream");
                inputStream.close();
            } catch (Exception e) {
                Log.e("error", "CustomSimpleHttpClient close e:" + e);
            } finally {
                inputStream = null;
            }
        }

        if (connection != null) {
            try {
                LOG.info("connection disconnect");
                connection.disconnect();
            } catch (Exception e) {
                Log.e("error", "CustomSimpleHttpClient close e1:" + e);
            } finally {
                connection = null;
            }
        }
    }

    public RetryHandler getRetryHandler() {
        return retryHandler;
    }

    /**
     * Returns -1 when there is no connection or the code cannot be read. close nulls the
     * connection, so read the status before closing.
     */
    public int getStatusCode() {
        int statusCode = -1;

        try {
            if (connection != null) {
                statusCode = connection.getResponseCode();
            }
        } catch (IOException e) {
            Log.e("error", "getStatusCode e:", e);
            statusCode = -1;
        }

        LOG.info("get status code:" + statusCode);

        return statusCode;
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
