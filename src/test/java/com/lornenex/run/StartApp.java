/*
 * Starts the app under Robolectric from system properties and drives it step by step, printing
 * what is on screen after each step. The start method builds an AppDriver over an optional data
 * folder and opens either an ARouter path or an intent carrying the parsed extras. It then runs
 * the steps in order, calling print after the opening and after every step. Once the steps are
 * done it saves the final screen as a PNG and lists every request the driver's API server
 * recorded.
 */
package com.lornenex.run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Path;

import stubs.apiserver.ApiServer;

/**
 * The README's start command (not a test: surefire runs it only when asked with -Dtest=StartApp).
 *   -Dapp.open=   empty: the launcher activity; a class name: that activity; /a/b: an ARouter path
 *   -Dapp.extras= k=v,k2=int:3,k3=bool:true  extras of the opening intent
 *   -Dapp.extra.KEY=VALUE  one extra whose value may hold commas (JSON, say)
 *   -Dapp.data=   the API stand-in's data folder (JSON files named after their route)
 *   -Dapp.steps=  space-separated: wait:MS  click:ID  type:ID=TEXT  png:FILE  texts
 *   -Dapp.png=    where the last screen is saved (default target/screen.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("app.data", "");
        // An empty app.data gives the driver a null path rather than the current directory.
        AppDriver driver = new AppDriver(data.isEmpty() ? null : Path.of(data));
        String open = System.getProperty("app.open", "").trim();
        Bundle extras = extras(System.getProperty("app.extras", ""));
        for (String name : System.getProperties().stringPropertyNames()) {
            // 10 is the length of "app.extra.", so -Dapp.extra.json={"a":1,"b":2} puts that string
            // under key json with its commas kept; these go in after the app.extras parse, so a
            // key set both ways takes this value.
            if (name.startsWith("app.extra.")) extras.putString(name.substring(10), System.getProperty(name));
        }
        // A leading slash selects ARouter navigation; any other value becomes an explicit or
        // launcher intent.
        if (open.startsWith("/")) {
            driver.route(open, extras);
        } else {
            Intent intent = open.isEmpty() ? AppDriver.launcherIntent() : AppDriver.intentFor(open);
            driver.start(intent.putExtras(extras));
        }
        driver.run(1000);
        print(driver, "opened");
        // A blank property splits into one empty string, which the isEmpty check below skips.
        for (String step : System.getProperty("app.steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) continue;
            int colon = step.indexOf(':');
            // Only the first colon splits, so type:name=a:b gives verb type and arg name=a:b.
            String verb = colon < 0 ? step : step.substring(0, colon), arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "wait": driver.run(Long.parseLong(arg)); break;
                case "click": driver.click(arg); driver.run(500); break;
                // The id is the text before the first '=' and the typed text is everything after
                // it; an arg without '=' throws from substring.
                case "type": driver.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "png": driver.png(Path.of(arg)); System.out.println("[app] saved " + arg); break;
                // texts does nothing by itself; the print after the switch shows the texts.
                case "texts": break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            print(driver, step);
        }
        String png = System.getProperty("app.png", "target/screen.png");
        driver.png(Path.of(png));
        System.out.println("[app] screen saved to " + png);
        for (ApiServer.Request r : AppDriver.api().requests()) System.out.println("[api] " + r);
    }

    private static void print(AppDriver driver, String after) {
        for (String line : driver.log()) System.out.println("[app] " + line);
        // Clearing the log after printing means each block shows only lines logged since the
        // previous print.
        driver.log().clear();
        Activity top = driver.top();
        System.out.println("[app] after " + after + ": " + (top == null ? "no activity" : top.getClass().getName()));
        for (String text : driver.texts()) System.out.println("[text] " + text.replace('\n', ' '));
    }

    /**
     * Pairs without '=' or starting with '=' are skipped, keys are trimmed and values are not.
     * "n=int:3,ok=bool:true,s=x" yields int n=3, boolean ok=true and string s="x"; a bad number
     * throws NumberFormatException.
     */
    private static Bundle extras(String spec) {
        Bundle b = new Bundle();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1);
            if (value.startsWith("int:")) b.putInt(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("long:")) b.putLong(key, Long.parseLong(value.substring(5)));
            else if (value.startsWith("bool:")) b.putBoolean(key, Boolean.parseBoolean(value.substring(5)));
            else b.putString(key, value);
        }
        return b;
    }
}
