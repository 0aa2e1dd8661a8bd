/*
 * Frame layout that holds a Cocos2d-x video view and a translucent skip button pinned to its
 * top-right corner. The constructor adds the video view first and then the button, so the button
 * is drawn above the video. Pressing the button skips the video. disableButton and enbaleButton
 * hide and show the same button, creating it on first use.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class Cocos2dxVideoViewLayout extends FrameLayout {
    private String TAG = "Cocos2dxVideoView";
    private Handler mHandler = new Handler();
    protected Cocos2dxActivity mCocos2dxActivity = null;
    /**
     * Created lazily by enbaleButton and reused for every later call.
     */
    public Button mConfirm = null;

    public Cocos2dxVideoView mVideoView = null;
    private int mViewTag = 0;
    // enable button flag
    private  boolean _isEnableButton = true;

    public Cocos2dxVideoViewLayout(Cocos2dxActivity context, final int tag) {
        super(context);
        mViewTag = tag;
        mCocos2dxActivity = context;
        // The layout passes itself to the video view.
        mVideoView =  new Cocos2dxVideoView(context, tag, this);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        addView(mVideoView, params);

        // The first call creates and adds the button; later calls only show it again.
        enbaleButton();

    }

    public void disableButton() {
        Log.d(TAG, "disableButton");
        // Does nothing until the button exists.
        if(mConfirm != null){
            Log.d(TAG, "disableButton111");
            mConfirm.setVisibility(View.INVISIBLE); //不可见
            _isEnableButton = false;
        }
    }

    public void enbaleButton()
    {
        Log.d(TAG, "enbaleButton");
        // Creating the button adds it as a child only once, so repeated calls never stack buttons.
        if(mConfirm == null){
            mConfirm = new Button(getContext());
            mConfirm.setText(getContext().getString(R.string.cocosvideoview_skip_label));
            mConfirm.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mVideoView.skipVideo();
                }
            });

            // Alpha 150 of 255 leaves the button background partly see-through over the video.
            mConfirm.getBackground().setAlpha(150);

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.rightMargin = 20;
            // Margins are raw pixel values, not density-scaled.
            params.topMargin = 40;

            addView(mConfirm, params);
        }
        else{
            _isEnableButton = true;
            mConfirm.setVisibility(View.VISIBLE); //可见
        }

    }

    public void setOnCompletionListener(Cocos2dxVideoView.OnVideoEventListener li){
        mVideoView.setOnCompletionListener(li);
    }
}
