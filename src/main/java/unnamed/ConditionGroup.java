/*
 * Builds a tree of boolean targeting conditions from JSON and evaluates it. parse recurses: an
 * object with "conditions" becomes a ConditionGroup that holds its parsed children, while an
 * object with "conditionDetails" becomes a ConditionDetailGroup that parse appends to the parent
 * passed in and then returns as null, so it is added only once. Each detail's result is computed
 * while parsing and stored in a BooleanHolder, so evaluate only combines stored and child results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * コンディショングループ.<br>
 * 下位の条件を含んでいる.
 */
public final class ConditionGroup extends Condition {

    /**
     * Holds nested ConditionGroup and ConditionDetailGroup entries in JSON order, because a detail
     * group is appended inside the recursive call when its object is reached.
     */
    public ArrayList<Condition> children;

    /**
     * JsonオブジェクトからConditionGroupを読み取る.<br>
     * ConditionGroup内にConditonGroup型のJsonを発見するとリカーシブする.<br>
     * ConditionDetailGroupが発見されたら、与えられたConditionGroupの子として詰め込む.
     *
     * @param json 読み取り対象のJson
     * @param comp ConditionDetailGroupを登録する親のコンディショングループ
     * @return コンディショングループの場合は生成したConditionGroup、それ以外はnull
     * @throws RequestException Jsonの形式が誤っている場合
     */
    public static ConditionGroup parse(JSONObject json, ConditionGroup comp) throws RequestException{
        ConditionGroup cg = null;
        try {
            // An object with neither key is ignored and yields null; both kinds need "operator"
            // and "not".
            if (json.has("conditions")){
                // コンディショングループの場合
                cg = new ConditionGroup();
                cg.operator = json.getString("operator");
                cg.negated = json.getBoolean("not");

                JSONArray conditions = json.getJSONArray("conditions");
                for (int i = 0; i < conditions.length(); i++){   // condition群を再帰的に登録していく.
                    ConditionGroup cond = parse(conditions.getJSONObject(i), cg);
                    if (cond != null) {
                        cg.children.add(cond);
                    }
                }
            } else if (json.has("conditionDetails")){
                // コンディション詳細群の場合、親にあたるコンディショングループに登録する.
                ConditionDetailGroup cdg;
                cdg = new ConditionDetailGroup();
                cdg.operator = json.getString("operator");
                cdg.negated = json.getBoolean("not");

                JSONArray conditions = json.getJSONArray("conditionDetails");
                for (int i = 0; i < conditions.length(); i++){   // コンディション詳細を登録していく.
                    // ここでコンディション詳細をパースして生成する.
                    BooleanHolder bhv = new BooleanHolder();
                    JSONObject j2 = conditions.getJSONObject(i);

                    bhv.value = false;
                    Boolean existence = false;

                    // ct 1 checks nm with TargetingHelper.instance.matches, ct 2 with
                    // TargetingHelper.isAllowed; any other ct leaves existence false.
                    switch (j2.getInt("ct")){
                        case 1:
                            existence = TargetingHelper.instance.matches(j2.getString("nm"));
                            break;
                        case 2:
                            existence = TargetingHelper.isAllowed(j2.getString("nm"));
                            break;
                        default:
                            break;
                    }
                    Boolean contain = j2.getBoolean("contain");

                    // True exactly when existence equals contain: true/true and false/false give
                    // true, a mismatch gives false, so an unknown ct with contain false yields
                    // true.
                    bhv.value = (existence && contain == true) || (existence == contain);
                    // action false inverts the result, so true/true with action false stores
                    // false.
                    if (j2.getBoolean("action") == false){
                        bhv.value = !bhv.value;
                    }

                    cdg.details.add(bhv);
                }

                // comp(このコンディションDetailGroupの親となるべきコンディショングループ)にぶち込む.
                comp.children.add(cdg);
                cg = null;
            }
        } catch (JSONException e) {
            // コンテンツの形式が誤っている場合、RequestExceptionをスローする.
            e.getMessage();
            ColorUtils.logForced("Ad targeting condition format error.", "parse");
            // A format error in any nested object reaches the top caller as this RequestException.
            throw new RequestException(AdErrorCode2.RESPONSE);
        }
        return cg;
    }

    /**
     * コンストラクタ
     */
    public ConditionGroup(){
        this.children = new ArrayList<Condition>();
    }

    /**
     * コンディションを評価する.<br>
     * 下位の条件を評価し、その結果と、自分が持つポインタorAndを元に、結果を返す.
     *
     * @return 評価結果
     */
    @Override
    public final Boolean evaluate(){
        List<Boolean> list = new ArrayList<Boolean>();
        // Every child is evaluated in order, with no early stop, before the inherited evaluateList
        // combines the results.
        for (Condition pre : this.children){
            list.add(pre.evaluate());
        }
        return this.evaluateList(list);
    }

}
