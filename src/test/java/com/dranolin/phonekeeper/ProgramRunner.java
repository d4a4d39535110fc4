package com.dranolin.phonekeeper;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android does, from the launcher intent, and prints what MainActivity shows.
 * Run with: mvn -B -q test -Dtest=ProgramRunner (the pom leaves it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRunner {
    @Test
    public void run() {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        TextView title = main.findViewById(R.id.toolbar_title);
        System.out.println("activity: " + main.getClass().getName());
        System.out.println("toolbar title: " + title.getText());
        System.out.println("screen texts:\n" + ProgramHost.visibleTexts(main.getWindow().getDecorView(), new StringBuilder()));
    }
}
