/*
 * Parcelable creator that rebuilds LorlevikRewardedVideoSettings through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

public final class RewardedVideoSettingsCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return new LorlevikRewardedVideoSettings(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new LorlevikRewardedVideoSettings[size];
	}
}
