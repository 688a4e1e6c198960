/*
 * Stand-in for the nend SDK's reward item, which no registry serves: the currency name and amount
 * a watched rewarded video grants.
 */
package net.nend.android;

public class NendAdRewardItem {
    public final String currencyName;
    public final int currencyAmount;

    public NendAdRewardItem(String currencyName, int currencyAmount) {
        this.currencyName = currencyName;
        this.currencyAmount = currencyAmount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getCurrencyAmount() {
        return currencyAmount;
    }
}
