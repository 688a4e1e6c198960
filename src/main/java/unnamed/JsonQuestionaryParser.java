/*
 * Loads a questionnaire JSON, from an asset file or a given object, and parseAll turns it into
 * nested lists of question texts, answer texts, integer rates and detail texts. Keys are built
 * from 1-based positions, and loop bounds come from each JSON object's key count. Finally cards
 * pairs every question text with its answer list and rate list as QuestionData; parseAll must run
 * before any list field is read.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonQuestionaryParser {
	
	public JSONObject jsonobj;	// 解析対象のjsonObject.
	/**
	 * When non-empty, every question, answer and detail string, but not the rates, goes through
	 * String.format with this as its only argument, so "%s points" with "ten" becomes "ten
	 * points"; when empty, strings are kept as they are.
	 */
	public String formatArgument = ""; // テキストフォーマットの際に利用する引数
	
	public ArrayList<ArrayList<String>> questions;
	public ArrayList<ArrayList<ArrayList<String>>> answers;
	public ArrayList<ArrayList<ArrayList<Integer>>> rates;
	public ArrayList<String> details;
	public ArrayList<ArrayList<QuestionData>> cards;

	public JsonQuestionaryParser(Activity activity, String fileName) {
		InputStream is;
		JSONObject jsonObj = null;
		try {
			is = activity.getResources().getAssets().open(fileName);
			StringBuilder builder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String string;
			// Lines are joined without separators, so line breaks in the file are dropped.
			while ((string = reader.readLine()) != null){
				builder.append(string);
			}
			reader.close();
			jsonObj = new JSONObject(builder.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		} catch (JSONException e){
			e.printStackTrace();
		}
		// On any read or parse failure the stack trace is printed and jsonobj stays null; parseAll
		// then throws NullPointerException.
		jsonobj = jsonObj;
	}
	
	public JsonQuestionaryParser(@NonNull JSONObject object) {
		this.jsonobj = object;
	}
	
	public void parseAll(){
		
		JSONObject jsonObj = jsonobj;
		ArrayList<ArrayList<String>> questions = new ArrayList<ArrayList<String>>();
		try{
			JSONArray jsonAry = jsonObj.getJSONArray("questions");
			int qlength = jsonAry.length();	//問題数
			for(int i = 0; i < qlength; i++){
				ArrayList<String> question = new ArrayList<String>();
				JSONObject qtemp = jsonAry.getJSONObject(i);
				// The key count sets the loop bound, so object i must hold exactly "q{i+1}_1" to
				// "q{i+1}_n"; any extra key makes a lookup miss and throws.
				int qlength2 = qtemp.length();
				for(int k = 0; k < qlength2; k++){
					String temp = qtemp.getString("q" + (i+1) + "_" + (k+1));
					if(!formatArgument.equals("")) {
						temp = String.format(temp,formatArgument);
					}
					question.add(k,temp);
				}
				questions.add(question);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		//取った問題文をクラスにセット
		this.questions = questions;
		
		ArrayList<ArrayList<ArrayList<String>>> answers = new ArrayList<ArrayList<ArrayList<String>>>();
		try{
			JSONArray jsonAry = jsonObj.getJSONArray("answers");
			// Only the first element of "answers" is read: one object keyed "q1" to "qN", one
			// array per question group.
			JSONObject qtemp = jsonAry.getJSONObject(0);

			int qlength = qtemp.length();
			AppLog.debug(this, "qNum=" + qlength);
			//問題の個数分ループ
			for(int i = 0; i < qlength; i++){
				
				ArrayList<ArrayList<String>> question = new ArrayList<ArrayList<String>>();
				JSONArray atemp = qtemp.getJSONArray("q" + (i+1));
				int qRandNum = atemp.length();	// ランダムな回答の個数
				AppLog.debug(this, "qRandNum=" + qRandNum);
				
				//ランダムな回答の個数分ループ
				for(int k = 0; k < qRandNum; k++){
					
					ArrayList<String> answer = new ArrayList<String>();
					JSONObject ansObj = atemp.getJSONObject(k);

					int ansNum = ansObj.length();
					AppLog.debug(this, "ansNum=" + ansNum);
					//回答の個数分ループ
					for(int j = 0; j < ansNum; j++){
						// For example, group 1, variant 2, answer 3 reads "q1_a2_3" into
						// answers.get(0).get(1).get(2).
						String temp = ansObj.getString("q" + (i+1) + "_a" + (k+1) + "_" + (j+1));
						if(!formatArgument.equals("")){
							temp = String.format(temp,formatArgument);
						}
						answer.add(temp);
					}
					question.add(answer);
				}
				answers.add(question);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		//取った回答をクラスにセット
		this.answers = answers;

		ArrayList<ArrayList<ArrayList<Integer>>> rates = new ArrayList<ArrayList<ArrayList<Integer>>>();
		try{
			// Rates follow the answers layout exactly, with integer values under the same keys.
			JSONArray jsonAry = jsonObj.getJSONArray("rates");
			JSONObject qtemp = jsonAry.getJSONObject(0);

			int qlength = qtemp.length();
			AppLog.debug(this, "qNum=" + qlength);
			//問題の個数分ループ
			for(int i = 0; i < qlength; i++){
				
				ArrayList<ArrayList<Integer>> question = new ArrayList<ArrayList<Integer>>();
				JSONArray atemp = qtemp.getJSONArray("q" + (i+1));
				int qRandNum = atemp.length();	// ランダムな回答の個数
				AppLog.debug(this, "qRandNum=" + qRandNum);
				
				//ランダムな回答の個数分ループ
				for(int k = 0; k < qRandNum; k++){
					
					ArrayList<Integer> rate = new ArrayList<Integer>();
					JSONObject rateObj = atemp.getJSONObject(k);

					int ansNum = rateObj.length();
					AppLog.debug(this, "ansNum=" + ansNum);
					//回答の個数分ループ
					for(int j = 0; j < ansNum; j++){
						int temp = rateObj.getInt("q" + (i+1) + "_a" + (k+1) + "_" + (j+1));
						rate.add(temp);
					}
					question.add(rate);
				}
				rates.add(question);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		//取った配点をクラスにセット
		this.rates = rates;
		
		ArrayList<String> details = new ArrayList<String>();
		try{
			JSONArray jsonAry = jsonObj.getJSONArray("details");
			// Also reads only the first array element, with keys "d_1" to "d_n".
			JSONObject qtemp = jsonAry.getJSONObject(0);
			
			int qlength = qtemp.length();
			for(int i = 0; i < qlength; i++){
				String temp = qtemp.getString("d_" + (i+1));
				if(!formatArgument.equals("")){
					temp = String.format(temp, formatArgument);
				}
				details.add(i,temp);
				AppLog.debug(this, "detail="+temp);
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		this.details = details;
		//	cardsに実際に読み出す値をセット.
		ArrayList<ArrayList<QuestionData>> cards = new ArrayList<ArrayList<QuestionData>>();
		
		int length = this.questions.size();
		try {
			for (int i = 0; i < length; i++) {
				ArrayList<QuestionData> temp = new ArrayList<QuestionData>();
				
				int datalength = this.questions.get(i).size();
				// The q-th text of group i is paired with the q-th answer and rate lists under
				// "q{i+1}"; three texts but two answer variants throws below.
				for (int q = 0; q < datalength; q++) {
					temp.add(new QuestionData(this.questions.get(i).get(q),
							this.answers.get(i).get(q), this.rates.get(i).get(q)));
				}
				cards.add(temp);
			}
		} catch (IndexOutOfBoundsException e) {
			AppLog.warn(this, "回答・配点リストサイズの不一致.");
			this.cards = null;
			return;
		}
		this.cards = cards;
	}

}
