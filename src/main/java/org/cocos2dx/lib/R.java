package org.cocos2dx.lib;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int cocosvideoview_skip_label = 0x7f090001;
        public static final int input_editbox_confirm_label = 0x7f090006;

        private string() {
        }
    }
}
