/*
 * Enum of four plain constants with no fields; its private constructor adds nothing.
 */
package unnamed;

public enum MoatStatus {
    UNSPECIFIED,
    NO_MOAT_SDK,
    EXISTS_BUT_DISABLED,
    EXISTS_AND_ENABLED;

    private MoatStatus() {
    }
}
