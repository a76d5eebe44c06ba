package com.lornenex.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * Drives the app under Robolectric as a device would: the Application from the manifest is already
 * created by Robolectric; this starts an activity (the launcher, a named one, or an ARouter path),
 * lets the main looper run in steps while the API stand-in answers on this machine, follows the
 * activities the app starts, reads the texts on screen, clicks and types by view id, and saves PNGs.
 */
public final class AppDriver {

    /** The API stand-in for this process; the app's BaseUrls reads its address from sporteducation.api. */
    public static ApiServer api() {
        try {
            String url = System.getProperty("sporteducation.api", "http://127.0.0.1:18090/");
            int port = Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1"));
            return ApiServer.start(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    /** The drivers of this process, each with the Application of the test that made it. */
    private static final List<AppDriver> drivers = new ArrayList<>();

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Application application = app();

    public AppDriver(Path data) {
        closeEarlierTests();
        drivers.add(this);
        routerOnThisApp();
        offTheBus();
        dialogsOnThisLooper();
        processWideFlags();
        filesOnThisApp();
        api().useData(data == null ? null : data.toAbsolutePath());
    }

    /**
     * ARouter keeps the Application it was first set up with in a static field; each Robolectric test
     * has a new Application, so routes navigated without a context are pointed at this test's one.
     */
    static void routerOnThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) context.set(null, AppDriver.app());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * DialogX keeps the main-thread handler of the test that first showed one of its dialogs in a
     * static field; each test has its own looper queue, so the handler is made afresh for this test.
     * The app's message dialog (newMsgDialog) is one static too: an earlier test's, left on a screen
     * whose teardown did not run here, is not this start's, as in a newly started app.
     */
    static void dialogsOnThisLooper() {
        com.lornenex.common.ExpandKt.setNewMsgDialog(null);
        try {
            java.lang.reflect.Field handler = com.kongzue.dialogx.interfaces.BaseDialog.class.getDeclaredField("mMainHandler");
            handler.setAccessible(true);
            handler.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A flag the app keeps for the whole process starts at its first value, as in a newly started
     * app: the order screen's isEnabled, which the note screen clears for the order screen's return
     * (NoteActivityTest opens the note on its own, so no order screen sets it back).
     */
    static void processWideFlags() {
        com.lornenex.module.viprenew.ui.activity.OrderPayActivityKt.setEnabled(true);
    }

    /**
     * The app's FileProvider keeps the folders it serves in a static cache, read from the Application
     * it first served; each Robolectric test has new data folders, so this test's are read afresh.
     */
    static void filesOnThisApp() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Screens of earlier tests are destroyed, as a device does when they close, so that their timers
     * and polls (a live room's counts, say) stop instead of asking the stand-in during this test.
     */
    static void closeEarlierTests() {
        for (java.util.Iterator<AppDriver> it = drivers.iterator(); it.hasNext(); ) {
            AppDriver driver = it.next();
            if (driver.application == app()) continue;
            it.remove();
            for (int i = driver.started.size() - 1; i >= 0; i--) {
                try {
                    if (!driver.started.get(i).get().isDestroyed()) driver.started.get(i).destroy();
                } catch (Throwable ignored) {
                    // a screen whose teardown needs its own test's environment stays as it is
                }
            }
        }
    }

    /**
     * EventBus keeps its subscribers in a static bus; screens, pagers and helpers of earlier tests are
     * taken off it (all but this test's Application and the tests' own listeners), so that they
     * neither answer this test's events nor send requests of their own.
     */
    @SuppressWarnings("unchecked")
    static void offTheBus() {
        try {
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<Object, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber != app() && !ofTheTests(subscriber)) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test class or one of its nested classes, listening for what the app posts. */
    private static boolean ofTheTests(Object subscriber) {
        return subscriber.getClass().getName().matches(".*Test(\\$.*)?");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity's intent, as the device's home screen makes it. */
    public static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        return intent;
    }

    public static Intent intentFor(String activityClass) {
        return new Intent().setComponent(new ComponentName(app(), activityClass));
    }

    /** Starts the activity an intent names and lets it come to the screen. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            log.add("started " + cls.getName());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + intent.getComponent(), e);
        }
    }

    /** Opens an ARouter path as the app does, then starts the activity it asked for. */
    public Activity route(String path, android.os.Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(app());
        Activity next = followStarts();
        if (next == null) throw new IllegalStateException("ARouter started nothing for " + path);
        return next;
    }

    /** Lets the main looper run for the given time of the app's clock, with real time for the network. */
    public void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            followStarts();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts each activity the app asked for since the last call; returns the last one. */
    public Activity followStarts() {
        Activity last = null;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                log.add("intent with no activity of this app: " + next);
                continue;
            }
            last = start(next);
        }
        return last;
    }

    /** Leaves the top screen as the home key does and comes back to it after the given time: paused and stopped, then restarted and resumed. */
    public void leaveAndComeBack(long millis) {
        Activity screen = top();
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() != screen) continue;
            controller.pause().stop();
            run(millis);
            controller.restart().resume();
            return;
        }
        throw new IllegalStateException("no screen on top");
    }

    /** The activity on top: the last started one that is not finishing. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** The root view on top: the latest showing dialog, else the latest popup of the top activity, else its window. */
    public View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        List<View> over = windowsOverTop();
        if (!over.isEmpty()) return over.get(over.size() - 1);
        Activity a = top();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** The texts of the visible TextViews on top (the top activity, its dialogs and popups, the latest dialog), in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Activity a = top();
        if (a != null) collect(a.getWindow().getDecorView(), out);
        List<View> over = windowsOverTop();
        for (View w : over) collect(w, out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && !over.contains(dialog.getWindow().getDecorView())) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The showing windows (dialogs, popups) of the top activity, in the order they were added. */
    @SuppressWarnings("unchecked")
    private List<View> windowsOverTop() {
        List<View> roots;
        List<android.view.WindowManager.LayoutParams> params;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            java.lang.reflect.Field layout = global.getClass().getDeclaredField("mParams");
            views.setAccessible(true);
            layout.setAccessible(true);
            roots = new ArrayList<>((List<View>) views.get(global));
            params = new ArrayList<>((List<android.view.WindowManager.LayoutParams>) layout.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity a = top();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < roots.size() && i < params.size(); i++) {
            View v = roots.get(i);
            if (params.get(i).type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue;
            if (a != null && activityOf(v.getContext()) != a) continue;
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) out.add(v);
        }
        return out;
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Finds a view by its id name (R.id.<name>) on top. */
    public View view(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        View root = screen();
        View v = root == null ? null : root.findViewById(id);
        if (v == null && top() != null) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on screen");
        return v;
    }

    public void click(String idName) {
        view(idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        followStarts();
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen on top into a PNG file (needs Robolectric's native graphics). */
    public void png(Path file) throws IOException {
        View root = screen();
        if (root == null) throw new IllegalStateException("nothing on screen");
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public List<String> log() {
        return log;
    }
}
