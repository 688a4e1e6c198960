package unnamed;

public enum AgeRating {
    UNSPECIFIED(0),
    ALL_AGE(1),
    AGE_13_AND_OVER(2),
    AGE_15_AND_OVER(3),
    AGE_18_AND_OVER(4);

    /**
     * The value of the age rating.
     */
    public final int value;

    AgeRating(int value) {
        this.value = value;
    }
}
