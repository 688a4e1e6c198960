/*
 * Named integer constants used as resource identifiers, read by name from other classes.
 */
package unnamed;

public final class ResourceIds3 {
    /**
     * The values from abc_action_bar_title_item through abc_tooltip rise by one per line,
     * 2131361849 to 2131361876. Values across the whole class ascend in declaration order,
     * including the seven set in the static block. These fields are static final ints with
     * constant initializers, so they are compile-time constants inlined into every class that
     * reads them. Changing a value here needs those classes recompiled as well.
     */
    public static final int abc_action_bar_title_item = 2131361849;
    public static final int abc_action_bar_up_container = 2131361850;
    public static final int abc_action_menu_item_layout = 2131361851;
    public static final int abc_action_menu_layout = 2131361852;
    public static final int abc_action_mode_bar = 2131361853;
    public static final int abc_action_mode_close_item_material = 2131361854;
    public static final int abc_activity_chooser_view = 2131361855;
    public static final int abc_activity_chooser_view_list_item = 2131361856;
    public static final int abc_alert_dialog_button_bar_material = 2131361857;
    public static final int abc_alert_dialog_material = 2131361858;
    public static final int abc_alert_dialog_title_material = 2131361859;
    public static final int abc_cascading_menu_item_layout = 2131361860;
    public static final int abc_dialog_title_material = 2131361861;
    public static final int abc_expanded_menu_layout = 2131361862;
    public static final int abc_list_menu_item_checkbox = 2131361863;
    public static final int abc_list_menu_item_icon = 2131361864;
    public static final int abc_list_menu_item_layout = 2131361865;
    public static final int abc_list_menu_item_radio = 2131361866;
    public static final int abc_popup_menu_header_item_layout = 2131361867;
    public static final int abc_popup_menu_item_layout = 2131361868;
    public static final int abc_screen_content_include = 2131361869;
    public static final int abc_screen_simple = 2131361870;
    public static final int abc_screen_simple_overlay_action_mode = 2131361871;
    public static final int abc_screen_toolbar = 2131361872;
    public static final int abc_search_dropdown_item_icons_2line = 2131361873;
    public static final int abc_search_view = 2131361874;
    public static final int abc_select_dialog_material = 2131361875;
    public static final int abc_tooltip = 2131361876;
    public static final int button = 2131361910;

    /**
     * These seven are blank finals assigned in the static block below, so they are not
     * compile-time constants. Readers fetch them at run time instead of inlining them, and they
     * cannot serve as switch case labels.
     */
    public static final int dialogunit_default_button;
    public static final int dialogunit_default_button_area;
    public static final int dialogunit_default_header;
    public static final int dialogunit_default_http;
    public static final int dialogunit_default_message;
    public static final int dialogunit_default_webview;
    public static final int dialogunit_layout_base;

    /**
     * The notification entries run consecutively from 2131361967 to 2131361981.
     */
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
    /**
     * The three select_dialog values are consecutive, 2131362002 to 2131362004.
     */
    public static final int select_dialog_item_material = 2131362002;

    public static final int select_dialog_multichoice_material = 2131362003;

    public static final int select_dialog_singlechoice_material = 2131362004;

    public static final int support_simple_spinner_dropdown_item = 2131362008;

    static {
        // Each blank final is assigned exactly once here, as the language requires. The values are
        // consecutive, 2131361930 through 2131361936, in declaration order.
        dialogunit_default_button = 2131361930;
        dialogunit_default_button_area = 2131361931;
        dialogunit_default_header = 2131361932;
        dialogunit_default_http = 2131361933;
        dialogunit_default_message = 2131361934;
        dialogunit_default_webview = 2131361935;
        dialogunit_layout_base = 2131361936;
    }
}
