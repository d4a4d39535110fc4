// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config): defaults come from the app's XML resource; there is no server, so a fetch reads the template from the local file that the system property firebase.remoteconfig.template names (a flat JSON object, or a .properties file), and fails when none is named, leaving the defaults.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String TEMPLATE_PROPERTY = "firebase.remoteconfig.template";
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long minimumFetchIntervalInSeconds = new FirebaseRemoteConfigSettings.Builder().build()
            .getMinimumFetchIntervalInSeconds();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAt;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.getMinimumFetchIntervalInSeconds();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The task is already complete when it is returned, while the library applies settings
        // asynchronously.
        source.setResult(null);
        return source.getTask();
    }

    /**
     * Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Map<String, String> values = new HashMap<>();
        String tag = null;
        String key = null;
        String value = "";
        // The XML is parsed on the calling thread before returning, unlike the library's
        // background parse; a parse error fails the task and leaves the previous defaults in
        // place.
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) values.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
            defaults = values;
            source.setResult(null);
        } catch (XmlPullParserException | IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /**
     * Completes on the main looper; true when the fetched values differ from the active ones.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        mainHandler.post(() -> {
            try {
                long now = SystemClock.elapsedRealtime();
                // The fetched values are kept across calls until the interval has passed, so a
                // change to the template file before then is not seen.
                if (fetched == null || now - fetchedAt >= minimumFetchIntervalInSeconds * 1000) {
                    fetched = readTemplate();
                    fetchedAt = now;
                }
                boolean changed = !fetched.equals(active);
                active = fetched;
                source.setResult(changed);
            } catch (IOException | JSONException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        // Only "true" in any case and "1" count as true here; the library also takes t, yes, y and
        // on.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : "";
    }

    private String getValue(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    private static Map<String, String> readTemplate() throws IOException, JSONException {
        String path = System.getProperty(TEMPLATE_PROPERTY);
        if (path == null) {
            throw new IOException("No remote config template: the system property " + TEMPLATE_PROPERTY + " is not set");
        }
        Map<String, String> values = new HashMap<>();
        if (path.endsWith(".json")) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key).toString());
            }
        } else {
            Properties properties = new Properties();
            try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            for (String key : properties.stringPropertyNames()) values.put(key, properties.getProperty(key));
        }
        return values;
    }
}
