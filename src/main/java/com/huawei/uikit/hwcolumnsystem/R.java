package com.huawei.uikit.hwcolumnsystem;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int hwcolumnsystem_cs_bubble_gutter = 2131165525;
        public static final int hwcolumnsystem_cs_bubble_margin = 2131165526;
        public static final int hwcolumnsystem_cs_button_gutter = 2131165527;
        public static final int hwcolumnsystem_cs_button_margin = 2131165528;
        public static final int hwcolumnsystem_cs_card_gutter = 2131165529;
        public static final int hwcolumnsystem_cs_card_margin = 2131165530;
        public static final int hwcolumnsystem_cs_content_gutter = 2131165531;
        public static final int hwcolumnsystem_cs_content_margin = 2131165532;
        public static final int hwcolumnsystem_cs_double_button_gutter = 2131165533;
        public static final int hwcolumnsystem_cs_double_button_margin = 2131165534;
        public static final int hwcolumnsystem_cs_large_bottomtab_gutter = 2131165535;
        public static final int hwcolumnsystem_cs_large_bottomtab_margin = 2131165536;
        public static final int hwcolumnsystem_cs_large_dialog_gutter = 2131165537;
        public static final int hwcolumnsystem_cs_large_dialog_margin = 2131165538;
        public static final int hwcolumnsystem_cs_large_toolbar_gutter = 2131165539;
        public static final int hwcolumnsystem_cs_large_toolbar_margin = 2131165540;
        public static final int hwcolumnsystem_cs_menu_gutter = 2131165541;
        public static final int hwcolumnsystem_cs_menu_margin = 2131165542;
        public static final int hwcolumnsystem_cs_small_bottomtab_gutter = 2131165543;
        public static final int hwcolumnsystem_cs_small_bottomtab_margin = 2131165544;
        public static final int hwcolumnsystem_cs_small_dialog_gutter = 2131165545;
        public static final int hwcolumnsystem_cs_small_dialog_margin = 2131165546;
        public static final int hwcolumnsystem_cs_small_toolbar_gutter = 2131165547;
        public static final int hwcolumnsystem_cs_small_toolbar_margin = 2131165548;
        public static final int hwcolumnsystem_cs_toast_gutter = 2131165549;
        public static final int hwcolumnsystem_cs_toast_margin = 2131165550;

        private dimen() {
        }
    }

    public static final class integer {
        public static final int hwcolumnsystem_cs_bubble_count = 2131361821;
        public static final int hwcolumnsystem_cs_bubble_max_count = 2131361822;
        public static final int hwcolumnsystem_cs_button_count = 2131361823;
        public static final int hwcolumnsystem_cs_button_max_count = 2131361824;
        public static final int hwcolumnsystem_cs_card_count = 2131361825;
        public static final int hwcolumnsystem_cs_card_max_count = 2131361826;
        public static final int hwcolumnsystem_cs_content_count = 2131361827;
        public static final int hwcolumnsystem_cs_content_max_count = 2131361828;
        public static final int hwcolumnsystem_cs_double_button_count = 2131361829;
        public static final int hwcolumnsystem_cs_double_button_max_count = 2131361830;
        public static final int hwcolumnsystem_cs_large_bottomtab_count = 2131361831;
        public static final int hwcolumnsystem_cs_large_bottomtab_max_count = 2131361832;
        public static final int hwcolumnsystem_cs_large_dialog_count = 2131361833;
        public static final int hwcolumnsystem_cs_large_dialog_max_count = 2131361834;
        public static final int hwcolumnsystem_cs_large_toolbar_count = 2131361835;
        public static final int hwcolumnsystem_cs_large_toolbar_max_count = 2131361836;
        public static final int hwcolumnsystem_cs_menu_count = 2131361837;
        public static final int hwcolumnsystem_cs_menu_max_count = 2131361838;
        public static final int hwcolumnsystem_cs_small_bottomtab_count = 2131361839;
        public static final int hwcolumnsystem_cs_small_bottomtab_max_count = 2131361840;
        public static final int hwcolumnsystem_cs_small_dialog_count = 2131361841;
        public static final int hwcolumnsystem_cs_small_dialog_max_count = 2131361842;
        public static final int hwcolumnsystem_cs_small_toolbar_count = 2131361843;
        public static final int hwcolumnsystem_cs_small_toolbar_max_count = 2131361844;
        public static final int hwcolumnsystem_cs_toast_count = 2131361845;
        public static final int hwcolumnsystem_cs_toast_max_count = 2131361846;
        public static final int hwcolumnsystem_cs_total_count = 2131361847;

        private integer() {
        }
    }
}
