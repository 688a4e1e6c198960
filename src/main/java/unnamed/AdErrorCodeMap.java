/*
 * Lookup table for switching on ADGErrorCode. Indexed by ordinal, it gives 1, 2 or 3 for
 * EXCEED_LIMIT, NEED_CONNECTION and NO_AD, and 0 for every other code.
 */
package unnamed;

import com.socdm.d.adgeneration.ADGConsts;

// Maps ADGErrorCode ordinals to switch case indexes.
public class AdErrorCodeMap {
    public static final int[] $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode = new int[ADGConsts.ADGErrorCode.values().length];

    static {
        // Each entry is set in its own try, so a constant missing from the ADG library at runtime
        // only leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[ADGConsts.ADGErrorCode.EXCEED_LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[ADGConsts.ADGErrorCode.NEED_CONNECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[ADGConsts.ADGErrorCode.NO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
