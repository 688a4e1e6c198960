/*
 * Parses a content JSON object into nested lists of questions, answers, rates and details, either
 * from a given JSONObject or from an asset loaded by JsonAssetLoader. Each parser reads keys
 * numbered from 1, looping up to the key count of the object it reads, and when the static
 * formatArgument is non-empty passes every string through String.format with it. A JSONException
 * stops a parser, which returns whatever it had built. formatArgument is read only while parsing,
 * so it must be set before construction.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentsState extends JsonAssetLoader {
    public ArrayList<String> details = new ArrayList();
    public ArrayList<ArrayList<ArrayList<String>>> answers = new ArrayList();
    public ArrayList<ArrayList<ArrayList<Integer>>> rates = new ArrayList();
    public ArrayList<ArrayList<String>> questions = new ArrayList();

    /**
     * Shared by all instances; an empty string turns formatting off, any other value is
     * substituted into every parsed text.
     */
    public static String formatArgument = "";

    /**
     * Reads only the first element of "answers": an object whose keys q1..qN each map to an array
     * whose element j holds keys qi_a(j+1)_(k+1). The result is indexed
     * [question][variant][answer], e.g. answers[0][1][2] comes from key q1_a2_3.
     */
    public final ArrayList<ArrayList<ArrayList<String>>> parseAnswers(JSONObject json) {
        ArrayList<ArrayList<ArrayList<String>>> answers = new ArrayList<>();

        try {
            JSONArray answersArr = json.getJSONArray("answers");
            JSONObject jObj = answersArr.getJSONObject(0);
            // The key count sets the question count, so a key set that is not exactly q1..qN makes
            // the loop ask for a missing key and throw.
            int keyNum = jObj.length();
            Log.d("q_num",""+ keyNum);

            for(int i = 0; i < keyNum; i++) {
                ArrayList<ArrayList<String>> q = new ArrayList<>();
                JSONArray qRandArr = jObj.getJSONArray("q"+ (i + 1));
                int qRandLength = qRandArr.length();
                Log.d("q_rand_num",""+ qRandLength);
                for(int j = 0; j < qRandLength; j++) {
                    ArrayList<String> qRand = new ArrayList<>();
                    JSONObject jAObj = qRandArr.getJSONObject(j);
                    int jAObjLen = jAObj.length();
                    Log.d("ans_num",""+ jAObjLen);

                    for(int k = 0; k < jAObjLen; k++) {
                        String ans = jAObj.getString("q" + (i + 1) + "_a" + (j + 1) + "_" + (k + 1));
                        if(!ContentsState.formatArgument.equals("")) {
                            // Formatting errors are unchecked exceptions and are not caught by the
                            // JSONException handler.
                            ans = String.format(ans, ContentsState.formatArgument);
                        }
                        qRand.add(k, ans);
                    }
                    q.add(qRand);
                }
                answers.add(q);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return answers;
    }

    /**
     * Reads the first element of "details" and collects keys d_1..d_N in order, N being that
     * object's key count.
     */
    public final ArrayList<String> parseDetails(JSONObject json) {
        ArrayList<String> details = new ArrayList<>();

        try {
            JSONArray detailsArr = json.getJSONArray("details");
            JSONObject jObj = detailsArr.getJSONObject(0);
            for(int i = 0; i < jObj.length(); i++) {
                String detail = jObj.getString("d_" + (i + 1));
                if(!ContentsState.formatArgument.equals("")) {
                    detail = String.format(detail, ContentsState.formatArgument);
                }
                details.add(i, detail);
                Log.d("tdm#makeDetailArray", details.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return details;
    }

    /**
     * Unlike the other parsers, walks every element of "questions": element i's keys q(i+1)_(j+1)
     * give that question's strings, e.g. questions[1][0] is key q2_1.
     */
    public final ArrayList<ArrayList<String>> parseQuestions(JSONObject json) {
        ArrayList<ArrayList<String>> questions = new ArrayList<>();

        try {
            JSONArray questionsArr = json.getJSONArray("questions");
            int questionsArrLength = questionsArr.length();

            for(int i = 0; i < questionsArrLength; i++) {
                ArrayList<String> q = new ArrayList<>();
                JSONObject qObj = questionsArr.getJSONObject(i);
                int qObjLength = qObj.length();
                for(int j = 0; j < qObjLength; j++) {
                    String questionStr = qObj.getString("q" + (i + 1) + "_" + (j + 1));
                    if(!formatArgument.equals("")) {
                        questionStr = String.format(questionStr, ContentsState.formatArgument);
                    }
                    q.add(j, questionStr);
                }
                questions.add(q);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return questions;
    }

    /**
     * Same shape and keys as parseAnswers but read from "rates" as ints with no formatting, so
     * rates[i][j][k] lines up with answers[i][j][k].
     */
    public final ArrayList<ArrayList<ArrayList<Integer>>> parseRates(JSONObject json) {
        ArrayList<ArrayList<ArrayList<Integer>>> rates = new ArrayList<>();

        try {
            JSONArray ratesArr = json.getJSONArray("rates");
            JSONObject jObj = ratesArr.getJSONObject(0);
            int keyNum = jObj.length();
            Log.d("q_num",""+ keyNum);

            for(int i = 0; i < keyNum; i++) {
                ArrayList<ArrayList<Integer>> q = new ArrayList<>();
                JSONArray qRandArr = jObj.getJSONArray("q"+ (i + 1));
                int qRandLength = qRandArr.length();
                Log.d("q_rand_num",""+ qRandLength);
                for(int j = 0; j < qRandLength; j++) {
                    ArrayList<Integer> qRand = new ArrayList<>();
                    JSONObject jRObj = qRandArr.getJSONObject(j);
                    int jRObjLen = jRObj.length();
                    Log.d("ans_num",""+ jRObjLen);

                    for(int k = 0; k < jRObjLen; k++) {
                        qRand.add(jRObj.getInt("q" + (i + 1) + "_a" + (j + 1) + "_" + (k + 1)));
                    }
                    q.add(qRand);
                }
                rates.add(q);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rates;
    }

    public ContentsState(JSONObject json) {
        this.questions = parseQuestions(json);
        this.answers = parseAnswers(json);
        this.rates = parseRates(json);
        this.details = parseDetails(json);
    }

    /**
     * The superclass constructor must have loaded this.json before the parsers run on it.
     */
    public ContentsState(String filename, Resources resources) {
        super(filename, resources);
        this.questions = parseQuestions(this.json);
        this.answers = parseAnswers(this.json);
        this.rates = parseRates(this.json);
        this.details = parseDetails(this.json);
    }
}
