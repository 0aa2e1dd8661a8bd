/*
 * Stand-in for the cocos2d-x engine's Java side (not rebuilt here): only the members that the
 * game calls, enough for its code to run.
 */
package org.cocos2dx.lib;

import android.view.View;

/** A plain View in place of the engine's video surface: nothing is decoded or drawn. */
public class Cocos2dxVideoView extends View {

    public static final int EVENT_COMPLETED = 3;

    public interface OnVideoEventListener {
        void onVideoEvent(int tag, int event);
    }

    private final int mViewTag;
    private OnVideoEventListener mOnVideoEventListener;

    public Cocos2dxVideoView(Cocos2dxActivity activity, int tag, Cocos2dxVideoViewLayout layout) {
        super(activity);
        mViewTag = tag;
    }

    public void setOnCompletionListener(OnVideoEventListener listener) {
        mOnVideoEventListener = listener;
    }

    /** Ends playback and tells the listener that the video completed. */
    public void skipVideo() {
        if (mOnVideoEventListener != null) {
            mOnVideoEventListener.onVideoEvent(mViewTag, EVENT_COMPLETED);
        }
    }
}
