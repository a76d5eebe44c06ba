/*
 * Keeps one floating view for the whole app and moves it between screens. customView sets the
 * view, and the other setters store the layout params and drag flag and pass them on to the view
 * if one is set. attach puts the view into the activity's android.R.id.content frame, taking it
 * out of any earlier parent first. detach takes it out only from that activity's frame, and remove
 * takes it out of any parent and drops it. The container field holds a weak reference to the frame
 * last attached to.
 */
package com.lornenex.common.easyfloat.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * Holds the one floating view of the app and moves it into the content of whichever screen is
 * shown (attach) or out of it (detach).
 */
public class FloatingView {
    /**
     * volatile makes the double-checked locking in get work: another thread never sees a
     * half-built instance through this field.
     */
    private static volatile FloatingView instance;
    private FloatingMagnetView enFloatingView;
    private WeakReference<FrameLayout> container;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Starts true and is applied to the view again on every attach, so a value set while nothing
     * is attached still takes effect.
     */
    private boolean dragEnable = true;

    private FloatingView() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each making an instance.
     */
    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    public FloatingMagnetView getView() {
        return enFloatingView;
    }

    public FloatingView customView(FloatingMagnetView viewGroup) {
        enFloatingView = viewGroup;
        return this;
    }

    public FloatingView layoutParams(FrameLayout.LayoutParams params) {
        layoutParams = params;
        if (enFloatingView != null) {
            enFloatingView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView dragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
        if (enFloatingView != null) {
            enFloatingView.setDragEnable(dragEnable);
        }
        return this;
    }

    /**
     * The listener is not kept here, so it is dropped if no view is set yet; call customView
     * before this.
     */
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        if (enFloatingView != null) {
            enFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || enFloatingView == null) {
            // Without a content frame or a view, nothing is added. Only the frame is remembered,
            // or the container is cleared if there is no frame.
            container = content == null ? null : new WeakReference<>(content);
            return this;
        }
        // The view is already on this screen, so removing and re-adding it would only reset it.
        if (enFloatingView.getParent() == content) {
            return this;
        }
        // A view can have only one parent, and addView throws if the view still has one, so it is
        // taken off the earlier screen first.
        if (enFloatingView.getParent() != null) {
            ((ViewGroup) enFloatingView.getParent()).removeView(enFloatingView);
        }
        container = new WeakReference<>(content);
        if (layoutParams != null) {
            content.addView(enFloatingView, layoutParams);
        } else {
            content.addView(enFloatingView);
        }
        enFloatingView.setDragEnable(dragEnable);
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The view is removed only while it is attached to a window and sits in this activity's
        // frame. A view that has already moved to another screen stays where it is.
        if (content != null && enFloatingView != null && ViewCompat.isAttachedToWindow(enFloatingView)
                && enFloatingView.getParent() == content) {
            content.removeView(enFloatingView);
        }
        // The container is cleared only when it points at this activity's frame. Detaching an
        // older screen after a newer one has attached keeps the newer frame.
        if (container != null && container.get() == content) {
            container = null;
        }
        return this;
    }

    /**
     * Takes the floating view off the screen it is on and forgets it.
     */
    public FloatingView remove() {
        if (enFloatingView != null) {
            if (enFloatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) enFloatingView.getParent()).removeView(enFloatingView);
            }
            // onRemove runs while the reference is still held, and only then is the view dropped.
            enFloatingView.onRemove();
            enFloatingView = null;
        }
        return this;
    }
}
