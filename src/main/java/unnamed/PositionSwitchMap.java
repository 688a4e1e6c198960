/*
 * Maps each CornerPlacement.Corner ordinal to a case number.
 */
package unnamed;

/* CornerPlacement.Corner の switch 用の対応表 */
public class PositionSwitchMap
{

    /**
     * The array is sized by the enum's value count. LEFT_BOTTOM gets 1, LEFT_TOP gets 2 and
     * RIGHT_TOP gets 3; any other corner keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$CornerPlacement$Corner = new int[ CornerPlacement.Corner.values().length ];

    static
    {
        try
        { $SwitchMap$unnamed$CornerPlacement$Corner[ CornerPlacement.Corner.LEFT_BOTTOM.ordinal() ] = 1; }
        catch( NoSuchFieldError e ) {}

        try
        { $SwitchMap$unnamed$CornerPlacement$Corner[ CornerPlacement.Corner.LEFT_TOP.ordinal() ] = 2; }
        catch( NoSuchFieldError e ) {}

        try
        { $SwitchMap$unnamed$CornerPlacement$Corner[ CornerPlacement.Corner.RIGHT_TOP.ordinal() ] = 3; }
        catch( NoSuchFieldError e ) {}
    }

}
