package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903080;
        public static final int font = 2130903251;
        public static final int fontProviderAuthority = 2130903253;
        public static final int fontProviderCerts = 2130903254;
        public static final int fontProviderFetchStrategy = 2130903255;
        public static final int fontProviderFetchTimeout = 2130903256;
        public static final int fontProviderPackage = 2130903257;
        public static final int fontProviderQuery = 2130903258;
        public static final int fontStyle = 2130903259;
        public static final int fontVariationSettings = 2130903260;
        public static final int fontWeight = 2130903261;
        public static final int ttcIndex = 2130903654;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034441;
        public static final int notification_icon_bg_color = 2131034442;
        public static final int ripple_material_light = 2131034457;
        public static final int secondary_text_default_material_light = 2131034459;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099758;
        public static final int compat_button_inset_vertical_material = 2131099759;
        public static final int compat_button_padding_horizontal_material = 2131099760;
        public static final int compat_button_padding_vertical_material = 2131099761;
        public static final int compat_control_corner_material = 2131099762;
        public static final int compat_notification_large_icon_max_height = 2131099763;
        public static final int compat_notification_large_icon_max_width = 2131099764;
        public static final int notification_action_icon_size = 2131100112;
        public static final int notification_action_text_size = 2131100113;
        public static final int notification_big_circle_margin = 2131100114;
        public static final int notification_content_margin_start = 2131100115;
        public static final int notification_large_icon_height = 2131100116;
        public static final int notification_large_icon_width = 2131100117;
        public static final int notification_main_column_padding_top = 2131100118;
        public static final int notification_media_narrow_margin = 2131100119;
        public static final int notification_right_icon_size = 2131100120;
        public static final int notification_right_side_padding_top = 2131100121;
        public static final int notification_small_icon_background_padding = 2131100122;
        public static final int notification_small_icon_size_as_large = 2131100123;
        public static final int notification_subtext_size = 2131100124;
        public static final int notification_top_pad = 2131100125;
        public static final int notification_top_pad_large_text = 2131100126;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165981;
        public static final int notification_bg = 2131165982;
        public static final int notification_bg_low = 2131165983;
        public static final int notification_bg_low_normal = 2131165984;
        public static final int notification_bg_low_pressed = 2131165985;
        public static final int notification_bg_normal = 2131165986;
        public static final int notification_bg_normal_pressed = 2131165987;
        public static final int notification_icon_background = 2131165988;
        public static final int notification_template_icon_bg = 2131165989;
        public static final int notification_template_icon_low_bg = 2131165990;
        public static final int notification_tile_bg = 2131165991;
        public static final int notify_panel_notification_icon_bg = 2131165992;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230945;
        public static final int blocking = 2131230949;
        public static final int chronometer = 2131230964;
        public static final int forever = 2131231015;
        public static final int icon = 2131231127;
        public static final int icon_group = 2131231128;
        public static final int info = 2131231132;
        public static final int italic = 2131231154;
        public static final int line1 = 2131231596;
        public static final int line3 = 2131231597;
        public static final int normal = 2131231798;
        public static final int notification_background = 2131231799;
        public static final int notification_main_column = 2131231801;
        public static final int notification_main_column_container = 2131231802;
        public static final int right_icon = 2131231864;
        public static final int right_side = 2131231865;
        public static final int tag_transition_group = 2131231925;
        public static final int tag_unhandled_key_event_manager = 2131231926;
        public static final int tag_unhandled_key_listeners = 2131231927;
        public static final int text = 2131231928;
        public static final int text2 = 2131231929;
        public static final int time = 2131231939;
        public static final int title = 2131231940;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296272;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427644;
        public static final int notification_action_tombstone = 2131427645;
        public static final int notification_template_custom_big = 2131427646;
        public static final int notification_template_icon_group = 2131427647;
        public static final int notification_template_part_chronometer = 2131427648;
        public static final int notification_template_part_time = 2131427649;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755407;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820879;
        public static final int TextAppearance_Compat_Notification_Info = 2131820880;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820881;
        public static final int TextAppearance_Compat_Notification_Time = 2131820882;
        public static final int TextAppearance_Compat_Notification_Title = 2131820883;
        public static final int Widget_Compat_NotificationActionContainer = 2131821051;
        public static final int Widget_Compat_NotificationActionText = 2131821052;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem =
                {16843173, 16843551, 2130903080};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily =
                {2130903253,
                        2130903254,
                        2130903255,
                        2130903256,
                        2130903257,
                        2130903258};
        public static final int[] FontFamilyFont =
                {16844082,
                        16844083,
                        16844095,
                        16844143,
                        16844144,
                        2130903251,
                        2130903259,
                        2130903260,
                        2130903261,
                        2130903654};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor =
                {16843165,
                        16843166,
                        16843169,
                        16843170,
                        16843171,
                        16843172,
                        16843265,
                        16843275,
                        16844048,
                        16844049,
                        16844050,
                        16844051};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem =
                {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
