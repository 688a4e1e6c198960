/*
 * Integer constants naming layout resources, used wherever these layouts are looked up by id.
 */
package unnamed;

/**
 * Resource ids.
 */
public final class ResourceIds4
{
    /**
     * The values from here to abc_tooltip are consecutive. They must equal the ids the app's
     * resources were compiled with; otherwise a lookup fails or returns a different layout.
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
    /**
     * A second consecutive run; the values between the two runs are not listed here, except the
     * two assigned in the static block.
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
     * A third run, ending with support_simple_spinner_dropdown_item, which stands apart.
     */
    public static final int select_dialog_item_material = 2131362002;
    public static final int select_dialog_multichoice_material = 2131362003;
    public static final int select_dialog_singlechoice_material = 2131362004;
    public static final int support_simple_spinner_dropdown_item = 2131362008;
    /**
     * radio_btn and radio_frame are blank finals assigned in the static block, so they are not
     * compile-time constants. Other classes read them at run time instead of inlining them, and
     * they cannot be used as switch case labels.
     */
    public static final int radio_btn;
    public static final int radio_frame;

    /**
     * Runs once during class initialization, before any read of radio_btn or radio_frame.
     */
    static
    {
        radio_btn = 2131361997;
        radio_frame = 2131361998;
    }
}
