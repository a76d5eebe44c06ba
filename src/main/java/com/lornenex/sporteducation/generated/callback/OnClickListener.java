/*
 * Turns a view click into a call on a Listener, passing the view id fixed at construction, so one
 * Listener can serve many views told apart by that id.
 */
package com.lornenex.sporteducation.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final int viewId;
    final Listener listener;

    public interface Listener {
        public void onViewClick(int viewId, android.view.View view);
    }

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }


    @Override
    public void onClick(android.view.View view) {
        listener.onViewClick(viewId, view);
    }
}
