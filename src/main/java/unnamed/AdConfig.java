/*
 * Turns string resources read from an Activity into numeric ad settings, URLs and texts kept in
 * public fields, and reads cells of adTypeTable. loadAdSettings first sets orientation and design
 * type. It then converts the type strings of five ad slots into codes, and calls applyAdNetwork
 * for each slot. applyAdNetwork uses that code to choose which network-name resource to read, and
 * stores the resulting network code. The type codes must be set before the applyAdNetwork calls,
 * since those calls branch on them. A field whose string matches nothing keeps its earlier value,
 * which is 0 on a new object.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.lastprojects111.bstest.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 APP用の設定系の場所
 */
public class AdConfig implements Serializable{

  /**
   現在のタイプ
   "type_"の後の数字がadTypeTableのインデックスになる
   */
  public String currentType = "type_0";


  /**
   種類ごとにまとめたテーブル
   */
  public ArrayList<ArrayList>     adTypeTable;

  /**
   横向きならtrue
   縦向きならfalse
   */
  public boolean isLandscape = false;

  /**
   ad_liquid_heightの設定値
   */
  public boolean adLiquidHeight = false;

  public ArrayList<String> labels;
  public String prefix = "";


  /**
   * Set by loadAdSettings: 10 for land_1, and 1 to 3 for port_1 to port_3; any other design string
   * leaves it unchanged.
   */
  public int designType;
  public int adCount        = 0;

  /**
   * Slot type codes: 1 icon, 2 banner, 3 wv. Only the two title slots also accept history (9) and
   * bonus (10).
   */
  public int topAdType      = 0;
  public int bottomAdType   = 0;
  public int playTopAdType      = 0;
  public int playBottomAdType   = 0;
  public int resultBottomAdType = 0;

  /**
   * Network codes written by applyAdNetwork from the slot's type and its network-name resource; 0
   * when nothing matched.
   */
  public int topAdNetwork     = 0;
  public int bottomAdNetwork  = 0;
  public int playBottomAdNetwork = 0;
  public int playTopAdNetwork = 0;
  public int resultBottomAdNetwork = 0;

  public String homeUrl;
  public String chatUrl;
  public String testsListUrl;
  public String marketUrl;
  public String privacyUrl;
  public String shareText;
  public String mailSubject;
  public String questionText;

  public int finished    = 0;
  public int displayIndex   = 0;

  public int firstSlot    = 0;
  public int secondSlot   = 0;
  public int thirdSlot = 0;

  public int minLevel     = 0;
  public int maxLevel     = 0;
  public int selectedIndex     = 0;
  public ArrayList<Integer> weights;

  public String extraPrefixFlag;

  /**
   * 広告設定ロードとかの場所
   * @param activity
   */
  public void loadAdSettings(Activity activity) {
    //画面の模様
    String strDesignType=activity.getResources().getString(R.string.design_type);
    // Any value containing land marks landscape and is never tested against the port values; for
    // example land_2 sets isLandscape but leaves designType untouched.
    if(strDesignType.matches(".*land.*")){
      isLandscape=true;
      if(strDesignType.equals("land_1")){
        designType=10;
      }
    }else if(strDesignType.equals("port_1")){
      designType=1;
    }else if(strDesignType.equals("port_2")){
      designType=2;
    }else if(strDesignType.equals("port_3")){
      designType=3;
    }

    //広告に関してのもろもろ
    String str;
    str = activity.getString(R.string.title_ad_top);
    String str2 = activity.getString(R.string.title_ad_bottom);
    // Comparisons are exact and case-sensitive, so a value such as Banner matches nothing and
    // leaves the code as it was.
    if (str.equals("icon")) {
      topAdType = 1;
    } else if (str.equals("banner")) {
      topAdType = 2;
    } else if (str.equals("wv")) {
      topAdType = 3;
    } else if (str.equals("history")) {
      topAdType = 9;
    }else if (str.equals("bonus")) {
      topAdType = 10;
    }

    if (str2.equals("icon")) {
      bottomAdType = 1;
    } else if (str2.equals("banner")) {
      bottomAdType = 2;
    } else if (str2.equals("wv")) {
      bottomAdType = 3;
    } else if (str2.equals("history")) {
      bottomAdType = 9;
    }else if (str2.equals("bonus")) {
      bottomAdType = 10;
    }

    //他画面系
    str = activity.getString(R.string.play_ad_top);
    str2 = activity.getString(R.string.play_ad_bottom);
    // The play and result slots recognise only icon, banner and wv, so history or bonus here
    // leaves the code at 0 on a fresh object.
    if (str.equals("icon")) {
      playTopAdType = 1;
    } else if (str.equals("banner")) {
      playTopAdType = 2;
    } else if (str.equals("wv")) {
      playTopAdType = 3;
    }

    if (str2.equals("icon")) {
      playBottomAdType = 1;
    } else if (str2.equals("banner")) {
      playBottomAdType = 2;
    } else if (str2.equals("wv")) {
      playBottomAdType = 3;
    }
    str = activity.getString(R.string.result_ad_bottom);
    if (str.equals("icon")) {
      resultBottomAdType = 1;
    } else if (str.equals("banner")) {
      resultBottomAdType = 2;
    } else if (str.equals("wv")) {
      resultBottomAdType = 3;
    }

    /*各枠の広告会社を取得*/
    applyAdNetwork(activity, topAdType, R.string.title_ad_top_icon_type, R.string.title_ad_top_banner_type, R.string.title_ad_top_wv_type, 0);
    // Each call's last argument selects which network field receives the code, from 0 for top to 4
    // for result bottom. A type code of 0, 9 or 10 reaches the default branch and stores network
    // 0.
    applyAdNetwork(activity, bottomAdType, R.string.title_ad_bottom_icon_type, R.string.title_ad_bottom_banner_type, R.string.title_ad_bottom_wv_type, 1);
    applyAdNetwork(activity, playTopAdType, R.string.play_ad_top_icon_type, R.string.play_ad_top_banner_type, R.string.play_ad_top_wv_type, 2);
    applyAdNetwork(activity, playBottomAdType, R.string.play_ad_bottom_icon_type, R.string.play_ad_bottom_banner_type, R.string.play_ad_bottom_wv_type, 3);
    applyAdNetwork(activity, resultBottomAdType, R.string.result_ad_bottom_icon_type, R.string.result_ad_bottom_banner_type, R.string.result_ad_bottom_wv_type, 4);

    //debug_modeは読み込むだけ
    Boolean.parseBoolean(activity.getString(R.string.debug_mode));
    // Boolean.parseBoolean gives true only for true in any letter case; any other text gives
    // false.
    adLiquidHeight = Boolean.parseBoolean(activity.getString(R.string.ad_liquid_height));

    //URL
    homeUrl      = activity.getString(R.string.url_dalterel);
    chatUrl      = activity.getString(R.string.url_chatii);
    testsListUrl  = activity.getString(R.string.url_dalterel_tests);
    privacyUrl    = activity.getString(R.string.webview_privacy_policy_html_path);
    // The store id joins package_domain and package_app_name with a dot; for example com.example
    // and quiz give com.example.quiz.
    marketUrl      = "market://details?id=" + activity.getString(R.string.package_domain) + "." +  activity.getString(R.string.package_app_name);
    shareText      =  "「" + activity.getString(com.socdm.d.adgeneration.R.string.app_name) + "」" +
            "https://play.google.com/store/apps/details?id=" +
            activity.getString(R.string.package_domain) + "." +  activity.getString(R.string.package_app_name) +
            " （診断アプリ一覧：https://diagnosis-apps.example/app） #Sampleの診断";
    // The subject resource is used as a format pattern with the app name as its one argument, so a
    // pattern that asks for more arguments throws.
    mailSubject   = String.format(activity.getString(R.string.mail_dalterel_subject), activity.getString(com.socdm.d.adgeneration.R.string.app_name));
    questionText = activity.getString(R.string.q_no_txt_head) + activity.getString(R.string.q_no_txt_foot);
  }

  public void setLabels(ArrayList<String> labels){
  }

  public void setWeights(ArrayList<Integer> weights){
    this.weights = weights;
  }

  public void setPrefix(String str){
    this.prefix = str;
  }

  /**
   * adType picks which of three resources is read, and each resource kind accepts its own names.
   * The icon resource maps to 1, 2 or 3, banner to 2, 3, 7 or 8, and wv to 5 or 6; anything else
   * maps to 0. pos then picks the field: 0 top, 1 bottom, 2 play top, 3 play bottom, 4 result
   * bottom. Example: adType 2, a banner resource reading dfp and pos 1 set bottomAdNetwork to 8.
   */
  public final void applyAdNetwork(Activity activity, int adType, int icon, int banner, int wv, int pos) {
    int adId;
    switch (adType) {
      case 1:
        String str = activity.getString(icon);
        if (str.equals("ast")) {
          adId = 1;
        } else if (str.equals("nend")) {
          adId = 2;
        } else if (str.equals("imobile")) {
          adId = 3;
        } else {
          adId = 0;
        }
        break;
      case 2:
        String str2 = activity.getString(banner);
        if (str2.equals("nend")) {
          adId = 2;
        } else if (str2.equals("imobile")) {
          adId = 3;
        } else if (str2.equals("geniee")) {
          adId = 7;
        } else if (str2.equals("dfp")) {
          adId = 8;
        } else {
          adId = 0;
        }
        break;
      case 3:
        String str3 = activity.getString(wv);
        if (str3.equals("ast-nt")) {
          adId = 5;
        } else if (str3.equals("own")) {
          adId = 6;
        } else {
          adId = 0;
        }
        break;
      default:
        adId = 0;
        Log.d(AdConfig.class.getName(), "広告会社セット失敗");
        break;
    }

    switch (pos) {
      case 0:
        topAdNetwork = adId;
        break;
      case 1:
        bottomAdNetwork = adId;
        break;
      case 2:
        playTopAdNetwork = adId;
        break;
      case 3:
        playBottomAdNetwork = adId;
        break;
      case 4:
        resultBottomAdNetwork = adId;
        break;
      // A pos outside 0 to 4 only logs, so the computed code is dropped and no field changes.
      default:
        Log.d(AdConfig.class.getName(), "広告会社セット失敗");
        break;
    }
  }


  public int getAdCount(){
    return adCount;
  }


  /**
   *
   * 現在のタイプの行から値を取得する
   * @param state 未使用
   * @param constant_index 取得したい値の列
   * @return 文字列として返す
   */
  public String getTypeEntry(String state, int constant_index){
    // currentType must be a five-character prefix followed by a decimal row number: type_0 gives
    // row 0 and type_12 gives row 12. A non-numeric suffix throws NumberFormatException, and a row
    // beyond the table throws IndexOutOfBoundsException.
    int type    = Integer.parseInt(currentType.substring(5));

    // The cell at constant_index must hold a String, or the cast throws ClassCastException.
    return (String)adTypeTable.get(type).get(constant_index);
  }

}
