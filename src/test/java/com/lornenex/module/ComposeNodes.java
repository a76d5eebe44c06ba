package com.lornenex.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import com.lornenex.run.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/** Reads and taps a Compose screen through its semantics tree (texts in order; tap the clickable holding a text). */
public final class ComposeNodes {

    private ComposeNodes() {
    }

    /**
     * Compose's main dispatcher is made once per JVM; a test that ends while it waits for a frame
     * (an endless spinner) leaves it marked as waiting for a frame Robolectric dropped, and later
     * Compose screens never recompose. Called before opening a Compose screen, this clears that mark
     * and runs the tasks left waiting.
     */
    public static void freshFrames() {
        try {
            java.lang.reflect.Field lazyField = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
            lazyField.setAccessible(true);
            kotlin.Lazy<?> main = (kotlin.Lazy<?>) lazyField.get(null);
            if (!main.isInitialized()) return;
            Object dispatcher = ((kotlin.coroutines.CoroutineContext) main.getValue()).get(kotlin.coroutines.ContinuationInterceptor.Key);
            for (String flag : new String[] {"scheduledFrameDispatch", "scheduledTrampolineDispatch"}) {
                java.lang.reflect.Field f = AndroidUiDispatcher.class.getDeclaredField(flag);
                f.setAccessible(true);
                f.setBoolean(dispatcher, false);
            }
            java.lang.reflect.Field frameQueue = AndroidUiDispatcher.class.getDeclaredField("toRunOnFrame");
            frameQueue.setAccessible(true);
            ((java.util.Collection<?>) frameQueue.get(dispatcher)).clear();
            // the tasks waiting on the dropped dispatch run now: among them the snapshot manager's wait for
            // the next write from another thread, without which a list filled on a worker never shows
            ((kotlinx.coroutines.CoroutineDispatcher) dispatcher).dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> { });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the Compose content of every screen the test left open, so no endless animation is left
     * waiting for a frame when the test ends (see freshFrames); called after a Compose test.
     */
    public static void close() {
        java.util.List<View> views = new ArrayList<>();
        for (View root : windowRoots()) collectComposeViews(root, views);
        for (View v : views) ((androidx.compose.ui.platform.AbstractComposeView) v).disposeComposition();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectComposeViews(View v, List<View> out) {
        if (v instanceof androidx.compose.ui.platform.AbstractComposeView) out.add(v);
        else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectComposeViews(g.getChildAt(i), out);
        }
    }

    private static SemanticsNode root(Screen s) {
        List<View> views = composeRoots(s.top().getWindow().getDecorView(), new ArrayList<>());
        if (views.isEmpty()) throw new AssertionError("no Compose content on " + s.top());
        return laidOut(views.get(0));
    }

    /** Robolectric does not draw, and Compose measures and lays out its nodes on draw: done here as its test rule does. */
    private static SemanticsNode laidOut(View v) {
        ((ViewRootForTest) v).measureAndLayoutForTest();
        return ((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode();
    }

    private static List<View> composeRoots(View v, List<View> out) {
        if (v instanceof ViewRootForTest) out.add(v);
        else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) composeRoots(g.getChildAt(i), out);
        }
        return out;
    }

    private static Object value(SemanticsNode node, String key) {
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : node.getConfig()) if (e.getKey().getName().equals(key)) return e.getValue();
        return null;
    }

    private static List<String> ownTexts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        Object text = value(node, "Text");
        if (text instanceof List) for (Object t : (List<?>) text) out.add(t.toString());
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        out.addAll(ownTexts(node));
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** Every text the Compose content shows, in tree order, one Compose view of the screen after another (as in a list's rows). */
    public static List<String> texts(Screen s) {
        // writes made on a worker thread reach the screen on its next frame, as Compose's own test rule sends them
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        List<String> out = new ArrayList<>();
        for (View v : composeRoots(s.top().getWindow().getDecorView(), new ArrayList<>())) collect(laidOut(v), out);
        return out;
    }

    private static SemanticsNode clickableWith(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickableWith(child, text);
            if (found != null) return found;
        }
        if (value(node, "OnClick") != null && ownTexts(node).contains(text)) return node;
        return null;
    }

    private static SemanticsNode editable(SemanticsNode node) {
        if (value(node, "SetText") != null) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = editable(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Replaces the text of the first text field, as typing does, then lets the app answer. */
    @SuppressWarnings("unchecked")
    public static void type(Screen s, String text) {
        SemanticsNode node = editable(root(s));
        if (node == null) throw new AssertionError("no text field; texts: " + texts(s));
        Object action = value(node, "SetText");
        try {
            kotlin.jvm.functions.Function1<Object, ?> f = (kotlin.jvm.functions.Function1<Object, ?>) action.getClass().getMethod("getAction").invoke(action);
            f.invoke(new androidx.compose.ui.text.AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        s.driver.run(300);
    }

    /** Presses the keyboard's action key (search, done...) in the first text field, then lets the app answer. */
    public static void imeAction(Screen s) {
        SemanticsNode node = editable(root(s));
        if (node == null) throw new AssertionError("no text field; texts: " + texts(s));
        Object action = value(node, "PerformImeAction");
        try {
            ((Function0<?>) action.getClass().getMethod("getAction").invoke(action)).invoke();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        s.driver.run(1500);
    }

    /** Taps the clickable node that shows this text, then lets the app answer. */
    public static void clickText(Screen s, String text) {
        tap(s, text);
        s.driver.run(1500);
    }

    /** Taps the clickable node that shows this text; the looper is not run, so a started screen stays unstarted. */
    public static void tap(Screen s, String text) {
        SemanticsNode node = clickableWith(root(s), text);
        if (node == null) throw new AssertionError("nothing clickable shows " + text + "; texts: " + texts(s));
        Object action = value(node, "OnClick");
        try {
            Function0<?> f = (Function0<?>) action.getClass().getMethod("getAction").invoke(action);
            f.invoke();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
