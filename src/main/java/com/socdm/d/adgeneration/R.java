package com.socdm.d.adgeneration;

public final class R {

    public static final class string {

        public static final int app_name = 2131558582;
    }

    public static final class layout {

        public static final int adg_native_ad_template_banner_view = 2131361903;
        public static final int adg_native_ad_template_rect_view = 2131361904;
    }

    public static final class id {

        public static final int adg_native_ad_template_banner_view = 2131230768;
        public static final int adg_native_ad_template_banner_view_cta_text = 2131230769;
        public static final int adg_native_ad_template_banner_view_media_container = 2131230770;
        public static final int adg_native_ad_template_banner_view_sponsored = 2131230771;
        public static final int adg_native_ad_template_banner_view_title = 2131230772;

        public static final int adg_native_ad_template_rect_view = 2131230773;
        public static final int adg_native_ad_template_rect_view_cta_text = 2131230774;
        public static final int adg_native_ad_template_rect_view_media_container = 2131230775;
        public static final int adg_native_ad_template_rect_view_sponsored = 2131230776;
        public static final int adg_native_ad_template_rect_view_title = 2131230777;
    }

    public static final class drawable {

        public static final int adg_native_ad_template_banner_cta = 2131165268;
        public static final int adg_native_ad_template_rect_cta = 2131165269;
    }

}
