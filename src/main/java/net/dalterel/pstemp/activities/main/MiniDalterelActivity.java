/*
 * Shows a home screen that lists cards loaded as JSON from a list URL held in string resources.
 * The loading is done by helper callbacks (list, thumbnail, image and detail loaders), each built
 * with this activity. They read and write its state through the static get/set methods. onCreate
 * builds the header, the lists and the callbacks, then starts the list load only when the network
 * is available; offline it only shows a message. onDestroy cancels the list task and every task
 * collected in the three task lists.
 */
package net.dalterel.pstemp.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.base.BaseActivity;

import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AdImageLoadCallback;
import unnamed.CardListAdapter;
import unnamed.CardModel;
import unnamed.ColorUtils;
import unnamed.CustomDialog;
import unnamed.FinishClickListener2;
import unnamed.ImageLoadTask;
import unnamed.JsonFetchTask;
import unnamed.MiniDalterelLoadCallback;
import unnamed.ResultCallback5;
import unnamed.SectionHeaderView;
import unnamed.ThrottledClickListener;
import unnamed.ThumbnailCallback;

public class MiniDalterelActivity extends BaseActivity {
    // 設定
    public AdConfig config;
    // URL
    public String listDataUrl;// 一覧取得API
    public String imgDataUrl;// 画像取得API
    public String contentsDataUrl;// 選択したカードの詳細を読み込みAPI

    // カードのModelクラスを格納するList
    public ArrayList<CardModel> cards;
    // カード一覧View
    public ListView cardListView;
    // カードAdapter
    public CardListAdapter cardAdapter;
    //　カード一覧表示時のUI
    public android.widget.TextView statusText;
    /**
     * Neither statusText nor retryButton is assigned in onCreate; both stay null until
     * setStatusText or setRetryButton stores a view.
     */
    public android.widget.Button retryButton;


    //　カード一覧取得タスク
    public JsonFetchTask listLoadTask;
    // 一覧画像取得時のCallback
    public ImageLoadTask.BitmapLoadListener listCallback;
    // カード詳細読み込み後のJSONクラスのインスタンス
    public JSONObject contentsJson;
    // 画像取得タスクのリスト（カード項目数分）
    public ArrayList<ImageLoadTask> listTasks;
    // 画像取得タスクのリスト（カード項目数分）
    public ArrayList<ImageLoadTask> imageTasks;
    // 画像ダウンロード時のCallbackクラス
    public ImageLoadTask.BitmapLoadListener imageCallback;
    // 詳細取得タスクのリスト（カード項目数分）
    public ArrayList<JsonFetchTask> contentsTasks;
    // ダイアログのインスタンス
    public CustomDialog sortHelper;
    // 一覧のソート種別表示
    public android.widget.TextView sortLabel;
    // 選択されたカード
    public CardModel selectedCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 描画部分
        setContentView(R.layout.mt_activity_home);
        // 値の受け取り
        Intent metadata = this.getIntent();
        // Null when the launching intent carries no "config" extra.
        this.config = (AdConfig)metadata.getSerializableExtra("config");
        // フィールドの初期化
        this.cards = new ArrayList<>();
        // 描画部分と関連クラスの紐づけ
        this.cardListView = findViewById(R.id.card_list_view);
        // The adapter is not attached to cardListView here; other classes reach it through
        // getCardAdapter.
        this.cardAdapter = new CardListAdapter(this);
        // The three task lists start empty, so the loops in onDestroy run safely even when no
        // image or detail load was started.
        this.listTasks = new ArrayList<>();
        this.imageTasks = new ArrayList<>();
        this.contentsTasks = new ArrayList<>();
        this.sortLabel = findViewById(R.id.list_sort);
        // URLの設定
        this.listDataUrl = this.getString(R.string.mt_list_data_url);
        this.imgDataUrl = this.getString(R.string.mt_img_data_url);
        this.contentsDataUrl = this.getString(R.string.mt_contents_data_url);
        // ヘッダーの表示
        SectionHeaderView sectionHeader = new SectionHeaderView(this, onSetThemeColor());
        // INVISIBLE hides the right icon's container but keeps its layout space, so the header
        // keeps its shape.
        View v = ((View)sectionHeader.rightIcon.getParent());
        v.setVisibility(View.INVISIBLE);
        String title = this.getString(R.string.utillib_fa_home);
        sectionHeader.leftIcon.setIcon(title);

        sectionHeader.leftIcon.setLabel("ホーム");
        // ホームボタンのクリック領域
        View clickedView = (View)sectionHeader.leftIcon.getParent();

        // The finish listener is wrapped in ThrottledClickListener together with the header, so
        // the home click goes through that wrapper.
        FinishClickListener2 listener = new FinishClickListener2(this);
        // ホームボタンにクリックリスナーを設定します。
        clickedView.setOnClickListener(new ThrottledClickListener(sectionHeader, listener));
        // ヘッダーを領域に追加します。
        sectionHeader.attachTo((ViewGroup)findViewById(R.id.headerArea));
        // 初期化
        this.imageCallback = new AdImageLoadCallback(this);
        this.listCallback = new ThumbnailCallback(this);
        // The task is built even when offline. onDestroy therefore finds it non-null and cancels
        // it, even if it never ran.
        this.listLoadTask = new JsonFetchTask(new MiniDalterelLoadCallback(this));
        //　接続可能なら一覧を読み込みます
        if(ColorUtils.isNetworkAvailable(this)){
            this.listLoadTask.execute(new String[]{this.listDataUrl});
        }else{
            // Offline, the message appears both as a toast and in the sort label, and no list load
            // is started.
            ColorUtils.showToast(this,"インターネット接続がありません。");
            this.sortLabel.setText("インターネット接続がありません。");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mini_dalterel, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list task is cancelled first, then every task in listTasks, imageTasks and
        // contentsTasks, passing true each time.
        if(this.listLoadTask!=null){
            this.listLoadTask.cancel(true);
        }
        for(int i=0;i<this.listTasks.size();i++){
            this.listTasks.get(i).cancel(true);
        }
        for(int i=0;i<this.imageTasks.size();i++){
            this.imageTasks.get(i).cancel(true);
        }
        for(int i=0;i<this.contentsTasks.size();i++){
            this.contentsTasks.get(i).cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The static getters and setters give the callback classes, which only hold this activity,
     * access to its fields. Each setter returns the value it stored.
     */
    public static ArrayList<CardModel> getCards(MiniDalterelActivity activity) {
        return activity.cards;
    }

    public static CardListAdapter getCardAdapter(MiniDalterelActivity activity) {
        return activity.cardAdapter;
    }

    public static TextView getStatusText(MiniDalterelActivity activity) {
        return activity.statusText;
    }

    public static Button getRetryButton(MiniDalterelActivity activity) {
        return activity.retryButton;
    }

    /**
     * Each call builds a new detail task, so every card tap can have its own task.
     */
    public static JsonFetchTask newCardLoadTask(MiniDalterelActivity activity) {
        return activity.createCardLoadTask();
    }

    public static ArrayList getContentsTasks(MiniDalterelActivity activity) {
        return activity.contentsTasks;
    }

    public static String getContentsDataUrl(MiniDalterelActivity activity) {
        return activity.contentsDataUrl;
    }

    public static ImageLoadTask.BitmapLoadListener getImageCallback(MiniDalterelActivity activity) {
        return activity.imageCallback;
    }

    public static ArrayList getImageTasks(MiniDalterelActivity activity) {
        return activity.imageTasks;
    }

    public static JSONObject getContentsJson(MiniDalterelActivity activity) {
        return activity.contentsJson;
    }

    public static TextView getSortLabel(MiniDalterelActivity activity) {
        return activity.sortLabel;
    }

    public static AdConfig getConfig(MiniDalterelActivity activity) {
        return activity.config;
    }

    public static ListView getCardListView(MiniDalterelActivity activity) {
        return activity.cardListView;
    }

    public static ImageLoadTask.BitmapLoadListener getListCallback(MiniDalterelActivity activity) {
        return activity.listCallback;
    }

    public static ArrayList getListTasks(MiniDalterelActivity activity) {
        return activity.listTasks;
    }

    public static String getImgDataUrl(MiniDalterelActivity activity) {
        return activity.imgDataUrl;
    }

    public static CustomDialog getSortHelper(MiniDalterelActivity activity) {
        return activity.sortHelper;
    }

    public static CardModel getSelectedCard(MiniDalterelActivity activity) {
        return activity.selectedCard;
    }

    public static TextView setStatusText(MiniDalterelActivity activity, TextView statusText) {
        activity.statusText = statusText;
        return statusText;
    }

    public static Button setRetryButton(MiniDalterelActivity activity, Button retryButton) {
        activity.retryButton = retryButton;
        return retryButton;
    }

    public static JSONObject setContentsJson(MiniDalterelActivity activity, JSONObject contentsJson) {
        activity.contentsJson = contentsJson;
        return contentsJson;
    }

    public static CustomDialog setSortHelper(MiniDalterelActivity activity, CustomDialog sortHelper) {
        activity.sortHelper = sortHelper;
        return sortHelper;
    }

    public static CardModel setSelectedCard(MiniDalterelActivity activity, CardModel selectedCard) {
        activity.selectedCard = selectedCard;
        return selectedCard;
    }

    /**
     * カードタップ時の詳細を読み込むタスクを生成します。
     */
    public final JsonFetchTask createCardLoadTask(){
        // The new task is tied to this activity through ResultCallback5 and is not started or
        // recorded here; the caller executes it.
        return new JsonFetchTask(new ResultCallback5(this));
    }
}
