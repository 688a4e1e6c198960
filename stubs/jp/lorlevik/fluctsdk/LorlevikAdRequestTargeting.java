/*
 * Stand-in for the Lorlevik SDK's (jp.lorlevik.fluctsdk) request targeting, which no registry
 * serves: the user data a rewarded-video request may carry. The getters keep the obfuscated names
 * a to h that the app's code uses, and so do the setters of the child-directed tag, the age group
 * (both kept in its child-directed settings) and the under-age tag.
 */
package jp.lorlevik.fluctsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.AgeGroup;
import unnamed.TargetingCreator;

public class LorlevikAdRequestTargeting implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TargetingCreator();

    public enum LorlevikGender {
        UNKNOWN, MALE, FEMALE
    }

    public Integer age;
    public Date birthday;
    public ChildDirectedConfigs childDirectedConfigs;
    public LorlevikGender gender;
    public String userId;
    public Boolean childDirected;
    public boolean underAgeOfConsent = false;

    public LorlevikAdRequestTargeting() {
    }

    public LorlevikAdRequestTargeting(Parcel parcel) {
        int ageValue = parcel.readInt();
        age = ageValue < 0 ? null : ageValue;
        long time = parcel.readLong();
        birthday = time < 0 ? null : new Date(time);
        childDirectedConfigs = parcel.readInt() != 0 ? new ChildDirectedConfigs(parcel) : null;
        String genderName = parcel.readString();
        gender = genderName == null ? null : LorlevikGender.valueOf(genderName);
        userId = parcel.readString();
        int childValue = parcel.readInt();
        childDirected = childValue < 0 ? null : childValue != 0;
        underAgeOfConsent = parcel.readInt() != 0;
    }

    /** Drops the personal data (age, birthday, gender) of a child-directed request. */
    public static void a(LorlevikAdRequestTargeting targeting) {
        targeting.age = null;
        targeting.birthday = null;
        targeting.gender = null;
    }

    /** Tags the request child-directed or not, keeping the age group. */
    public void a(boolean childDirected) {
        this.childDirected = childDirected;
        childDirectedConfigs = new ChildDirectedConfigs(childDirected, f());
    }

    /** Sets the age group the request is rated for, keeping the child-directed tag. */
    public void a(AgeGroup ageGroup) {
        childDirectedConfigs = new ChildDirectedConfigs(ChildDirectedConfigs.b(childDirectedConfigs), ageGroup);
    }

    /** Tags the request under the age of consent or not. */
    public void b(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    /** Age. */
    public Integer a() {
        return age;
    }

    /** Birthday. */
    public Date b() {
        return birthday;
    }

    /** Child-directed settings. */
    public ChildDirectedConfigs c() {
        return childDirectedConfigs;
    }

    /** Gender. */
    public LorlevikGender d() {
        return gender;
    }

    /** Publisher's user id. */
    public String e() {
        return userId;
    }

    /** Age group of the child-directed settings. */
    public AgeGroup f() {
        return ChildDirectedConfigs.a(childDirectedConfigs);
    }

    /** Child-directed treatment, or null when unset. */
    public Boolean g() {
        return childDirected;
    }

    /** Under the age of consent. */
    public boolean h() {
        return underAgeOfConsent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age == null ? -1 : age);
        dest.writeLong(birthday == null ? -1 : birthday.getTime());
        dest.writeInt(childDirectedConfigs == null ? 0 : 1);
        if (childDirectedConfigs != null) {
            childDirectedConfigs.writeToParcel(dest, flags);
        }
        dest.writeString(gender == null ? null : gender.name());
        dest.writeString(userId);
        dest.writeInt(childDirected == null ? -1 : (childDirected ? 1 : 0));
        dest.writeInt(underAgeOfConsent ? 1 : 0);
    }
}
