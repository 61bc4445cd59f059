package com.rs.commons.base;

public final class R {
    private R() {}

    public static final class id {
        public static final int checkBoxDsa = 2131296442;
        public static final int dialogWebView = 2131296496;
        public static final int txtDsaMessage = 2131297048;

        private id() {}
    }

    public static final class layout {
        public static final int dont_show_this_again_dialog = 2131492922;
        public static final int web_view_dialog_fragment_rsc = 2131493052;
        public static final int web_view_dialog_rsc = 2131493053;

        private layout() {}
    }

    public static final class string {
        public static final int web_view_dialog_default_neutral_button = 2131886442;

        private string() {}
    }
}
