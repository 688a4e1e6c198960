/*
 * Stand-in for the Lorlevik SDK's (jp.lorlevik.fluctsdk) banner sizes, which no registry serves:
 * the banner sizes the SDK serves, in dp.
 */
package jp.lorlevik.fluctsdk.banner;

public enum LorlevikAdSize {
    SIZE_320X50(320, 50),
    SIZE_300X250(300, 250);

    public final Integer widthInDp;
    public final Integer heightInDp;

    LorlevikAdSize(Integer widthInDp, Integer heightInDp) {
        this.widthInDp = widthInDp;
        this.heightInDp = heightInDp;
    }
}
