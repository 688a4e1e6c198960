package jp.lorlevik.mediation.gma;

public final class R {

    public static final class attr {

        public static final int adSize = 2130903114;
        public static final int adSizes = 2130903115;
        public static final int adUnitId = 2130903116;
        public static final int font = 2130903239;
        public static final int fontProviderAuthority = 2130903242;
        public static final int fontProviderCerts = 2130903243;
        public static final int fontProviderFetchStrategy = 2130903244;
        public static final int fontProviderFetchTimeout = 2130903245;
        public static final int fontProviderPackage = 2130903246;
        public static final int fontProviderQuery = 2130903247;
        public static final int fontStyle = 2130903248;
        public static final int fontWeight = 2130903250;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131034225;
        public static final int notification_icon_bg_color = 2131034226;
        public static final int notification_material_background_media_default_color = 2131034227;
        public static final int primary_text_default_material_dark = 2131034238;
        public static final int ripple_material_light = 2131034247;
        public static final int secondary_text_default_material_dark = 2131034250;
        public static final int secondary_text_default_material_light = 2131034251;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131099741;
        public static final int compat_button_inset_vertical_material = 2131099742;
        public static final int compat_button_padding_horizontal_material = 2131099743;
        public static final int compat_button_padding_vertical_material = 2131099744;
        public static final int compat_control_corner_material = 2131099745;
        public static final int notification_action_icon_size = 2131099790;
        public static final int notification_action_text_size = 2131099791;
        public static final int notification_big_circle_margin = 2131099792;
        public static final int notification_content_margin_start = 2131099793;
        public static final int notification_large_icon_height = 2131099794;
        public static final int notification_large_icon_width = 2131099795;
        public static final int notification_main_column_padding_top = 2131099796;
        public static final int notification_media_narrow_margin = 2131099797;
        public static final int notification_right_icon_size = 2131099798;
        public static final int notification_right_side_padding_top = 2131099799;
        public static final int notification_small_icon_background_padding = 2131099800;
        public static final int notification_small_icon_size_as_large = 2131099801;
        public static final int notification_subtext_size = 2131099802;
        public static final int notification_top_pad = 2131099803;
        public static final int notification_top_pad_large_text = 2131099804;
    }

    public static final class drawable {

        public static final int notification_action_background = 2131165354;
        public static final int notification_bg = 2131165355;
        public static final int notification_bg_low = 2131165356;
        public static final int notification_bg_low_normal = 2131165357;
        public static final int notification_bg_low_pressed = 2131165358;
        public static final int notification_bg_normal = 2131165359;
        public static final int notification_bg_normal_pressed = 2131165360;
        public static final int notification_icon_background = 2131165361;
        public static final int notification_template_icon_bg = 2131165362;
        public static final int notification_template_icon_low_bg = 2131165363;
        public static final int notification_tile_bg = 2131165364;
        public static final int notify_panel_notification_icon_bg = 2131165365;
    }

    public static final class id {

        public static final int action0 = 2131230731;
        public static final int action_container = 2131230739;
        public static final int action_divider = 2131230741;
        public static final int action_image = 2131230742;
        public static final int action_text = 2131230749;
        public static final int actions = 2131230750;
        public static final int async = 2131230785;
        public static final int blocking = 2131230791;
        public static final int cancel_action = 2131230846;
        public static final int chronometer = 2131230856;
        public static final int end_padder = 2131230896;
        public static final int forever = 2131230906;
        public static final int icon = 2131230940;
        public static final int icon_group = 2131230943;
        public static final int info = 2131230948;
        public static final int italic = 2131230957;
        public static final int line1 = 2131230979;
        public static final int line3 = 2131230980;
        public static final int media_actions = 2131231002;
        public static final int normal = 2131231070;
        public static final int notification_background = 2131231071;
        public static final int notification_main_column = 2131231072;
        public static final int notification_main_column_container = 2131231073;
        public static final int right_icon = 2131231135;
        public static final int right_side = 2131231136;
        public static final int status_bar_latest_event_content = 2131231198;
        public static final int text = 2131231225;
        public static final int text2 = 2131231226;
        public static final int time = 2131231230;
        public static final int title = 2131231231;
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131296258;
        public static final int google_play_services_version = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296271;
    }

    public static final class layout {

        public static final int notification_action = 2131361967;
        public static final int notification_action_tombstone = 2131361968;
        public static final int notification_media_action = 2131361969;
        public static final int notification_media_cancel_action = 2131361970;
        public static final int notification_template_big_media = 2131361971;
        public static final int notification_template_big_media_custom = 2131361972;
        public static final int notification_template_big_media_narrow = 2131361973;
        public static final int notification_template_big_media_narrow_custom = 2131361974;
        public static final int notification_template_custom_big = 2131361975;
        public static final int notification_template_icon_group = 2131361976;
        public static final int notification_template_lines_media = 2131361977;
        public static final int notification_template_media = 2131361978;
        public static final int notification_template_media_custom = 2131361979;
        public static final int notification_template_part_chronometer = 2131361980;
        public static final int notification_template_part_time = 2131361981;
    }

    public static final class string {

        public static final int common_google_play_services_unknown_issue = 2131558617;
        public static final int s1 = 2131560450;
        public static final int s2 = 2131560451;
        public static final int s3 = 2131560452;
        public static final int s4 = 2131560453;
        public static final int s5 = 2131560454;
        public static final int s6 = 2131560455;
        public static final int s7 = 2131560456;
        public static final int status_bar_notification_info_overflow = 2131560469;
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131624192;
        public static final int TextAppearance_Compat_Notification_Info = 2131624193;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624194;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624195;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624196;
        public static final int TextAppearance_Compat_Notification_Media = 2131624197;
        public static final int TextAppearance_Compat_Notification_Time = 2131624198;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624199;
        public static final int TextAppearance_Compat_Notification_Title = 2131624200;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624201;
        public static final int Theme_IAPTheme = 2131624230;
        public static final int Widget_Compat_NotificationActionContainer = 2131624311;
        public static final int Widget_Compat_NotificationActionText = 2131624312;
    }

    public static final class styleable {

        public static final int[] AdsAttrs = new int[]{2130903114, 2130903115, 2130903116};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247};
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
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903239, 2130903248, 2130903249, 2130903250, 2130903450};
    }
}
