package unnamed;

/**
 * アスペクト比計算
 */
public class RatioCalculator {
    /**
     * 横幅を引数として、アスペクト比を返す。
     *
     * @param frameWidth  横幅
     * @param frameHeight 縦幅
     * @return アスペクト比。1.0を超える場合は1.0、幅か高さが0以下の場合は0.0を返す。
     */
    public float ratio(int frameWidth, int frameHeight) {
        if (frameHeight > 0 && frameWidth > 0) {
            float ratio = (float) frameWidth / frameHeight;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            return ratio;
        }

        return 0.0f;
    }
}
