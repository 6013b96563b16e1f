/*
 * Forwards each checked-state change to a shared Listener with the source id fixed at
 * construction, so one receiver can tell many compound buttons apart.
 */
package eu.velromex.driver.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton view, boolean checked);
    }

    public OnCheckedChangeListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }

    public void onCheckedChanged(CompoundButton view, boolean checked) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, view, checked);
    }
}
