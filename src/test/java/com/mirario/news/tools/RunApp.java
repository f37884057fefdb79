/*
 * Runs the AppRunner test class through JUnitCore outside surefire: it sets Robolectric properties
 * unless they are already set, applies key=value arguments as system properties, prints each
 * failure, and exits with 0 on success or 1 otherwise.
 */
package com.mirario.news.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start: mvn -q test-compile exec:java [-Dapp.script='type login_username 13800000000;click ...;wait 1000']
 * Runs AppRunner (a Robolectric-runner class) through JUnitCore.
 */
public final class RunApp {
    public static void main(String[] args) {
        // the same switches surefire passes in its argLine
        setDefault("robolectric.usePreinstrumentedJars", "false");
        setDefault("robolectric.offline", "true");
        setDefault("robolectric.dependency.dir", System.getProperty("user.home")
                + "/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2");
        // Each argument is split at its first '=', so a value may contain '='; an argument without
        // '=' or starting with it is ignored. This runs after the defaults, so arguments override
        // them.
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) System.setProperty(a.substring(0, i), a.substring(i + 1));
        }
        Result r = new JUnitCore().run(AppRunner.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        // getRunTime is in milliseconds, so a run of 2345 ms prints 2.3s.
        System.out.printf("[app] done in %.1fs: %s%n", r.getRunTime() / 1000.0, r.wasSuccessful() ? "OK" : "FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Only an absent property is filled, so a -D value given on the command line wins.
     */
    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }
}
