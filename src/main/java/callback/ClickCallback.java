package callback;

import android.view.View;

/**
 * A click listener that forwards each click to a binding together with the id of the view's
 * callback, so one binding method can serve several views.
 */
public final class ClickCallback implements View.OnClickListener {

    /**
     * Implemented by the binding; sourceId tells which of its callbacks was clicked.
     */
    public interface RecorderClickHandler {
        void onClick(int sourceId, View v);
    }

    private final RecorderClickHandler mListener;

    private final int mSourceId;

    public ClickCallback(RecorderClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(mSourceId, v);
    }
}
