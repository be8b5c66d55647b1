package com.quareria.privacy;

public final class R {
    public static final class layout {
        public static final int user_privacy_dialog = 0x7f030001;
        public static final int user_privacy_dialog_ex = 0x7f030002;
    }
    public static final class id {
        public static final int btm1 = 0x7f020001;
        public static final int agreeBtn = 0x7f020000;
        public static final int notAgreeBtn = 0x7f020002;
        public static final int userArgTv = 0x7f020005;
    }
    public static final class drawable {
        public static final int accept_button_shape = 0x7f010000;
        public static final int exit_button_shape = 0x7f010002;
        public static final int user_privacy_shape = 0x7f01000f;
    }
    public static final class string {
        public static final int user_title = 0x7f05000e;
        public static final int user_accept = 0x7f050009;
        public static final int user_cancel = 0x7f05000a;

        public static final int user_content = 0x7f05000b;
        public static final int user_privacy = 0x7f05000c;
        public static final int user_terms = 0x7f05000d;
    }
}
