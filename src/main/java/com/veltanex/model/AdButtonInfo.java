/*
 * Parses an ad button's type, image, position, timing and target from JSON, and maps the numeric
 * codes to enums by ordinal.
 */
package com.veltanex.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AdButtonInfo implements Serializable {
    public enum ButtonPosition {
        UNDEFINED, RIGHT_BOTTOM, LEFT_BOTTOM, LEFT_TOP, RIGHT_TOP
    }
    public enum ButtonType {
        UNDEFINED, TYPE1, TYPE2
    }

    public ButtonType buttonType;
    public String imageUrl;
    public ButtonPosition position;
    public String trackingCode;
    public int after;
    public int target;


    public AdButtonInfo(JSONObject obj) {
        if (obj != null) {
            trackingCode = obj.optString("bc", null);
            try {
                // A missing "btn_type" defaults to 1, which is TYPE1; a code outside 0 to 2 throws
                // on the index and becomes UNDEFINED.
                int btnTypeInt = obj.optInt("btn_type", 1);
                buttonType = ButtonType.values()[btnTypeInt];
            } catch(Exception e) {
                buttonType = ButtonType.UNDEFINED;
            }
            imageUrl = obj.optString("btn_img", null);
            try {
                // A missing "btn_pos" defaults to 1, which is RIGHT_BOTTOM; a code outside 0 to 4,
                // such as 5, falls back to UNDEFINED.
                int position_ = obj.optInt("btn_pos", 1);
                position = ButtonPosition.values()[position_];
            } catch (Exception e) {
                position = ButtonPosition.UNDEFINED;
            }
            // The default of -1 makes hasAfter false, and any value of 0 or more makes it true.
            after = obj.optInt("after", -1);
            target = obj.optInt("to", 0);
        }
    }

    public boolean hasAfter() { return this.after >= 0; }
    public int getAfter() { return this.after; }
    /**
     * Only a "to" value of 1 counts as not in-app; the default 0 and every other value count as
     * in-app.
     */
    public boolean isInApp() { return this.target != 1; }
    public ButtonPosition getPosition() {return this.position;}
    public String getImageUrl() {return this.imageUrl;}
    public ButtonType getButtonType() {return buttonType;}
    public String getTrackingCode() {return trackingCode;}
}
