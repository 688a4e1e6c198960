/*
 * Log event with a category, a name, a property map and an optional source device. The map is
 * copied at construction, so later changes to the caller's map are not seen. Properties can be
 * added afterwards and serialised to a JSON string.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

  public final String category;

  /**
   * イベント名.
   */
  public final String name;

  /** プロパティ名と値のマップ. Value部にはnullが入ることもある. */
  public final Map<String, Object> properties;

  /** イベントの元となったデバイス情報 */
  @Nullable
  public final DeviceInfo2 source;

  /**
   * コンストラクタ.
   *
   * @param category カテゴリ
   * @param name イベント名
   * @param properties コピーされる.
   * @param source 元の情報
   */
  public Event(
      final String category,
      final String name,
      final Map<String, Object> properties,
      @Nullable final DeviceInfo2 source) {
    this.category = category;
    this.name = name;
    // The copy needs a non-null map; a null properties argument throws here.
    this.properties = new HashMap<String, Object>(properties);  // コピー
    this.source = source;
  }

  /**
   * プロパティを設定する.
   *
   * @param key キー
   * @param value 値. nullの場合はJSONObject.NULLを設定する.
   */
  public final void putProperty(final EventParameterKey key, final Object value) {
    if (null == value) {
      // JSONObject.NULL is stored instead of null so the key survives toJsonString, where putOpt
      // drops null values.
      properties.put(key.key, JSONObject.NULL);
    } else {
      properties.put(key.key, value);
    }
  }

  @Override
  public String toString() {
    // Only the name appears, for example "LogEvent[click]".
    StringBuilder sb = new StringBuilder("LogEvent[");
    sb.append(name);
    sb.append("]");
    return sb.toString();
  }

  public String toJsonString() {
    JSONObject json = new JSONObject();
    for (Map.Entry<String, Object> property : properties.entrySet()) {
      try {
        json.putOpt(property.getKey(), property.getValue());
      } catch (JSONException e) {
        // putOptであってもcase NaN or Infinity のthrowはありうる
        // そのケースでは、そのプロパティだけがjsonから漏れる
      }
    }
    return json.toString();
  }

  /**
   * ログ用の広告種別.
   */
  enum LogAdType {
    /**
     * Each ad type carries a short code for logs.
     */
    REWARDED_VIDEO("rv"),
    NATIVE_CUSTOM_RENDERING("ncr")
    ;

    public final String code;

    LogAdType(String code) {
      this.code = code;
    }
  }
}
