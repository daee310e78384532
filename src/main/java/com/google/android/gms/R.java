package com.google.android.gms;

public final class R {

    /**
     * Resource ID constants.
     */
    public static final class id {
        /**
         * Values follow Android's 0xPPTTEEEE id layout: package 0x7f, type 0x0d, then entry, so none
         * is entry 0x000e.
         */
        public static final int none = 0x7f0d000e;
        public static final int light = 0x7f0d0028;
        /**
         * Entry numbers do not follow declaration order, so never derive one id from another.
         */
        public static final int dark = 0x7f0d0027;
        public static final int standard = 0x7f0d0024;
        public static final int icon_only = 0x7f0d0023;
        public static final int wide = 0x7f0d0025;
        public static final int auto = 0x7f0d0026;
        public static final int wrap_content = 0x7f0d0013;
        public static final int radio = 0x7f0d0043;
        public static final int adjust_height = 0x7f0d001c;
        public static final int adjust_width = 0x7f0d001d;
        public static final int normal = 0x7f0d000a;
        public static final int toolbar = 0x7f0d009a;
        public static final int text = 0x7f0d0097;
        public static final int text2 = 0x7f0d0095;
    }
}
