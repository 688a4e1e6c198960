/*
 * Parcelable creator that rebuilds ChildDirectedConfigs through its Parcel constructor and
 * allocates typed ChildDirectedConfigs arrays for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;

public final class ChildDirectedConfigsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new ChildDirectedConfigs(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new ChildDirectedConfigs[size];
    }
}
