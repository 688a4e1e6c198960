/*
 * Integer resource ids as static fields.
 */
package unnamed;

// Integer resource values.
public final class ResourceIds2 {
	public static final int icv_text_view_id;
	public static final int icv_icon_text_view_id;
	public static final int config_tooltipAnimTime = 2131296259;
	public static final int abc_config_activityDefaultDur = 2131296256;
	public static final int abc_config_activityShortDur = 2131296257;
	public static final int status_bar_notification_info_maxnum = 2131296271;
	public static final int cancel_button_image_alpha = 2131296258;

	static {
		// Assigned in the static block rather than inline, so these two are not compile-time
		// constants: reading them loads this class, and they cannot be used as switch labels.
		icv_text_view_id = 2131296262;
		icv_icon_text_view_id = 2131296261;
	}
}
