package com.lornenex.module.coach;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

/** Finds list rows by the text they show, in lists nested as the coach screens nest them. */
public final class Rows {

    private Rows() {
    }

    /** The row (a direct child of its nearest RecyclerView) holding a visible TextView with this text. */
    public static View showing(Screen s, String text) {
        // A reply that came in late is still being laid out: give the app more turns.
        Await.until(s, () -> find(s.top().getWindow().getDecorView(), text) != null);
        TextView label = find(s.top().getWindow().getDecorView(), text);
        if (label == null) throw new AssertionError("nothing shows " + text + "; texts: " + s.texts());
        View v = label;
        ViewParent p = v.getParent();
        while (p instanceof View && !(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        if (!(p instanceof RecyclerView)) throw new AssertionError(text + " is not in a list row");
        return v;
    }

    /** Taps the row showing this text and lets the app answer. */
    public static void click(Screen s, String text) {
        s.tap(showing(s, text), text);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
