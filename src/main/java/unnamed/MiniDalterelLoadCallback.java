/*
 * Handles the JSON result of a list fetch for the activity. On start it shows loading text on the
 * sort label. On success it parses the meta block and the contents array into CardModel entries,
 * binds them to the list view through the card adapter, and starts one image task per card plus
 * one per ad image. Colour tables are parsed only while the activity's config has none. A
 * JSONException shows an error toast and puts the same text on the sort label, while a null result
 * shows only the toast.
 */
package unnamed;

import android.util.Log;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniDalterelLoadCallback implements JsonFetchTask.Listener{

	  public final MiniDalterelActivity activity;

	  public MiniDalterelLoadCallback(MiniDalterelActivity a){
	    this.activity = a;
	  }

	  @Override
	  public void onProgress(int values) {
	  }

	  @Override
	  public void cancel() {
	  }

	  @Override
	  public void onStart() {
	    // The label keeps this loading text until onSuccess replaces it with the server's sort
	    // value or the error text.
	    MiniDalterelActivity.getSortLabel(activity).setText("読み込み中……");
	  }

	  @Override
	  public void onSuccess(JSONObject json) {
	    // A null result means nothing was fetched, so only a toast is shown and the label keeps
	    // its loading text.
	    if(json == null){
	      ColorUtils.showToast(activity,"データを取得できませんでした。");
	      return;
	    }
	    try {
	      JSONObject meta = json.getJSONObject("meta");
	      MiniDalterelActivity.getSortLabel(activity).setText(meta.getString("sort"));

	      // 色の設定がまだない場合のみ取得する
	      if(MiniDalterelActivity.getConfig(activity).adTypeTable == null || MiniDalterelActivity.getConfig(activity).adTypeTable.size() == 0){
	        ArrayList<ArrayList> allTypes = new ArrayList<ArrayList>();

	        JSONObject json_box = meta.getJSONObject("color_codes");

	        // Keys are read as type_0 up to type_(n−1), where n is the key count. For example,
	        // three keys are read as type_0, type_1 and type_2, and a missing key throws
	        // JSONException.
	        int countType = json_box.length();
	        for(int j=0; j<countType; j++){
	          JSONArray array = json_box.getJSONArray("type_"+j);
	          int algLength = array.length();
	          ArrayList<String> type = new ArrayList<String>();
	          for(int s=0; s<algLength; s++){
	            type.add(array.getString(s));
	            Log.d(getClass().getName(),"postExecute :color="+array.getString(s));
	          }
	          allTypes.add(type);
	        }
	        MiniDalterelActivity.getConfig(activity).adTypeTable = allTypes;

	      }

	      // Ad ids and file names are parallel arrays indexed together. If ad_file_names is
	      // shorter than ad_ids, getString throws JSONException.
	      JSONArray img_ids = meta.getJSONArray("ad_ids");
	      JSONArray img_names = meta.getJSONArray("ad_file_names");
	      ArrayList<String> ids = new ArrayList<String>();
	      ArrayList<String> fnames = new ArrayList<String>();
	      for(int p=0; p<img_ids.length(); p++){
	        ids.add(img_ids.getString(p));
	        fnames.add(img_names.getString(p));
	      }

	      JSONArray contents = json.getJSONArray("contents");
	      int count = contents.length();

	      for(int i = 0; i < count; i++){
	        JSONObject content = contents.getJSONObject(i);
	        CardModel card = new CardModel();
	        // The server sends numeric fields as strings, and Integer.parseInt converts them.
	        card.id = Integer.parseInt(content.getString("test_id"));
	        card.title = content.getString("title");
	        card.name = content.getString("name");
	        card.questionCount = Integer.parseInt(content.getString("q_num"));
	        card.designType = content.getString("design_type");
	        card.description = content.getString("description");
	        card.playCount = Integer.parseInt(content.getString("play_count"));
	        card.rateCount = Integer.parseInt(content.getString("rate_count"));
	        card.rateSum = Integer.parseInt(content.getString("rate_sum"));
	        card.bookmarkCount = Integer.parseInt(content.getString("bm_count"));
	        content.getString("created_time");


	        // Only the first card carries the ad id list; the ad image step below reads adItems
	        // from card 0.
	        if(i==0){
	          card.hasAd = true;
	          card.adItems = ids;
	        }

	        // Marks the final card; with 10 contents, that is the card at index 9.
	        if(i==count-1){
	          Log.d(getClass().getName(),"postExecute setLast!");
	          card.isLast=true;
	        }
	        // Cards are appended to the activity's list, so an earlier load's cards stay ahead of
	        // the new ones.
	        MiniDalterelActivity.getCards(activity).add(card);
	      }

	      MiniDalterelActivity.getCardAdapter(activity).items = MiniDalterelActivity.getCards(activity);
	      MiniDalterelActivity.getCardListView(activity).setAdapter(MiniDalterelActivity.getCardAdapter(activity));

	      // Starts one thumbnail task per adapter item, passing position c so the callback can
	      // match the image to its row. The URL joins the image base URL, the design type, "_ic_"
	      // and the question count. No task starts while the network is unavailable.
	      for(int c=0;c<MiniDalterelActivity.getCardAdapter(activity).items.size();c++){
	        if(ColorUtils.isNetworkAvailable(activity)){


	          ImageLoadTask task = new ImageLoadTask(MiniDalterelActivity.getListCallback(activity),c);
	          MiniDalterelActivity.getListTasks(activity).add(task);
	          task.execute(
	              MiniDalterelActivity.getImgDataUrl(activity)+
	                  MiniDalterelActivity.getCards(activity).get(c).designType +
	                  "_ic_"+
	                  MiniDalterelActivity.getCards(activity).get(c).questionCount);


	        }
	      }

	      // テストリストをタップした時の処理
	      MiniDalterelActivity.getCardListView(activity).setOnItemClickListener(new ItemClickHandler(this));

	      // The non-empty check guards the read of card 0's adItems. Each ad image URL uses the
	      // file name at the same index p.
	      if(ColorUtils.isNetworkAvailable(activity) && !MiniDalterelActivity.getCards(activity).isEmpty()){
	        for(int p=0;p<MiniDalterelActivity.getCards(activity).get(0).adItems.size();p++){
	          ImageLoadTask task = new ImageLoadTask(MiniDalterelActivity.getImageCallback(activity),p);
	          MiniDalterelActivity.getImageTasks(activity).add(task);
	          task.execute(activity.getString(R.string.mt_img_data_url)+fnames.get(p));
	        }
	      }
	    } catch (JSONException e) {
	      // Parsing stops at the first bad field. Cards added before that point stay in the list.
	      e.printStackTrace();
	      ColorUtils.showToast(activity,"データを取得できませんでした。");
	      MiniDalterelActivity.getSortLabel(activity).setText("データを取得できませんでした。");
	    }

	  }
	}
