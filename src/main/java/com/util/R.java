package com.util;

/**
 * Declares application resources.
 */
public final class R {

    private R() {
    }


    public static final class id {
        private id() {
        }

        public static final int bg = 0x7f06002b;
        public static final int top = 0x7f06006b;
        public static final int bottom = 0x7f06002d;
        public static final int right = 0x7f060055;
        public static final int left = 0x7f06004a;
        public static final int start = 0x7f060059;
        public static final int end = 0x7f06003d;
        public static final int cancelBtn = 0x7f060033;
        public static final int confirmBtn = 0x7f06003a;
        public static final int infotext = 0x7f060046;
        public static final int privacyBtn = 0x7f060054;
        public static final int jkzg = 0x7f060048;
        public static final int yearhint = 0x7f06006d;
        public static final int panel = 0x7f060053;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int jkzg = 0x7f050019;
        public static final int yearhint = 0x7f050026;
        public static final int yearhint1 = 0x7f050027;
        public static final int yszy = 0x7f050028;
        public static final int disagree = 0x7f050016;
        public static final int agree = 0x7f050002;
    }

    public static final class layout {

        private layout() {
        }

        public static final int launcher = 0x7f080004;
        public static final int privacy = 0x7f08000b;
    }

    public static final class string {

        private string() {
        }

        public static final int copyright = 0x7f0b0015;
    }
}
