/*
 * Display modes for media, each with a stable int code from 0 to 2.
 */
package unnamed;

/**
 * メディアの表示方式を表す列挙型
 */
public enum DisplayPolicy {
    /** 常時使用する */
    ALWAYS(0),
    /** 広告枠が使用可能状態のとき使用する */
    ONLY_WHEN_ENABLED(1),
    /** 広告枠が使用可能状態でないとき使用する */
    ONLY_WHEN_DISABLED(2);

    public final int value;
    DisplayPolicy(int value) {
        this.value = value;
    }
}
