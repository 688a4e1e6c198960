/*
 * Holds a fixed table of named int constants in a class with no methods, so other code can refer
 * to each value by name. The names are sorted, and their values rise in the same order. Each value
 * is distinct, and there are gaps where no name is declared. Most fields are compile-time
 * constants. Six are declared blank and get their values in the static initializer, so those
 * values are fixed only once the class is initialized.
 */
package unnamed;

/**
 * Final and made only of static fields, the class works as a namespace and cannot be subclassed.
 * Nothing in it changes after class initialization, and every thread sees the same values from
 * then on.
 */
final public class ViewIds3 {
    /**
     * A field with an initializer like this one is a constant expression. The Java compiler copies
     * its value into every class that reads it, so changing a value here also means recompiling
     * those readers.
     */
    final static public int action0 = 2131230731;
    final static public int action_bar = 2131230732;
    final static public int action_bar_activity_content = 2131230733;
    final static public int action_bar_container = 2131230734;
    final static public int action_bar_root = 2131230735;
    final static public int action_bar_spinner = 2131230736;
    final static public int action_bar_subtitle = 2131230737;
    final static public int action_bar_title = 2131230738;
    final static public int action_container = 2131230739;
    final static public int action_context_bar = 2131230740;
    final static public int action_divider = 2131230741;
    final static public int action_image = 2131230742;
    final static public int action_menu_divider = 2131230743;
    final static public int action_menu_presenter = 2131230744;
    final static public int action_mode_bar = 2131230745;
    final static public int action_mode_bar_stub = 2131230746;
    final static public int action_mode_close_button = 2131230747;
    /**
     * Values are not consecutive: 2131230748 belongs to no name here, and larger gaps follow, such
     * as the one from 2131230752 to 2131230767. Code that looks up a value must use the exact
     * constant, never arithmetic on a neighbouring one.
     */
    final static public int action_text = 2131230749;
    final static public int actions = 2131230750;
    final static public int activity_chooser_view_content = 2131230752;
    final static public int add = 2131230767;
    final static public int alertTitle = 2131230780;
    final static public int always = 2131230782;
    final static public int async = 2131230785;
    final static public int beginning = 2131230789;
    final static public int blocking = 2131230791;
    final static public int bottom = 2131230800;
    final static public int buttonPanel = 2131230842;
    final static public int calligraphy_tag_id = 2131230845;
    final static public int cancel_action = 2131230846;
    final static public int checkbox = 2131230855;
    final static public int chronometer = 2131230856;
    final static public int collapseActionView = 2131230859;
    final static public int content = 2131230860;
    final static public int contentPanel = 2131230863;
    final static public int custom = 2131230864;
    final static public int customPanel = 2131230865;
    final static public int decor_content_parent = 2131230877;
    final static public int default_activity_button = 2131230878;
    final static public int disableHome = 2131230891;
    final static public int edit_query = 2131230894;
    final static public int end = 2131230895;
    final static public int end_padder = 2131230896;
    final static public int expand_activities_button = 2131230899;
    final static public int expanded_menu = 2131230900;
    final static public int forever = 2131230906;
    final static public int group_divider = 2131230910;
    final static public int home = 2131230934;
    final static public int homeAsUp = 2131230935;
    final static public int icon = 2131230940;
    final static public int icon_group = 2131230943;
    final static public int ifRoom = 2131230945;
    final static public int image = 2131230946;
    final static public int info = 2131230948;
    final static public int italic = 2131230957;
    final static public int left = 2131230977;
    final static public int line1 = 2131230979;
    final static public int line3 = 2131230980;
    final static public int listMode = 2131230981;
    final static public int list_item = 2131230984;
    final static public int media_actions = 2131231002;
    final static public int message = 2131231011;
    final static public int middle = 2131231013;
    final static public int multiply = 2131231022;
    final static public int never = 2131231068;
    final static public int none = 2131231069;
    final static public int normal = 2131231070;
    final static public int notification_background = 2131231071;
    final static public int notification_main_column = 2131231072;
    final static public int notification_main_column_container = 2131231073;
    final static public int parentPanel = 2131231077;
    final static public int progress_circular = 2131231089;
    final static public int progress_horizontal = 2131231090;
    final static public int radio = 2131231093;
    final static public int right = 2131231134;
    final static public int right_icon = 2131231135;
    final static public int right_side = 2131231136;
    final static public int screen = 2131231141;
    final static public int scrollIndicatorDown = 2131231145;
    final static public int scrollIndicatorUp = 2131231146;
    final static public int scrollView = 2131231147;
    final static public int search_badge = 2131231154;
    final static public int search_bar = 2131231155;
    final static public int search_button = 2131231156;
    final static public int search_close_btn = 2131231157;
    final static public int search_edit_frame = 2131231158;
    final static public int search_go_btn = 2131231159;
    final static public int search_mag_icon = 2131231160;
    final static public int search_plate = 2131231161;
    final static public int search_src_text = 2131231162;
    final static public int search_voice_btn = 2131231163;
    final static public int select_dialog_listview = 2131231166;
    /**
     * This field and the three after it have no initializer, so they are not constant expressions.
     * Readers fetch the value at run time instead of having it copied in, and these fields cannot
     * serve as case labels in a switch.
     */
    final static public int settingMessageArea;
    final static public int settingMessageUnderBarArea;
    final static public int settingWidgetArea;
    final static public int settingWidgetUnderBarArea;
    final static public int shortcut = 2131231176;
    final static public int showCustom = 2131231177;
    final static public int showHome = 2131231178;
    final static public int showTitle = 2131231179;
    final static public int spacer = 2131231186;
    final static public int split_action_bar = 2131231189;
    final static public int src_atop = 2131231192;
    final static public int src_in = 2131231193;
    final static public int src_over = 2131231194;
    final static public int start = 2131231197;
    final static public int status_bar_latest_event_content = 2131231198;
    final static public int submenuarrow = 2131231199;
    final static public int submit_area = 2131231200;
    final static public int tabMode = 2131231208;
    final static public int tag_transition_group = 2131231218;
    final static public int tag_unhandled_key_event_manager = 2131231219;
    final static public int tag_unhandled_key_listeners = 2131231220;
    final static public int text = 2131231225;
    final static public int text2 = 2131231226;
    final static public int textSpacerNoButtons = 2131231227;
    final static public int textSpacerNoTitle = 2131231228;
    final static public int time = 2131231230;
    final static public int title = 2131231231;
    final static public int titleDividerNoCustom = 2131231232;
    final static public int title_template = 2131231253;
    final static public int top = 2131231255;
    final static public int topPanel = 2131231256;
    final static public int tv = 2131231257;
    final static public int tvIcon = 2131231280;
    final static public int tvRadio = 2131231286;
    /**
     * Like the settingMessage and settingWidget fields, these two blank finals get their values in
     * the static block below. A blank static final must be assigned exactly once there, or the
     * class does not compile.
     */
    final static public int tvSettingMessage;
    final static public int tvSettingWidgetLabel;
    final static public int uniform = 2131231300;
    final static public int up = 2131231301;
    final static public int useLogo = 2131231302;
    final static public int withText = 2131231321;
    final static public int wrap_content = 2131231323;

    static {
        // Each blank final is assigned exactly once here, and the values keep the sorted order of
        // the table. For example, settingMessageArea 2131231169 sits between
        // select_dialog_listview 2131231166 and shortcut 2131231176, and tvSettingMessage
        // 2131231293 sits between tvRadio 2131231286 and uniform 2131231300.
        settingMessageArea = 2131231169;
        settingMessageUnderBarArea = 2131231170;
        settingWidgetArea = 2131231172;
        settingWidgetUnderBarArea = 2131231173;
        tvSettingMessage = 2131231293;
        tvSettingWidgetLabel = 2131231294;
    }
}
