/*
 * Three position modes, each carrying a fixed integer code from 1 to 3.
 */
package unnamed;

public enum PositionMode {

    ACCUMULATION(1),

    SUCCESSION(2),

    MOVIE_POSITION(3);

    public final int value;

    //コンストラクタ
    PositionMode(int i) {
        this.value = i;
    }
}
