/*
 * Adapts View.OnClickListener to a listener that also receives a source id. A binding can create
 * one instance per clickable view, each with its own id, and route all of them to a single
 * _internalCallbackOnClick.
 */
package com.huawei.smartcampus.hlinkapp.generated.callback;

/**
 * Forwards each click to the shared listener with the fixed source id, so one listener can serve
 * many views and tell them apart by id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // mListener is used without a null check, so it has to be given to the constructor.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0);
    }
}
