package com.lornenex.module;

import com.lornenex.run.Screen;

import java.util.function.BooleanSupplier;

/**
 * Lets the app run until what a test waits for has happened (the API stand-in answers on another
 * thread, so on a busy machine a reply can land after Screen's fixed run); gives up after about 30 s
 * (a chain of three round trips once took over 10 s on a busy machine).
 */
public final class Await {

    private Await() {
    }

    /** Whether a view with this id is on screen. */
    public static boolean hasView(Screen s, String id) {
        try {
            s.driver.view(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static void until(Screen s, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) s.driver.run(200);
    }
}
