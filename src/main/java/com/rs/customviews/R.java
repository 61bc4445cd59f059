package com.rs.customviews;

public final class R {
    private R() {}

    public static final class attr {
        public static final int controlType = 2130968954;
        public static final int description = 2130969048;
        public static final int title = 2130970030;
        public static final int valueCurrent = 2130970100;

        private attr() {}
    }

    public static final class color {
        public static final int textCurrentValue = 2131100924;

        private color() {}
    }

    public static final class drawable {
        public static final int border_shape = 2131230851;
        public static final int rectangle_rounded = 2131231096;

        private drawable() {}
    }

    public static final class id {
        public static final int arrows = 2131296363;
        public static final int arrowsExtra = 2131296364;
        public static final int arrowsWrapper = 2131296365;
        public static final int btnCenter = 2131296396;
        public static final int btnLeft = 2131296406;
        public static final int btnLeftLeft = 2131296407;
        public static final int btnRight = 2131296415;
        public static final int btnRightRight = 2131296416;
        public static final int clickableRow = 2131296448;
        public static final int colorCurrentValueWrapper = 2131296454;
        public static final int colorPicker = 2131296455;
        public static final int currentColorImageView = 2131296477;
        public static final int mainWrapper = 2131296729;
        public static final int popup = 2131296858;
        public static final int txtCurrentValue = 2131297045;
        public static final int txtDescription = 2131297046;
        public static final int txtTitle = 2131297101;

        private id() {}
    }

    public static final class layout {
        public static final int custom_launchy_control = 2131492904;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131886112;
        public static final int arrow_center = 2131886114;
        public static final int arrow_left = 2131886115;
        public static final int arrow_left_left = 2131886116;
        public static final int arrow_right = 2131886117;
        public static final int arrow_right_right = 2131886118;
        public static final int cancelButtonText = 2131886145;
        public static final int colorDialogTitle = 2131886152;
        public static final int selectButtonText = 2131886415;

        private string() {}
    }

    public static final class style {
        public static final int ControlButtonStyle = 2131951915;

        private style() {}
    }

    public static final class styleable {
        public static final int CustomLaunchyControl_controlType = 0;
        public static final int CustomLaunchyControl_description = 1;
        public static final int CustomLaunchyControl_title = 2;
        public static final int CustomLaunchyControl_valueCurrent = 3;
        public static final int[] CustomLaunchyControl;

        static {
CustomLaunchyControl = new int[] {R.attr.controlType, R.attr.description, R.attr.title, R.attr.valueCurrent};
        }

        private styleable() {}
    }
}
