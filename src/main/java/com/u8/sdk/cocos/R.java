package com.u8.sdk.cocos;

public final class R {
	private R(){}
		public static final class anim {
		private anim(){}
		public static final int progress_bar = 0x7f010000;
	}
	public static final class dimen {
		private dimen(){}
	    public static final int padding_large      = 2130903040;
		public static final int padding_medium     = 0x7f030001;
		public static final int padding_small      = 0x7f030002;
	}
	public static final class drawable {
		private drawable(){}
	    public static final int ic_action_search   = 2130968576;
	    public static final int ic_launcher        = 2130968577;
		public static final int loading2           = 0x7f040003;
	    public static final int u8_splash_icon     = 2130968590;
	}
	public static final class id {
		private id(){}
	    public static final int dialog_view        = 2131034112;
	    public static final int menu_settings      = 2131034113;
		public static final int u8_splash_img      = 0x7f050003;
	}
	public static final class layout {
		private layout(){}
	    public static final int activity_splash    = 2131165184;
	    public static final int loading_progress_layout   = 2131165185;
	    public static final int u8_splash          = 2131165187;
	}
	public static final class menu {
		private menu(){}
		public static final int activity_splash    = 0x7f080000;
	}
	public static final class string {
		private string(){}
	    public static final int app_name           = 2131296256;
		public static final int cocosvideoview_skip_label         = 0x7f090001;
	    public static final int hello_world        = 2131296261;
	    public static final int input_editbox_confirm_label       = 2131296262;
	    public static final int menu_settings      = 2131296263;
	    public static final int title_activity_splash = 2131296264;
	}
	public static final class style {
		private style(){}
	    public static final int AppBaseTheme       = 2131361792;
	    public static final int AppTheme           = 2131361793;
	    public static final int LoadingDialog      = 2131361794;
	}
}
