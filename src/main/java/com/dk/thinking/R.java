package com.dk.thinking;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int thinking_analytics_tag_view_fragment_name = 0x7f070308;
        public static final int thinking_analytics_tag_view_id = 0x7f070309;
        public static final int thinking_analytics_tag_view_ignored = 0x7f07030a;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7f07030b;
        public static final int thinking_analytics_tag_view_properties = 0x7f07030c;
        public static final int thinking_analytics_tag_view_value = 0x7f07030d;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0b002a;
    }
}
