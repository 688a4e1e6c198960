/*
 * Lists age bands with a string key and an age number; the under-13 band stores 12.
 */
package unnamed;

public enum AgeGroup {

    FOR_EVERYONE("for_everyone", 0),

    // 13歳未満
    LESS_THAN_THIRTEEN("less_than_13", 12),

    // 15歳未満
    LESS_THAN_FIFTEEN("less_than_15", 14);

    public final String key;
    public final int minAge;

    AgeGroup(String key, int minAge) {
        this.key = key;
        this.minAge = minAge;
    }
}
