// Stand-in for Firebase Remote Config (firebase-config, not served here; the real one fetches from
// Google's servers). The values come from settings.properties on the class path (stubs/ in this
// project); a ${name} in a value is replaced, when it is read, by the system property of that name
// (e.g. ${server.port}, which StubServer.start sets). Values start as the file's (as if activated
// on an earlier run); fetch re-reads the file and activate makes what was fetched current.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");
    private static final Map<String, String> testValues = new ConcurrentHashMap<>();
    private static FirebaseRemoteConfig instance;

    private volatile Properties active;
    private volatile Properties fetched;

    private FirebaseRemoteConfig(Properties values) {
        this.active = values;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            Properties values;
            try {
                values = load();
            } catch (IOException e) {
                values = new Properties();
            }
            instance = new FirebaseRemoteConfig(values);
        }
        return instance;
    }

    /** For tests: a value that wins over the settings file; null removes it again. */
    public static void setValueForTest(String key, String value) {
        if (value == null) {
            testValues.remove(key);
        } else {
            testValues.put(key, value);
        }
    }

    /**
     * The interval is ignored and every call re-reads the file, whereas the real fetch reuses
     * cached values while the last fetch is newer than the interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try {
            fetched = load();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** True when fetched values became current, false when nothing new was fetched. */
    public Task<Boolean> activate() {
        Properties values = fetched;
        fetched = null;
        if (values == null) {
            return Tasks.forResult(false);
        }
        active = values;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch(0);
        return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
    }

    /** "" when the key is unset. */
    public String getString(String key) {
        // There are no in-app defaults here, so an unset key gives "" even where the real one
        // would return a default set with setDefaultsAsync.
        String value = testValues.containsKey(key) ? testValues.get(key) : active.getProperty(key, "");
        Matcher m = PLACEHOLDER.matcher(value);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(System.getProperty(m.group(1), "")));
        }
        return m.appendTail(out).toString();
    }

    /** 0 when the key is unset or not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** As Remote Config reads booleans: 1, true, t, yes, y, on (any case) are true. */
    public boolean getBoolean(String key) {
        switch (getString(key).trim().toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    private static Properties load() throws IOException {
        Properties values = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/settings.properties")) {
            if (in == null) {
                throw new IOException("settings.properties is not on the class path");
            }
            values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return values;
    }
}
