/*
 * Lists mini diagnoses fetched from a remote API and starts the one the user picks. onCreate fills
 * requestParams with the app name and fetches the list page for id 0 when the network is
 * available. ShindanListLoader, ShindanTaskListener and ShindanItemClickListener, all created in
 * the constructor, handle the responses and taps through the static helpers. The usual path is: a
 * tap sets selectedShindan, the start dialog is shown, fetchContents loads that entry's contents,
 * and startPlay passes the title, result title, calc type and contents to
 * V2MiniShindanPlayActivity. The theme color is reapplied to the list on every resume.
 */
package net.dalterel.pstemp.activities.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.pstemp.activities.base.BaseHeaderActivity;

import unnamed.AdDialogHelper;
import unnamed.GameSettings;
import unnamed.AlertDialogFragment;
import unnamed.BannerDialogFragment;
import unnamed.DialogCollection;
import unnamed.DialogOwner;
import unnamed.DialogUnitFragment;
import unnamed.FinishClickListener;
import unnamed.MiniShindanDialogListener;
import unnamed.MiniShindanAdapter;
import unnamed.MotifDialogFragment2;
import unnamed.ShindanItemClickListener;
import unnamed.ShindanListLoader;
import unnamed.ShindanTaskListener;
import unnamed.SiteTopAdLoader;

public class MiniShindanActivity extends BaseHeaderActivity {
    // 読み込みタスク
    public GameSettings listTask;
    public GameSettings contentsTask;
    public GameSettings.StringListener listCallback;
    public GameSettings.StringListener contentsCallback;
    /**
     * The first %s is the API host and the second is an id. For example, id 12 with
     * contentsUrlFormat gives a path ending in /app-mini-shindan/contents/12.
     */
    public String listUrlFormat = "%s/app-mini-shindan/list/%s";
    public String contentsUrlFormat = "%s/app-mini-shindan/contents/%s";

    // リクエストパラメータ
    public HashMap<String, String> requestParams = new HashMap<>();

    // 表示系
    public ProgressDialog progressDialog;
    public ListView listView;
    public MiniShindanAdapter adapter;

    // 診断数
    public int diagnosisCount = 0;

    // 広告
    public SiteTopAdLoader adArea;
    public ShindanEntry selectedShindan;
    public String contents;

    public ArrayList<ShindanEntry> shindanList = new ArrayList<>();

    // リストの項目タッチで呼び出されるリスナー
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * The callbacks are built in the constructor, so they already exist when onCreate hands
     * listCallback to the list task.
     */
    public MiniShindanActivity() {
        listCallback = new ShindanListLoader(this);
        contentsCallback = new ShindanTaskListener(this);
        itemClickListener = new ShindanItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        adArea = new SiteTopAdLoader(this, (ViewGroup)findViewById(R.id.scrollAdArea));
        adArea.fetchAdIds();

        initializeHeader();
        //Viewを取得
        listView = (ListView) findViewById(R.id.lvArticle);
        //選択時のドローアブルセット
        listView.setSelector(createThemeColorDefaultButtonDrawable());
        //アダプタを作成
        adapter = new MiniShindanAdapter(this);

        //テーマカラー変更
        adapter.textColor = onSetThemeColor();
        this.requestParams.put("appname", getString(R.string.package_app_name));
        if(needAdxRecBannerPreload()){
            BannerDialogFragment.loadBannerAd(this);
        }
        // 一覧を読み込み
        this.listTask = new GameSettings(this.listCallback
                ,String.format(this.listUrlFormat,"https://shindan-app.example",String.valueOf(0)), 1);
        // Query parameters are added before execute, so the request goes out with appname
        // attached.
        this.listTask.buildQuery(this.requestParams);
        //バックグラウンドで実行
        if(GameSettings.isNetworkAvailable(this)){
            this.listTask.execute();
        }
    }

    @Nullable
    @Override
    public View onCreateHeader() {
        // ラベル付テキストボタン（ホーム）
        LabeledTextViewButton buttonHome = findViewById(R.id.labeledButtonHeaderHome);
        // ヘッダーの高さに合わせてスクロールエリアの位置を変更します。
        this.addHeaderHeightScrollAreaPadding(findViewById(R.id.llHeader), findViewById(R.id.listViewWrap));
        //クリックリスナー登録
        buttonHome.setOnClickListener(new FinishClickListener(this));

        // ヘッダーのViewを返す
        return findViewById(R.id.llHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so adapter and listView already exist when
        // updateThemeColor uses them.
        this.updateThemeColor(this.onSetThemeColor());
    }

    @Override
    public void updateThemeColor(int themeColor) {
        super.updateThemeColor(themeColor);
        adapter.textColor = themeColor;
        // The adapter is notified so rows already on screen are redrawn in the new text color.
        adapter.notifyDataSetChanged();
        listView.setSelector(createThemeColorDefaultButtonDrawable());
    }

    public static ProgressDialog getProgressDialog(MiniShindanActivity activity) {
        return activity.progressDialog;
    }

    public static GameSettings getListTask(MiniShindanActivity activity) {
        return activity.listTask;
    }

    public static void triggerStartDialog(MiniShindanActivity activity) {
        activity.showStartDialog();
    }

    public static HashMap getRequestParams(MiniShindanActivity activity) {
        return activity.requestParams;
    }

    /**
     * 読み込んだ診断内容でプレイ画面を起動する。内容が無い場合はメッセージを表示する。
     */
    public static void startPlay(MiniShindanActivity activity) {
        String contents = activity.contents;
        // Null and empty contents both lead to the toast. Otherwise selectedShindan must be set,
        // because its title, result title and calc type are read for the extras.
        if (contents != null && !"".equals(contents)) {
            Intent intent = new Intent(activity, V2MiniShindanPlayActivity.class);
            intent.putExtra("PlayMode", "miniShindanMode");
            intent.putExtra("title", activity.selectedShindan.title);
            intent.putExtra("ResultTitle", activity.selectedShindan.resultTitle);
            intent.putExtra("CalcType", activity.selectedShindan.calcType);
            intent.putExtra("Contents", activity.contents);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "コンテンツを取得できませんでした", Toast.LENGTH_LONG).show();
        }
    }

    public static int getDiagnosisCount(MiniShindanActivity activity) {
        return activity.diagnosisCount;
    }

    public static ArrayList getShindanList(MiniShindanActivity activity) {
        return activity.shindanList;
    }

    public static MiniShindanAdapter getAdapter(MiniShindanActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(MiniShindanActivity activity) {
        return activity.listView;
    }

    public static AdapterView.OnItemClickListener getItemClickListener(MiniShindanActivity activity) {
        return activity.itemClickListener;
    }

    /**
     * 診断数を知らせるダイアログを表示する。
     */
    public static void showIntroDialog(MiniShindanActivity activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        // Without a dialog collection nothing is shown.
        if (dialogCollection != null) {
            MotifDialogFragment2 dialog = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(dialog, activity.onSetThemeColor());
            AlertDialogFragment.setHeaderTitle(dialog,"お届け診断");
            AlertDialogFragment.setButtonTexts(dialog, new String[] {activity.getString(R.string._common_btn_ok)});
            // The count fills the message, so diagnosisCount 25 reads "（診断数25件）".
            AlertDialogFragment.setMessage(dialog,String.format("診断は定期的に追加されます。（診断数%s件）",
                    String.valueOf(activity.diagnosisCount)));
            // ダイアログオーナーの登録
            dialogCollection.dialogs.put("intoroDialog",dialog);
            // The dialog and its DialogOwner callback go under the same key, which is also the
            // fragment tag used to show it.
            DialogOwner dOwner = new DialogOwner(activity);
            dialogCollection.callbacks.put("intoroDialog",dOwner);
            // ダイアログの表示
            dialog.show(activity.getSupportFragmentManager(),"intoroDialog");
        }
    }

    public static GameSettings getContentsTask(MiniShindanActivity activity) {
        return activity.contentsTask;
    }

    public static ProgressDialog setProgressDialog(MiniShindanActivity activity, ProgressDialog progressDialog) {
        activity.progressDialog = progressDialog;
        return progressDialog;
    }

    public static ShindanEntry setSelectedShindan(MiniShindanActivity activity, ShindanEntry selectedShindan) {
        activity.selectedShindan = selectedShindan;
        return selectedShindan;
    }

    public static boolean requestContents(MiniShindanActivity activity, HashMap params) {
        return activity.fetchContents(params);
    }

    public static int setDiagnosisCount(MiniShindanActivity activity, int diagnosisCount) {
        activity.diagnosisCount = diagnosisCount;
        return diagnosisCount;
    }

    public static String setContents(MiniShindanActivity activity, String contents) {
        activity.contents = contents;
        return contents;
    }

    /**
     * 選択された診断の詳細を読み込むタスクを生成して実行する。
     * @param params　URLパラメータ
     * @return タスクを実行した場合はtrue
     */
    public final boolean fetchContents(HashMap<String, String> params){
        // Needs selectedShindan to be set, since its shindanId forms the URL. The task is created
        // and stored even when the network check then fails.
        this.contentsTask = new GameSettings(this.contentsCallback,
                String.format(this.contentsUrlFormat
                        ,"https://shindan-app.example"
                        ,String.valueOf(this.selectedShindan.shindanId)), 1);
        this.contentsTask.buildQuery(params);
        if(GameSettings.isNetworkAvailable(this)){
            this.contentsTask.execute();
            return true;
        }else{
            // Offline, the task is left unexecuted and false tells the caller no request was sent.
            return false;
        }
    }

    /**
     * Shows the start dialog with the selected entry's title and the banner value for the start
     * dialog. MiniShindanDialogListener handles the buttons.
     */
    public final void showStartDialog(){
        // 広告付きダイアログのヘルパークラスのインスタンスを取得
        AdDialogHelper helper = new AdDialogHelper(this, this.onSetThemeColor());
        MiniShindanDialogListener listener = new MiniShindanDialogListener(this);
        // コントロール種別で画面に広告覧を追加
        helper.showAdByType(listener,
                MiniShindanActivity.this.selectedShindan.title,
                getBannerAdValue("banner_home_300_200_start_dialog"));
    }

    // APIから取得したデータを格納するクラス
    public class ShindanEntry {
        /**
         * Fills the second %s of contentsUrlFormat in fetchContents.
         */
        public int shindanId;
        public String title;
        public String resultTitle;
        public String subtitle;
        /**
         * Passed on unchanged as the "CalcType" extra by startPlay.
         */
        public int calcType;
        public int sortOrder;

        public ShindanEntry(int shindanId,
                            String title,
                            String category,
                            String resultTitle,
                            String subtitle,
                            int calcType,
                            int sortOrder,
                            String comment) {
            this.shindanId = shindanId;
            this.title = title;
            this.resultTitle = resultTitle;
            this.subtitle = subtitle;
            this.calcType = calcType;
            this.sortOrder = sortOrder;
        }
    }
}
