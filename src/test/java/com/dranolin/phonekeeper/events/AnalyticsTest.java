/*
 * Checks the analytics layer and the install-referrer mapping under Robolectric. Events are
 * observed as log lines, one tag per analytics host, and collected by logs. The referrer test runs
 * ReferrerUtils.getSource over a table of referrer strings. It then stores a source in the
 * "ref_info" preferences and reads it back.
 */
package com.dranolin.phonekeeper.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranolin.phonekeeper.MainActivity;
import com.dranolin.phonekeeper.ProgramHost;
import com.dranolin.phonekeeper.R;
import com.dranolin.phonekeeper.utils.ReferrerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void eachEventReachesBothAnalyticsHosts() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        // The header ad button fires one event, and each host must log it; the second host also
        // logs its parameter bundle, here empty.
        main.findViewById(R.id.btn_ad).performClick();
        assertTrue(logs("AppMetrica").contains("event subs_head_icon"));
        assertTrue(logs("FirebaseAnalytics").contains("event subs_head_icon Bundle[{}]"));

        // Firebase takes text parameters only and no empty ones.
        Map<String, Object> params = new HashMap<>();
        params.put("stars", 3.0f);
        params.put("comment", null);
        EventUtils.event("rate_window", params);
        // The first host logs the parameter map as given, through its toString, with the null
        // comment still in it.
        assertTrue(logs("AppMetrica").contains("event rate_window " + params));
        // The expected bundle holds stars=3.0 and has no comment key.
        assertTrue(logs("FirebaseAnalytics").contains("event rate_window Bundle[{stars=3.0}]"));
    }

    @Test
    public void installReferrerIsMappedToItsSourceAndStored() {
        String[][] table = {
                {"utm_source=google-play&utm_medium=|youtubeads|", "Youtube"},
                {"gclid=1&adsplayload=abc", "GoogleAds"},
                {"https://fb.example//ref=campaign", "Facebook"},
                {"device_ip=10&utm_source=tt", "TikTok"},
                {"https://play.example/store?utm_source=newsletter&utm_medium=email", "newsletter"},
                {"utm_medium=organic", null},
        };
        // Each row pairs a referrer with its expected source, and the referrer is the assertion
        // message, so a failing row names itself. The last row expects null when no source is
        // recognised.
        for (String[] row : table) assertEquals(row[0], row[1], ReferrerUtils.getSource(row[0]));

        Context context = RuntimeEnvironment.getApplication();
        // Before anything is stored the read gives the text "null", not a null reference.
        assertEquals("null", ReferrerUtils.getSourceFromDb(context));
        ReferrerUtils.putReferralInfo(context, ReferrerUtils.getSource("utm_source=newsletter"));
        // The source is kept under the key "info" in the private preferences "ref_info", and
        // getSourceFromDb reads that same value.
        assertEquals("newsletter", context.getSharedPreferences("ref_info", Context.MODE_PRIVATE).getString("info", null));
        assertEquals("newsletter", ReferrerUtils.getSourceFromDb(context));
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
