/*
 * Checks where notification and push intents lead. Each case launches an intent through
 * ProgramHost until MainActivity is resumed, then reads the NavController's destination. Some
 * cases also look for AppMetrica log lines recorded by ShadowLog. One case points the remote
 * config at a JSON template through a system property, and clearTemplate removes that property
 * after each case so it cannot change the next one.
 */
package com.dranolin.phonekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dranolin.phonekeeper.notifications.models.NotificationModel;
import com.dranolin.phonekeeper.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearTemplate() {
        // Runs after every case, a failed one included, so the cleaner flag from the template
        // never leaks into another case.
        System.clearProperty("firebase.remoteconfig.template");
    }

    @Test
    public void memoryNotificationTapOnAColdStartOpensTheAppsScreen() {
        // A memory notification intent on a cold start: the first MainActivity must already show
        // the apps screen.
        MainActivity main = ProgramHost.launch(
                MainActivity.buildIntentForNotificationModel(context, NotificationModel.TASK_MEMORY), MainActivity.class);

        assertEquals(R.id.navigation_apps, navController(main).getCurrentDestination().getId());
    }

    @Test
    public void splashHandsOnTheScreenItsArgumentsAndThePushFlagWithTheCleanerFlagOff() throws IOException {
        File template = File.createTempFile("remote_config", ".json");
        // The template turns the cleaner flag off, which changes where type 5 leads below.
        Files.write(template.toPath(), "{\"cleaner\": false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.template", template.getPath());
        // Type 3 leads to the term screen; the run extra must reach that screen as an argument,
        // and fromCpuPush must log the go_push_cpu event.
        Intent push = new Intent(context, SplashActivity.class)
                .putExtra("type", 3).putExtra("run", true).putExtra("fromCpuPush", true);

        MainActivity main = ProgramHost.launch(push, MainActivity.class);

        NavBackStackEntry entry = navController(main).getCurrentBackStackEntry();
        assertEquals(R.id.navigation_term, entry.getDestination().getId());
        assertTrue(entry.getArguments().getBoolean("run"));
        assertTrue(logged("event go_push_cpu"));
        // With the cleaner flag off, type 5 goes to the trash screen, while the default table
        // below sends type 5 to tools.
        main.navigateToFragment(5, new Bundle());
        assertEquals(R.id.navigation_trash, navController(main).getCurrentDestination().getId());
    }

    @Test
    public void junkNotificationOpensTheCleanerAndEachTypeItsScreen() {
        // Type 21 opens the cleaner screen and logs the PUSH_TO_CLEAN event.
        MainActivity main = ProgramHost.launch(
                new Intent(context, SplashActivity.class).putExtra("type", 21), MainActivity.class);
        assertEquals(R.id.navigation_cleaner, navController(main).getCurrentDestination().getId());
        assertTrue(logged("event " + SplashActivity.PUSH_TO_CLEAN));

        // Each row is a type and its expected destination; 50 and 8 both lead to the apps screen,
        // and the rows run in order, each starting from the previous row's screen.
        int[][] table = {{1, R.id.navigation_rocket_new}, {2, R.id.navigation_battery}, {3, R.id.navigation_term},
                {4, R.id.navigation_apps}, {5, R.id.navigation_tools}, {6, R.id.navigation_dashboard_regime},
                {7, R.id.navigation_cleaner}, {50, R.id.navigation_apps}, {8, R.id.navigation_apps}};
        for (int[] row : table) {
            main.navigateToFragment(row[0], new Bundle());
            // The message names the type, so a failure shows which row broke.
            assertEquals("type " + row[0], row[1], navController(main).getCurrentDestination().getId());
        }
    }

    private static NavController navController(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment);
    }

    private static boolean logged(String message) {
        // Only messages under the AppMetrica tag are checked, and they must match exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMetrica")) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }
}
