package com.calnodex.xkzh;

public final class R {
    private R() {}

    public static final class anim {
        public static final int progress_bar=0x7f010000;
        private anim() {}
    }

    public static final class dimen {
        public static final int padding_large=0x7f030000;
        public static final int padding_medium=0x7f030001;
        public static final int padding_small=0x7f030002;
        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_action_search=0x7f040000;
        public static final int ic_launcher=0x7f040001;
        public static final int loading2=0x7f040003;
        public static final int qk_game_load01=0x7f040004;
        public static final int qk_game_load02=0x7f040005;
        public static final int qk_game_load03=0x7f040006;
        public static final int qk_game_load04=0x7f040007;
        public static final int qk_game_load05=0x7f040008;
        public static final int qk_game_load06=0x7f040009;
        public static final int qk_game_load07=0x7f04000a;
        public static final int qk_game_load08=0x7f04000b;
        public static final int qk_game_loadbg=0x7f04000c;
        public static final int qk_game_loading=0x7f04000d;
        public static final int u8_splash_icon=0x7f04000e;
        private drawable() {}
    }

    public static final class id {
        public static final int dialog_view=0x7f050000;
        public static final int menu_settings=0x7f050001;
        public static final int qk_img_loading=0x7f050002;
        public static final int u8_splash_img=0x7f050003;
        private id() {}
    }

    public static final class layout {
        public static final int activity_splash=0x7f070000;
        public static final int loading_progress_layout=0x7f070001;
        public static final int qk_game_view_loading=0x7f070002;
        public static final int u8_splash=0x7f070003;
        private layout() {}
    }

    public static final class menu {
        public static final int activity_splash=0x7f080000;
        private menu() {}
    }

    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int hello_world=0x7f090005;
        public static final int menu_settings=0x7f090007;
        public static final int title_activity_splash=0x7f090008;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme=0x7f0a0001;
        public static final int LoadingDialog=0x7f0a0002;
        public static final int qk_game_style_loading=0x7f0a0003;
        private style() {}
    }
}
