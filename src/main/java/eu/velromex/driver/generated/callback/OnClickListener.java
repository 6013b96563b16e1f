/*
 * Forwards each click to a shared Listener with the source id fixed at construction, so one
 * receiver can handle many views by id.
 */
package eu.velromex.driver.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public OnClickListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }

    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
