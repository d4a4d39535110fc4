/*
 * Starts the program from the launcher intent and checks two results of a cold start: MainActivity
 * shows the rocket screen as the current navigation destination, and ForegroundService was among
 * the services started. ProgramHost follows each activity start until a MainActivity is resumed,
 * so the splash screen and any others in between have already run.
 */
package com.dranolin.phonekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.dranolin.phonekeeper.services.ForegroundService;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesMainActivityWithTheRocketScreenAndTheService() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);

        assertEquals(R.id.navigation_rocket_new,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        List<String> started = new ArrayList<>();
        // Each call takes one started service from Robolectric's queue, until none is left; a
        // service started without a component gives no class name and is skipped.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getComponent() != null) started.add(service.getComponent().getClassName());
        }
        // The list is the failure message, so a failing run shows which services did start.
        assertTrue(started.toString(), started.contains(ForegroundService.class.getName()));
    }
}
