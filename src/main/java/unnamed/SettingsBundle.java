/*
 * Mutable settings record whose fields callers set directly; every section may be null except
 * source, enabled and debug.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsBundle {
	@Nullable
	public SecondaryActionConfig store;
	@Nullable
	public BlankSpaceClickType ads;
	@Nullable
	public AdInfo2 user;
	@Nullable
	public AdDisplayConfig cache;
	@Nullable
	public ControlsMode analytics;
	@Nullable
	public ImageOptions tracker;
	@Nullable
	public PrimaryActionConfig network;
	@NonNull
	public ScreenOrientation source;
	/**
	 * enabled has no initializer, unlike debug below, which starts as false.
	 */
	@NonNull
	public Boolean enabled;
	@NonNull
	public Boolean debug = false;
}
