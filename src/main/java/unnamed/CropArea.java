/*
 * Describes one crop area: a file, a shape type, a corner, an order and an enabled flag. The
 * constructor turns its integer codes into enum values by ordinal.
 */
package unnamed;

import java.io.File;

public class CropArea
{
    public enum Corner
    {
        UNDEFINED,
        RIGHT_BOTTOM,
        LEFT_BOTTOM,
        LEFT_TOP,
        RIGHT_TOP
    }

    public enum ShapeType
    {
        UNDEFINED,
        TYPE1,
        TYPE2
    }

    public File file;
    public ShapeType shapeType;
    public Corner corner;
    public int order;
    public boolean enabled;
    /** Whether skipping shows the end card (with a connection) instead of closing the ad. */
    public boolean endCardOnSkip;

    public CropArea(File file, int shapeType, int corner, int order, boolean enabled)
    {
        this.file = file;
        try
        {
            // The code is taken as an ordinal: 2 gives TYPE2, while a negative or too large code
            // such as 5 throws and falls back to UNDEFINED.
            this.shapeType = ShapeType.values()[shapeType];
        }
        catch( Exception e )
        {
            this.shapeType = ShapeType.UNDEFINED;
        }
        try
        {
            // Ordinal 0 maps to UNDEFINED, but an out-of-range code such as 7 falls back to
            // RIGHT_BOTTOM instead.
            this.corner = Corner.values()[corner];
        }
        catch( Exception e )
        {
            this.corner = Corner.RIGHT_BOTTOM;
        }
        this.order = order;
        this.enabled = enabled;
    }

    public boolean isValid()
    {
        // Only the order is checked; a negative order makes the area invalid whatever its file,
        // shape or corner.
        if( order<0 )return false;
        return true;
    }
}
