/*
 * Stand-in for the nend SDK's user-feature targeting value, which no registry serves: the age,
 * gender and birthday the app passes for targeting, built through Builder.
 */
package net.nend.android;

import androidx.annotation.Nullable;

public class NendAdUserFeature {
    public enum Gender {
        MALE, FEMALE
    }

    public final int age;
    @Nullable
    public final Gender gender;
    public final int birthYear;
    public final int birthMonth;
    public final int birthDay;

    private NendAdUserFeature(Builder builder) {
        this.age = builder.age;
        this.gender = builder.gender;
        this.birthYear = builder.birthYear;
        this.birthMonth = builder.birthMonth;
        this.birthDay = builder.birthDay;
    }

    public static class Builder {
        private int age;
        @Nullable
        private Gender gender;
        private int birthYear;
        private int birthMonth;
        private int birthDay;

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setGender(@Nullable Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder setBirthday(int year, int month, int day) {
            this.birthYear = year;
            this.birthMonth = month;
            this.birthDay = day;
            return this;
        }

        public NendAdUserFeature build() {
            return new NendAdUserFeature(this);
        }
    }
}
