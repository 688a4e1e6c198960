/*
 * Stand-in for the Lorlevik SDK's (jp.lorlevik.fluctsdk) child-directed settings, which no
 * registry serves: whether a request is child-directed and the age group it is rated for. The
 * static helpers keep the obfuscated names a and b that the app's code uses.
 */
package jp.lorlevik.fluctsdk;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AgeGroup;
import unnamed.ChildDirectedConfigsCreator;

public class ChildDirectedConfigs implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChildDirectedConfigsCreator();

    public final boolean childDirected;
    public final AgeGroup ageGroup;

    public ChildDirectedConfigs(boolean childDirected, AgeGroup ageGroup) {
        this.childDirected = childDirected;
        this.ageGroup = ageGroup;
    }

    public ChildDirectedConfigs(Parcel parcel) {
        this.childDirected = parcel.readInt() != 0;
        String group = parcel.readString();
        this.ageGroup = group == null ? null : AgeGroup.valueOf(group);
    }

    /** The age limit of child-directed requests: e, the age a network is given when none is known. */
    public static final AgeLimit a = new AgeLimit(13);

    public static class AgeLimit {
        public final int e;

        AgeLimit(int e) {
            this.e = e;
        }
    }

    /** The age group of configs, or null when there are none. */
    public static AgeGroup a(ChildDirectedConfigs configs) {
        return configs == null ? null : configs.ageGroup;
    }

    /** Whether configs mark the request as child-directed. */
    public static boolean b(ChildDirectedConfigs configs) {
        return configs != null && configs.childDirected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(childDirected ? 1 : 0);
        dest.writeString(ageGroup == null ? null : ageGroup.name());
    }
}
