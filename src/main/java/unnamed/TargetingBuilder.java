/*
 * Collects ad targeting values into a JSON object, writing each key only when
 * DeviceUtil2.isKeyAllowed accepts it. Setters return this so calls can be chained.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ターゲティング情報を登録するためのクラスです。
 */
public class TargetingBuilder{
    public JSONObject params;

    public TargetingBuilder(){
        new JSONArray();
        this.params = new JSONObject();
    }

    /**
     * 性別を設定
     *
     * @param gender 性別
     * @return TargetingBuilder
     */
    public TargetingBuilder setGender(@NonNull String gender){
        // Gender is stored under adc_gender only when both the gender value and the key pass
        // isKeyAllowed; otherwise params is left unchanged.
        if(DeviceUtil2.isKeyAllowed(gender)){
            if(DeviceUtil2.isKeyAllowed(gender)){
                if(DeviceUtil2.isKeyAllowed("adc_gender")){
                    ColorUtils.putJsonString(this.params, "adc_gender", gender);
                }
            }
        }

        return this;
    }

    /**
     * 年齢を設定
     * @param age 年齢
     * @return TargetingBuilder
     */
    public TargetingBuilder setAge(@IntRange(from = 0, to = 130) int age){
        // The age is widened to double before it is stored. @IntRange is only a lint annotation,
        // so values outside 0–130 are not rejected at runtime.
        double c = age;
        if(DeviceUtil2.isKeyAllowed("adc_age")){
            ColorUtils.putJsonDouble(this.params, "adc_age", c);
        }
        return this;
    }
}
