package com.dordenix.dmw.resources;

public final class R {
    private R() {
    }
    /**
     * Style resources.
     */
    public static final class style {
        public static final int MyDialogStyle = 0x7f080001;
        private style() {
        }
    }

    public static final class string {

        /**
         * 默认通知channelID的名称
         */
        public static final int jg_channel_name_p_default = 0x7f070002;

        /**
         * 优先级为high的通知channelID的名称
         */
        public static final int jg_channel_name_p_high = 0x7f070003;

        /**
         * 优先级为min的通知channelID的名称
         */
        public static final int jg_channel_name_p_min = 0x7f070005;

        /**
         * 优先级为low的通知channelID的名称
         */
        public static final int jg_channel_name_p_low = 0x7f070004;

        private string() {
        }
    }

    /**
     * Layout resources.
     */
    public static final class layout {
        public static final int jpush_popwin_layout = 0x7f060000;
        public static final int jpush_webview_layout = 0x7f060001;
        public static final int push_notification = 0x7f060004;

        private layout() {
        }
    }

    /**
     * Id resources.
     */
    public static final class id {

        private id() {
        }

        public static final int fullWebView = 0x7f050001;
        public static final int imgRichpushBtnBack = 0x7f050002;
        public static final int imgView = 0x7f050003;
        public static final int popLayoutId = 0x7f050005;
        public static final int pushPrograssBar = 0x7f050006;
        public static final int actionbarLayoutId = 0x7f050000;

        /**
         * 通知的layout ID
         */

        public static final int push_notification_layout_lefttop = 0x7f05000d;
        public static final int push_notification_small_icon = 0x7f05000e;
        public static final int push_notification_date = 0x7f05000b;
        public static final int push_root_view = 0x7f050017;
        public static final int push_notification_content = 0x7f050009;
        public static final int push_notification_title = 0x7f050016;
        public static final int wvPopwin = 0x7f05001a;
        public static final int rlRichpushTitleBar = 0x7f050018;
        public static final int tvRichpushTitle = 0x7f050019;
        public static final int push_notification_big_icon = 0x7f050008;
        public static final int push_notification_style_1 = 0x7f05000f;
        public static final int push_notification_style_1_big_icon = 0x7f050010;
        public static final int push_notification_style_1_title = 0x7f050013;
        public static final int push_notification_style_1_content = 0x7f050011;
        public static final int push_notification_style_1_date = 0x7f050012;
        public static final int push_notification_dot = 0x7f05000c;
        public static final int push_notification_content_one_line = 0x7f05000a;
        public static final int push_notification_bg = 0x7f050007;
        public static final int push_notification_style_default = 0x7f050014;
        public static final int push_notification_sub_title = 0x7f050015;
    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
        public static final int jpush_ic_richpush_actionbar_back = 0x7f040002;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f040003;
        public static final int jpush_richpush_btn_selector = 0x7f040004;
        public static final int jpush_richpush_progressbar = 0x7f040005;
        private drawable() {
        }
    }
}
