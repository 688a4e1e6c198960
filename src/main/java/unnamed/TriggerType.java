/*
 * Trigger kinds read from integer codes. fromValue maps 0, 1 and 2 to NONE, START and
 * VIEW_THROUGH, and throws JSONException for any other value such as 3.
 */
package unnamed;

import org.json.JSONException;

public enum TriggerType {
    NONE(0),
    START(1),
    VIEW_THROUGH(2);

    public static TriggerType fromValue(int value) throws JSONException {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return START;
            case 2:
                return VIEW_THROUGH;
            default:
                throw new JSONException(StringUtil.concatWithInt("Unsupported type: ", value));
        }
    }

    /**
     * The code is not stored, so fromValue's switch is the only mapping.
     */
    private TriggerType(int value) {
    }
}
