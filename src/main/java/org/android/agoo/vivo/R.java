package org.android.agoo.vivo;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131034938;
        public static final int upush_notification_title_color = 2131034939;

        private color() {
        }
    }

    public static final class id {
        public static final int upush_notification_app_name = 2131231920;
        public static final int upush_notification_banner = 2131231921;
        public static final int upush_notification_content = 2131231922;
        public static final int upush_notification_content_layout = 2131231923;
        public static final int upush_notification_date = 2131231924;
        public static final int upush_notification_large_iv = 2131231925;
        public static final int upush_notification_shade_iv = 2131231926;
        public static final int upush_notification_small_icon = 2131231927;
        public static final int upush_notification_title = 2131231928;
        public static final int upush_notification_top_layout = 2131231929;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131427574;
        public static final int upush_notification_shade_layout = 2131427575;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755063;

        private string() {
        }
    }
}
