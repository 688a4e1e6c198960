/*
 * Parcelable creator that rebuilds ad request targeting objects from a Parcel and allocates typed
 * arrays of them, as Android's Parcelable contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

public final class TargetingCreator implements Parcelable.Creator {
    public TargetingCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new LorlevikAdRequestTargeting(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new LorlevikAdRequestTargeting[i];
    }
}
