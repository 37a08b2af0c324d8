package com.example.feature_event;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int olab_app_id = 0x7f0b005f;
        public static final int olab_app_name = 0x7f0b0060;
        public static final int tk_app_id = 0x7f0b0069;
    }
}
