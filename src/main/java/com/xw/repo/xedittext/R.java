package com.xw.repo.xedittext;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int x_customizeMarkerEnable = 2130969590;
        public static final int x_disableEmoji = 2130969592;
        public static final int x_iOSStyleEnable = 2130969594;
        public static final int x_separator = 2130969597;
        public static final int x_showMarkerTime = 2130969598;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int x_ic_clear = 2131231178;

        private drawable() {
        }
    }

    public static final class id {
        public static final int after_input = 2131296330;
        public static final int always = 2131296334;
        public static final int before_input = 2131296342;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820604;

        private string() {
        }
    }

    public static final class styleable {
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_clearDrawableTint = 1;
        public static final int XEditText_x_customizeMarkerEnable = 2;
        public static final int XEditText_x_disableClear = 3;
        public static final int XEditText_x_disableEmoji = 4;
        public static final int XEditText_x_hidePwdDrawable = 5;
        public static final int XEditText_x_iOSStyleEnable = 6;
        public static final int XEditText_x_interactionPadding = 7;
        public static final int XEditText_x_pattern = 8;
        public static final int XEditText_x_separator = 9;
        public static final int XEditText_x_showMarkerTime = 10;
        public static final int XEditText_x_showPwdDrawable = 11;
        public static final int XEditText_x_togglePwdDrawableEnable = 12;
        public static final int XEditText_x_togglePwdDrawableTint = 13;
        public static final int[] XEditText = new int[]{2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601};

        private styleable() {
        }
    }
}
