package com.galsavik.gamesdk;

/**
 * Wrapper class for the resources directory in your project. There will be a
 * sub-class for each resource type.
 */
public final class R {

	public static final class style {
		public static final int AppTheme = 2131099648;
	}

	public static final class string {
		public static final int action_settings = 2131034112;
		public static final int app_name = 2131034113;
		public static final int hello_world = 2131034114;
		public static final int hours_ago = 2131034115;
		public static final int just_now = 2131034116;
		public static final int minutes_ago = 2131034117;
		public static final int title_activity_main = 2131034118;
	}

	public static final class mipmap {
		public static final int ic_launcher = 2130837504;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
	}

	public static final class id {
		public static final int webview = 2131165184;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2130968576;
		public static final int activity_vertical_margin = 2130968577;
	}

	public static final class attr {
	}

}
