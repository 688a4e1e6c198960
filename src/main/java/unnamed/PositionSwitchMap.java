/*
 * Maps each Placement.Position ordinal to a case number.
 */
package unnamed;

/* Placement.Position の switch 用の対応表 */
public class PositionSwitchMap
{

    /**
     * The array is sized by the enum's value count. LEFT_BOTTOM gets 1, LEFT_TOP gets 2 and
     * RIGHT_TOP gets 3; any other corner keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$Placement$Position = new int[ Placement.Position.values().length ];

    static
    {
        try
        { $SwitchMap$unnamed$Placement$Position[ Placement.Position.LEFT_BOTTOM.ordinal() ] = 1; }
        catch( NoSuchFieldError e ) {}

        try
        { $SwitchMap$unnamed$Placement$Position[ Placement.Position.LEFT_TOP.ordinal() ] = 2; }
        catch( NoSuchFieldError e ) {}

        try
        { $SwitchMap$unnamed$Placement$Position[ Placement.Position.RIGHT_TOP.ordinal() ] = 3; }
        catch( NoSuchFieldError e ) {}
    }

}
