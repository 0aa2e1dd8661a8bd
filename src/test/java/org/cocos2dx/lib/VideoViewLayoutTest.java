package org.cocos2dx.lib;

import static org.cocos2dx.cpp.GameCalls.start;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoViewLayoutTest {

    @Test
    public void skipButtonEndsTheVideoAndCanBeHidden() {
        AppActivity activity = start();
        Cocos2dxVideoViewLayout layout = new Cocos2dxVideoViewLayout(activity, 5);
        activity.setContentView(layout);
        int[] completed = {-1, -1};
        layout.setOnCompletionListener((tag, event) -> {
            completed[0] = tag;
            completed[1] = event;
        });

        assertEquals("跳过", layout.mConfirm.getText().toString());
        layout.mConfirm.performClick();
        assertEquals(5, completed[0]);
        assertEquals(Cocos2dxVideoView.EVENT_COMPLETED, completed[1]);

        layout.disableButton();
        assertEquals(View.INVISIBLE, layout.mConfirm.getVisibility());
        layout.enbaleButton();
        assertEquals(View.VISIBLE, layout.mConfirm.getVisibility());
    }
}
