/*
 * Shows the result as a chart drawn by a JavaScript page in a WebView. The selected rates are
 * folded into five values that range upward from 20. Once the page has loaded, those values go
 * into the page's showGraph function. The result screen also gets a button that saves the chart
 * area as an image, and the rates are stored in shared preferences.
 */
package net.dalterel.pstemp.activities.base;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.labeledview.LabeledLayoutButton;
import net.dalterel.labeledview.LabeledTextView;

import org.json.JSONArray;
import org.json.JSONException;

public class BaseChartResultActivity extends BaseResultActivity {
    public final String GRAPH_URL = "file:///android_asset/chart/chart.html";

    /**
     * Holds the five chart values until the page finishes loading. Only then can showGraph be
     * called.
     */
    private class GraphWebViewClient extends WebViewClient {
        public ArrayList<Integer> params;

        public GraphWebViewClient(ArrayList<Integer> params) {
            super();
            this.params = params;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // KitKat and later run the script through evaluateJavascript. Older versions load
                // it as a javascript: URL. Both calls pass exactly params 0 to 4, and
                // rateArrToParamArr always gives five.
                view.evaluateJavascript(String.format("javascript:showGraph(%s,%s,%s,%s,%s)", params.get(0), params.get(1), params.get(2), params.get(3), params.get(4)), null);
            } else {
                view.loadUrl(String.format("javascript:showGraph(%s,%s,%s,%s,%s)", params.get(0), params.get(1), params.get(2), params.get(3), params.get(4)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * JavaScript must be on for showGraph to run. The client is set before loadUrl so it sees
     * onPageFinished for the chart page. The view uses a software layer.
     */
    public void roadWebView(WebView webview) {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        ArrayList<Integer> rates = getSelectedRates();
        ArrayList<Integer> params = rateArrToParamArr(rates);
        GraphWebViewClient gwvc = new GraphWebViewClient(params);
        webview.setWebViewClient(gwvc);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.loadUrl(GRAPH_URL);
    }

    @Override
    public void initSaveResultAsImage() {

        initSaveResultViewAsImage();
        initSaveResultDetailAsImage();

        // The button saves resultGraphArea, the area around the chart, rather than the area that
        // holds the button.
        View syncArea = findViewById(getViewId("resultGraphArea"));
        View saveGraphArea = findViewById(getViewId("saveGraphArea"));
        LabeledLayoutButton saveGraphAreaAsImage = (LabeledLayoutButton) saveGraphArea.findViewById(getViewId("btnSave"));

        LabeledTextView saveSrcView = (LabeledTextView) saveGraphAreaAsImage.findViewById(R.id.labeledView);
        TextView tvSaveSrcView = saveSrcView.getTextView();
        tvSaveSrcView.setText("チャートを画像として保存♪");
        saveGraphAreaAsImage.setOnClickListener(getSaveAsImageListener(syncArea));

        updateSaveButtonColor("saveGraphArea");
    }

    @Override
    public void showResultView() {
        ViewGroup resultExtraWrap = (ViewGroup) findViewById(R.id.resultExtraWrap);

        WebView wvGraph = (WebView) findViewById(getViewId("wvGraph"));
        roadWebView(wvGraph);

        // The extra area is shown at once, without waiting for the chart page to load.
        resultExtraWrap.setVisibility(View.VISIBLE);
    }

    @Override
    public void startResultAnimation() {
        super.startResultAnimation();
    }

    @Override
    public void saveResultData() {
        super.saveResultData();
        // Stores the selected rates as a JSON array string under "rates" in the ResultData
        // preferences, written synchronously with commit.
        SharedPreferences prefs = getSharedPreferences("ResultData", MODE_PRIVATE);

        ArrayList<Integer> rates = getSelectedRates();
        JSONArray jarr = new JSONArray();
        for (int i = 0, len = rates.size(); i < len; i++) {
            try {
                jarr.put(i, rates.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        prefs.edit().putString("rates", jarr.toString()).commit();
    }

    // Sums the rates into five chart values, each starting at 20 and scaled by up to 80
    static public ArrayList<Integer> rateArrToParamArr(ArrayList<Integer> rates) {
        ArrayList<Integer> params = new ArrayList<>();
        params.add(0, 20);
        params.add(1, 20);
        params.add(2, 20);
        params.add(3, 20);
        params.add(4, 20);
        int ratesLen = rates.size();
        int paramLen = params.size();
        float resultDevider = (float) ratesLen / paramLen * 2; // フルスコア
        float graphLen = 100 - 20;

        for (int i = 0; i < ratesLen; i++) {
            int paramIndex = i % 5;
            int rate = rates.get(i);
            int val = Math.round(rate / resultDevider * graphLen);
            int param = params.get(paramIndex);
            params.set(paramIndex, param + val);
        }
        return params;
    }


}
