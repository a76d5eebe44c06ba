package com.lornenex.run;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lornenex.baselib.utils.FastClickUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.widget.bar.TitleBar;

import org.robolectric.shadows.ShadowToast;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * One screen of the app opened for a test: the API stand-in answers from src/test/resources/api/CASE
 * (or with empty replies when the case is null), the activity starts from its intent and the looper runs.
 */
public final class Screen {

    public final AppDriver driver;

    private Screen(AppDriver driver) {
        this.driver = driver;
    }

    public static Path data(String dataCase) {
        if (dataCase == null) return null;
        try {
            return Paths.get(Screen.class.getResource("/api/" + dataCase).toURI());
        } catch (URISyntaxException | NullPointerException e) {
            throw new IllegalArgumentException("no test data /api/" + dataCase, e);
        }
    }

    /**
     * Signs a user in as the app keeps it: uid and user_role in the "Sport" preferences. Earlier
     * tests' screens close first, so that one whose closing signs out (an unfinished role choice)
     * does not take this sign-in with it.
     */
    public static void login(String uid, String role) {
        AppDriver.closeEarlierTests();
        SPUtils.putString("uid", uid);
        SPUtils.putString("user_role", role);
    }

    public static Screen open(String dataCase, Class<? extends Activity> activity, Bundle extras) {
        AppDriver driver = new AppDriver(data(dataCase));
        Intent intent = AppDriver.intentFor(activity.getName());
        if (extras != null) intent.putExtras(extras);
        driver.start(intent);
        driver.run(1500);
        return new Screen(driver);
    }

    public static Screen route(String dataCase, String path, Bundle extras) {
        AppDriver driver = new AppDriver(data(dataCase));
        driver.route(path, extras == null ? new Bundle() : extras);
        driver.run(1500);
        return new Screen(driver);
    }

    public static Bundle extras(String... keysAndValues) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) b.putString(keysAndValues[i], keysAndValues[i + 1]);
        return b;
    }

    /** Points the stand-in at another data case (forgetting the requests seen so far). */
    public void answerFrom(String dataCase) {
        AppDriver.api().useData(data(dataCase));
    }

    public List<ApiServer.Request> requests(String route) {
        List<ApiServer.Request> out = new ArrayList<>();
        for (ApiServer.Request r : AppDriver.api().requests()) if (r.route.equals(route)) out.add(r);
        return out;
    }

    /** The last request sent on a route; fails when none was sent. */
    public ApiServer.Request request(String route) {
        List<ApiServer.Request> all = awaited(() -> requests(route).isEmpty() ? null : requests(route));
        if (all == null) throw new AssertionError("no request on " + route + "; sent: " + AppDriver.api().requests());
        return all.get(all.size() - 1);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public List<String> texts() {
        return driver.texts();
    }

    public Activity top() {
        return driver.top();
    }

    /** Taps the right-hand text of the screen's TitleBar (id titleBar), as a save button, where a finger finds it. */
    public void clickTitleRight() {
        android.widget.TextView right = ((TitleBar) driver.view("titleBar")).getRightView();
        // its background is a clear selector, so the bar's right shows only its words or picture
        if (right.getText().length() == 0 && right.getCompoundDrawablesRelative()[2] == null && right.getCompoundDrawables()[2] == null) {
            throw new AssertionError("titleBar's right shows nothing: no words or picture");
        }
        tap(right, "titleBar's right");
    }

    /** Taps a view by id as a finger does: scrolled into view; fails when it lies out of reach or shows nothing (see {@link #tappable}). */
    public void click(String id) {
        tap(driver.view(id), id);
    }

    /** Taps a view where a finger finds it: scrolled into view, in its window, showing words or a picture. */
    public void tap(android.view.View v, String name) {
        tappable(inWindow(v, name), name);
        v.performClick();
        driver.run(1500);
    }

    /**
     * Fails unless a user can see and reach the view: it and its parents are shown, it is more than 0
     * wide and high, and it or a view inside it shows words (text, hint), a picture (image, compound
     * drawable) or a background that is not clear. A blank back, share or search button fails.
     */
    public static void tappable(android.view.View v, String name) {
        if (!v.isShown()) throw new AssertionError(name + " is hidden");
        if (v.getWidth() <= 0 || v.getHeight() <= 0) throw new AssertionError(name + " is " + v.getWidth() + "x" + v.getHeight() + " px: nothing to tap");
        if (!showsSomething(v)) throw new AssertionError(name + " shows nothing: no words, picture or background");
    }

    private static boolean showsSomething(android.view.View v) {
        if (v.getVisibility() != android.view.View.VISIBLE) return false;
        android.graphics.drawable.Drawable bg = v.getBackground();
        if (bg != null && !(bg instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) bg).getAlpha() == 0)) return true;
        if (v instanceof android.widget.TextView) {
            android.widget.TextView t = (android.widget.TextView) v;
            if (t.getText().length() > 0 || (t.getHint() != null && t.getHint().length() > 0)) return true;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawablesRelative()) if (d != null) return true;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) if (d != null) return true;
        }
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (showsSomething(g.getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * The shown view with these words, as a user finds them: scrolled into view as a finger scrolls
     * its list or page; fails when it then lies outside its window or is 0 high.
     */
    public android.view.View seen(String text) {
        android.view.View v = shownWithText(text);
        if (v == null) throw new AssertionError("no view shows " + text + "; texts: " + texts());
        return inWindow(v, text);
    }

    /**
     * Touches the window where these words (a text or a field's hint) show, as a finger does: the
     * view on top there takes the tap, such as a clear layer that a form lays over a field.
     */
    public void touch(String words) {
        android.view.View v = awaited(() -> withWords(driver.screen() == null ? top().getWindow().getDecorView() : driver.screen(), words));
        if (v == null) throw new AssertionError("no view shows " + words + "; texts: " + texts());
        touchCentre(inWindow(v, words));
    }

    /** Fails unless the bar lies wholly above the list, as a title bar at the top of the screen. */
    public static void above(android.view.View bar, android.view.View list) {
        int[] b = new int[2], l = new int[2];
        bar.getLocationInWindow(b);
        list.getLocationInWindow(l);
        if (b[1] + bar.getHeight() > l[1]) throw new AssertionError("bar at y " + b[1] + " (" + bar.getHeight() + " px high), list at y " + l[1]);
    }

    /** Fails unless two shown views (not 0 px) lie apart on screen, so neither is drawn over the other. */
    public static void apart(android.view.View a, android.view.View b) {
        android.graphics.Rect ra = onScreen(a), rb = onScreen(b);
        if (android.graphics.Rect.intersects(ra, rb)) throw new AssertionError("views overlap: " + ra + " and " + rb);
    }

    /** Fails unless a shown view (not 0 px) lies whole inside another, such as a row's words in its cell. */
    public static void within(android.view.View inner, android.view.View outer) {
        android.graphics.Rect ri = onScreen(inner), ro = onScreen(outer);
        if (!ro.contains(ri)) throw new AssertionError(ri + " is not whole inside " + ro);
    }

    /**
     * Fails unless a TextView's words (its hint, when it shows no text) read on what lies behind them:
     * their colour, laid over the backdrop, has a contrast of at least 3:1 to it (2.5:1 for a hint).
     * The backdrop is what the window draws under the words' middle before them: the backgrounds and
     * plain pictures of the views there (the words' own background last), each laid over the last.
     */
    public static void readable(android.widget.TextView t, String name) {
        readableOn(t, backdrop(t), name);
    }

    /** As {@link #readable}, on a backdrop colour that the code draws itself (such as a list section's colour). */
    public static void readableOn(android.widget.TextView t, int behind, String name) {
        boolean hint = t.getText().length() == 0;
        int fg = over(hint ? t.getCurrentHintTextColor() : t.getCurrentTextColor(), behind);
        double l1 = luminance(fg), l2 = luminance(behind), ratio = (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
        if (ratio < (hint ? 2.5 : 3.0)) {
            throw new AssertionError(String.format("%s: %s #%08X on #%08X reads at %.2f:1", name, hint ? "hint" : "words", fg, behind, ratio));
        }
    }

    private static int backdrop(android.view.View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        List<Integer> layers = new ArrayList<>();
        drawnUnder(target.getRootView(), target, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2, layers);
        int colour = 0xFFFFFFFF;
        for (int c : layers) colour = over(c, colour);
        return colour;
    }

    /** Walks the views in drawing order up to the target, keeping the colours drawn under (x, y); true once the target is reached. */
    private static boolean drawnUnder(android.view.View v, android.view.View target, int x, int y, List<Integer> layers) {
        if (v.getVisibility() != android.view.View.VISIBLE || v.getAlpha() == 0f) return false;
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        boolean under = x >= at[0] && x < at[0] + v.getWidth() && y >= at[1] && y < at[1] + v.getHeight();
        if (under) {
            Integer bg = colourOf(v.getBackground(), v.getDrawableState());
            if (bg != null) layers.add(bg);
        }
        if (v == target) return true;
        if (under && v instanceof android.widget.ImageView) {
            Integer pic = colourOf(((android.widget.ImageView) v).getDrawable(), v.getDrawableState());
            if (pic != null) layers.add(pic);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (drawnUnder(g.getChildAt(i), target, x, y, layers)) return true;
        }
        return false;
    }

    /** The colour a plain drawable paints (a colour, a shape's fill, a selector's current state, a plain picture's middle), or null. */
    private static Integer colourOf(android.graphics.drawable.Drawable d, int[] state) {
        if (d == null) return null;
        if (d instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) d).getColor();
        if (d instanceof android.graphics.drawable.GradientDrawable) {
            android.graphics.drawable.GradientDrawable g = (android.graphics.drawable.GradientDrawable) d;
            if (g.getColor() != null) return g.getColor().getColorForState(state, g.getColor().getDefaultColor());
            int[] cs = g.getColors();
            return cs == null || cs.length == 0 ? null : cs[cs.length / 2];
        }
        if (d instanceof android.graphics.drawable.DrawableContainer) return colourOf(d.getCurrent(), state);
        if (d instanceof android.graphics.drawable.DrawableWrapper) return colourOf(((android.graphics.drawable.DrawableWrapper) d).getDrawable(), state);
        if (d instanceof android.graphics.drawable.LayerDrawable) {
            android.graphics.drawable.LayerDrawable l = (android.graphics.drawable.LayerDrawable) d;
            for (int i = l.getNumberOfLayers() - 1; i >= 0; i--) {
                if (l.getId(i) == android.R.id.mask) continue;
                Integer c = colourOf(l.getDrawable(i), state);
                if (c != null && (c >>> 24) > 0) return c;
            }
            return null;
        }
        if (d instanceof android.graphics.drawable.BitmapDrawable) {
            android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
            return b == null || b.getWidth() == 0 ? null : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
        for (String getter : new String[] {"getFillColor", "getColor", "getWrappedDrawable", "getDrawable"}) {
            try {
                Object o = d.getClass().getMethod(getter).invoke(d);
                if (o instanceof android.content.res.ColorStateList) return ((android.content.res.ColorStateList) o).getColorForState(state, ((android.content.res.ColorStateList) o).getDefaultColor());
                if (o instanceof Integer) return (Integer) o;
                if (o instanceof android.graphics.drawable.Drawable && o != d) return colourOf((android.graphics.drawable.Drawable) o, state);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // not this kind of drawable
            }
        }
        return null;
    }

    private static int over(int top, int under) {
        int a = top >>> 24;
        int r = (((top >> 16) & 0xFF) * a + ((under >> 16) & 0xFF) * (255 - a)) / 255;
        int g = (((top >> 8) & 0xFF) * a + ((under >> 8) & 0xFF) * (255 - a)) / 255;
        int b = ((top & 0xFF) * a + (under & 0xFF) * (255 - a)) / 255;
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static double luminance(int c) {
        double[] rgb = {((c >> 16) & 0xFF) / 255.0, ((c >> 8) & 0xFF) / 255.0, (c & 0xFF) / 255.0};
        for (int i = 0; i < 3; i++) rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    private static android.graphics.Rect onScreen(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("not shown or 0 px: " + v);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Touches the window over the middle of a view by id (scrolled into view), as a finger does. */
    public void touchView(String id) {
        touchCentre(seenView(id));
    }

    /** Touches the window over the middle of a view (scrolled into view), as a finger does: a list's row takes it as an item tap. */
    public void touch(android.view.View v, String name) {
        touchCentre(inWindow(v, name));
    }

    private void touchCentre(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        fingerRests();
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        driver.run(1500);
    }

    /**
     * Waits out, in real time, the fast-click interval of the activities' touch filter
     * (BaseActivity's FastClickUtils, which reads the wall clock that the app's run does not move), so
     * that a touch after another is not dropped as a double tap on a fast machine.
     */
    public static void fingerRests() {
        try {
            java.lang.reflect.Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = last.getLong(null) + FastClickUtils.clickInterval + 20 - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static android.view.View withWords(android.view.View v, String words) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView) {
            android.widget.TextView t = (android.widget.TextView) v;
            if (words.contentEquals(t.getText()) || (t.getText().length() == 0 && t.getHint() != null && words.contentEquals(t.getHint()))) return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withWords(((android.view.ViewGroup) v).getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Swipes the page up half a window at a time, as a finger does, (or down when the words lie above)
     * until a view shows these words, such as a list's row that is built only once it is scrolled to;
     * then as {@link #seen}.
     */
    public android.view.View swipedTo(String text) {
        android.view.View window = top().getWindow().getDecorView();
        for (int way : new int[] {1, -1}) {
            for (int i = 0; i < 40 && withText(window, text) == null; i++) {
                android.view.View page = scroller(window, way);
                if (page == null) break;
                page.scrollBy(0, way * page.getHeight() / 2);
                driver.run(100);
            }
        }
        return seen(text);
    }

    /** Drags a finger leftwards across the window at a row (or its words), as to open its swipe menu (delete, edit). */
    public void swipeLeft(android.view.View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        android.view.View root = row.getRootView();
        float y = at[1] + row.getHeight() / 2f, from = root.getWidth() * 0.9f, to = root.getWidth() * 0.1f;
        fingerRests();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int k = 1; k <= 10; k++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 30, android.view.MotionEvent.ACTION_MOVE, from + (to - from) * k / 10, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, to, y, 0));
        driver.run(500);
    }

    /** Swipes a list up by half its height, as a finger does, bringing its later rows in. */
    public void swipeUp(String listId) {
        android.view.View list = seenView(listId);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.75f, to = at[1] + list.getHeight() * 0.25f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View root = list.getRootView();
        fingerRests();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, to, 0));
        driver.run(500);
    }

    /** The outermost view shown on screen (not a pager's page beside it) that can still scroll that way (1 down, -1 up). */
    private static android.view.View scroller(android.view.View v, int way) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (v instanceof android.view.ViewGroup && v.canScrollVertically(way)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = scroller(((android.view.ViewGroup) v).getChildAt(i), way);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view by id, scrolled into view; fails when it is hidden, 0 high or outside its window. */
    public android.view.View seenView(String id) {
        return inWindow(driver.view(id), id);
    }

    private android.view.View inWindow(android.view.View v, String name) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        driver.run(300);
        android.view.View root = v.getRootView();
        // a frame drawn, as a device draws one on each step: a pager's or list's slide only ends there
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        driver.run(100);
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.isShown()) throw new AssertionError(name + " is hidden");
        if (v.getHeight() <= 0 || v.getWidth() <= 0) throw new AssertionError(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
        if (!v.getGlobalVisibleRect(r) || r.height() <= 0 || r.top >= root.getHeight() || r.left >= root.getWidth()) {
            throw new AssertionError(name + " lies outside its window (" + root.getWidth() + "x" + root.getHeight() + " px): " + r);
        }
        return v;
    }

    /**
     * Presses the keyboard's action key in a field, as the keyboard does: it asks the field what its
     * key is (imeOptions, else Done or Next) and fails on a multi-line field, where the key is Enter
     * and adds a line.
     */
    public void pressKey(String id) {
        android.widget.TextView field = (android.widget.TextView) driver.view(id);
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        if (field.onCreateInputConnection(info) == null) throw new AssertionError(id + " takes no typing");
        if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            throw new AssertionError(id + " is multi-line: its keyboard key is Enter, which adds a line");
        }
        field.onEditorAction(info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        driver.run(1500);
    }

    /**
     * Taps the shown view whose text is exactly this (in a dialog or popup first, then on the screen),
     * as a finger does: the nearest view from it up that handles taps, such as its row.
     */
    public void clickText(String text) {
        android.view.View v = shownWithText(text);
        if (v == null) throw new AssertionError("no view shows " + text + "; texts: " + texts());
        inWindow(v, text);
        android.view.View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof android.view.View) target = (android.view.View) target.getParent();
        (target.hasOnClickListeners() ? target : v).performClick();
        driver.run(1500);
    }

    /** The shown view with this text (in a dialog or popup first, then on the screen), once the app shows it (see {@link #awaited}); or null. */
    private android.view.View shownWithText(String text) {
        return awaited(() -> {
            android.view.View v = driver.screen() == null ? null : withText(driver.screen(), text);
            return v == null && top() != null ? withText(top().getWindow().getDecorView(), text) : v;
        });
    }

    /**
     * What the lookup finds, letting the app run until it does (about 30 s at most, as Await): the API
     * stand-in answers on another thread, so on a busy machine a reply lands after a fixed run.
     */
    private <T> T awaited(java.util.function.Supplier<T> lookup) {
        long end = System.currentTimeMillis() + 30_000;
        T found = lookup.get();
        while (found == null && System.currentTimeMillis() < end) {
            driver.run(200);
            found = lookup.get();
        }
        return found;
    }

    /** The first shown view under root whose text is exactly this, or null. */
    public static android.view.View withText(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The words a TextView (by id) shows, once it shows any (see {@link #awaited}); "" if it still shows none then. */
    public String text(String id) {
        String shown = awaited(() -> textNow(id).isEmpty() ? null : textNow(id));
        return shown == null ? "" : shown;
    }

    /** The words a TextView (by id) shows now, without waiting: for a field that is to stay empty, or inside a wait of its own. */
    public String textNow(String id) {
        return ((android.widget.TextView) driver.view(id)).getText().toString();
    }

    /** The row view a list (RecyclerView by id) shows at a position; fails when it is not laid out. */
    public android.view.View row(String listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) driver.view(listId);
        android.view.View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) throw new AssertionError("row " + position + " of " + listId + " is not on screen; rows: " + list.getAdapter().getItemCount());
        return row;
    }

    /** Taps a view, found by id inside the given root (a row), and lets the app answer. */
    public void click(android.view.View root, String id) {
        int res = AppDriver.app().getResources().getIdentifier(id, "id", AppDriver.app().getPackageName());
        android.view.View v = res == 0 ? null : root.findViewById(res);
        if (v == null) throw new AssertionError("no view " + id + " in " + root);
        tap(v, id);
    }

    /** Taps a row of a list, as a finger on the item: scrolled into view, in its window. */
    public void clickRow(String listId, int position) {
        tap(row(listId, position), listId + " row " + position);
    }


    /** The first shown wheel of the picker dialog shown last. */
    public static com.contrarywind.view.WheelView shownWheel() {
        return wheel(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static com.contrarywind.view.WheelView wheel(android.view.View v) {
        if (v instanceof com.contrarywind.view.WheelView && v.getVisibility() == android.view.View.VISIBLE) return (com.contrarywind.view.WheelView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                com.contrarywind.view.WheelView w = wheel(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Drags a slide-to-verify's lock (icon_lock) to the slider's right end, as a finger does. */
    public static void slide(android.view.View slider) {
        android.view.View lock = slider.findViewById(AppDriver.app().getResources().getIdentifier("icon_lock", "id", AppDriver.app().getPackageName()));
        float y = lock.getTop() + lock.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, lock.getLeft() + lock.getWidth() / 2f, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }

    /** Types into a field by id, as a finger reaches it: scrolled into view; fails when it is hidden, 0 px or outside its window. */
    public void type(String id, String text) {
        inWindow(driver.view(id), id);
        driver.type(id, text);
    }

    /**
     * As {@link #readable}, for an icon (a back, share or search picture of an ImageView, or a
     * TextView's side picture): the picture's middle colour, laid over what lies behind the view, has
     * a contrast of at least 3:1 to it. A white arrow on a white bar fails.
     */
    public static void iconReadable(android.view.View v, String name) {
        android.graphics.drawable.Drawable d = v instanceof android.widget.ImageView ? ((android.widget.ImageView) v).getDrawable() : null;
        if (v instanceof android.widget.TextView) for (android.graphics.drawable.Drawable c : ((android.widget.TextView) v).getCompoundDrawablesRelative()) if (d == null) d = c;
        Integer pic = colourOf(d, v.getDrawableState());
        if (pic == null) throw new AssertionError(name + " shows no picture");
        int behind = backdrop(v), fg = over(pic, behind);
        double l1 = luminance(fg), l2 = luminance(behind), ratio = (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
        if (ratio < 3.0) throw new AssertionError(String.format("%s: picture #%08X on #%08X reads at %.2f:1", name, fg, behind, ratio));
    }

    /**
     * Fails unless a column's head stands over its value in a row, as a table reads across: the
     * middles of their words (of a picture: of its view) lie within 3 px, each shown whole on one line.
     */
    public static void headOver(android.view.View head, android.view.View value) {
        float h = wordsMiddle(head), v = wordsMiddle(value);
        if (Math.abs(h - v) > 3) throw new AssertionError(named(head) + " has its middle at x " + h + ", its value " + named(value) + " at x " + v);
    }

    private static String named(android.view.View v) {
        return v instanceof android.widget.TextView ? "'" + ((android.widget.TextView) v).getText() + "'" : v.getClass().getSimpleName();
    }

    private static float wordsMiddle(android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (!(v instanceof android.widget.TextView)) return at[0] + v.getWidth() / 2f;
        android.widget.TextView t = (android.widget.TextView) v;
        android.text.Layout l = t.getLayout();
        if (t.getText().length() == 0 || l == null || l.getLineCount() != 1 || l.getEllipsisCount(0) > 0) {
            throw new AssertionError(named(t) + " is not whole on one line (" + t.getWidth() + " px wide)");
        }
        return at[0] + t.getTotalPaddingLeft() - t.getScrollX() + (l.getLineLeft(0) + l.getLineRight(0)) / 2f;
    }

    /**
     * As {@link #readable}, for words in a dialog whose window is see-through: behind them lies the
     * activity's window at that point (the dialog's window placed by its gravity, as a device places
     * it), then the dialog's dim (its dimAmount of black), then the dialog's own layers.
     */
    public static void readableInDialog(android.widget.TextView t, String name) {
        android.content.Context c = t.getContext();
        while (!(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        android.view.View page = ((Activity) c).getWindow().getDecorView(), root = t.getRootView();
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) root.getLayoutParams();
        android.graphics.Rect frame = new android.graphics.Rect();
        android.view.Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new android.graphics.Rect(0, 0, page.getWidth(), page.getHeight()), frame);
        int[] at = new int[2], rootAt = new int[2];
        t.getLocationOnScreen(at);
        root.getLocationOnScreen(rootAt);
        int x = at[0] + t.getWidth() / 2, y = at[1] + t.getHeight() / 2;
        List<Integer> layers = new ArrayList<>();
        drawnUnder(page, null, x - rootAt[0] + frame.left, y - rootAt[1] + frame.top, layers);
        if ((lp.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) layers.add(Math.round(lp.dimAmount * 255) << 24);
        drawnUnder(root, t, x, y, layers);
        int colour = 0xFFFFFFFF;
        for (int l : layers) colour = over(l, colour);
        readableOn(t, colour, name);
    }
}
