/*
 * Holds one banner's settings from an ad server response: refresh cycle, browser type, wrapped
 * HTML and blank detection, plus mediation details read from marker strings inside the HTML.
 * parseList turns the JSON ads array into a list of these and reuses earlier entries by position.
 * Because entries are reused, configure must reset every derived field each time it runs.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAd {
	public BrowserType network;
	public String html;
	public boolean detectBlank;
	public int cycle;
	
	//mediation options
	public int tagType; // 0: normal, 1: ydn, 2: mediation
	public String mediationClass;
	public String mediationParameter;
	public String mediationLabel;
	
	public int mediationType; // 0: normal, 3: admob
	
	public BannerAd(int cycle, int browserType, String html, boolean detectBlank) {
		this.mediationClass = "";
		this.mediationParameter = "";
		this.mediationLabel = "";
		this.tagType = 0;
		this.mediationType = 0;
		
		configure(cycle, browserType, html, detectBlank);
	}
	
	public final void configure(int cycle, int browserType, String html, boolean detectBlank) {

		// Cycle is clamped in seconds and then stored in milliseconds. Negatives become 0, 1 to 14
		// become 15, and values above 120 become 120. So 5 gives 15000, 200 gives 120000, and 0
		// stays 0.
		if (cycle < 0) {
            cycle = 0;
        } else if (cycle > 0 && cycle < 15) {
            // 15秒未満は15秒にする
            cycle = 15;
        } else if (cycle > 120) {
            // 120秒超えたら120秒にする
            cycle = 120;
        }

        if (cycle > 0) {
            this.cycle = cycle * 1000;
        } else {
            this.cycle = 0;
        }
		
		network = parseBrowser(browserType);
		
		this.html = html;
        this.detectBlank = detectBlank;
        // These are cleared again because a reused instance would otherwise keep the previous
        // tag's mediation values.
        this.mediationClass = "";
		this.mediationParameter = "";
		this.mediationLabel = "";
		this.tagType = 0;
		this.mediationType = 0;
		
		int posEx = html.indexOf("geniee_sdk_tagtype_");
		if(posEx == -1) return;
		
		//check ydn tag
		posEx = html.indexOf("geniee_sdk_tagtype_ydn", posEx);
		// A ydn marker found at or after the common prefix wins over mediation and ends parsing.
		if(posEx != -1) {
			this.tagType = 1;
			this.mediationType = 0;
			return;
		}
		
		// posEx is -1 here, and String.indexOf treats a negative start as 0, so the whole HTML is
		// searched.
		posEx = html.indexOf("geniee_sdk_tagtype_mediation", posEx);
		if(posEx == -1) return;
		
		String[] data = html.split("geniee_sdk_tagtype_mediation");
		
		String json;
		JSONObject jObject = null;
		// The JSON must sit between the first and second mediation markers. With a single marker,
		// split gives at most two pieces and mediation stays off.
		if (data.length > 2) {
			json = data[1];
			try {
				json = URLDecoder.decode(json, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.w("GNBanner", "error: urldecode mediation json!");
				json = null;
			}
			
			try {
				jObject = new JSONObject(json);		
			} catch (JSONException e) {
				Log.w("GNBanner", "error: new mediation json object!");
			}
			
			// A missing key only leaves its field empty, but any parsed object sets tagType 2.
			// Only the exact AdMob adapter class name sets mediationType 3.
			if(jObject != null) {
				try {
					this.mediationClass = jObject.getString("class");
				}
				catch (JSONException e) {
				}
				try {
					this.mediationParameter = jObject.getString("parameter");
				}
				catch (JSONException e) {
				}
				try {
					this.mediationLabel = jObject.getString("label");
				}
				catch (JSONException e) {
				}				
				
				this.tagType = 2;
				if(this.mediationClass.equals("jp.co.geniee.gnadsdk.mediation.GNAdMediationAdmobAdapter")) {
					this.mediationType = 3;
				}
				else {
					this.mediationType = 0;
				}
			}
			
		}
	}

	/**
	 * Returns the first BrowserType whose browserType matches, or EXTERNAL when none does.
	 */
	private BrowserType parseBrowser(int browserType) {
		BrowserType result = BrowserType.EXTERNAL;
		
        for (BrowserType e : BrowserType.values()) {
            if (e.browserType == browserType) {
                result = e;
                break;
            }
        }
        
        return result;
	}

	public static ArrayList<BannerAd> parseList(String jsonResponse, ArrayList<BannerAd> previousList) throws BannerException {
	
		// The caller's list is updated in place and returned.
		ArrayList<BannerAd> banners = previousList;
		
		JSONObject json;
		JSONArray bannerArray;
		JSONObject bannerInfo;
		
		int bannerCount;
		BannerAd ad;
		String html;
		
		try {
			json = new JSONObject(jsonResponse);
			bannerArray = json.getJSONArray("ads");
		} catch (JSONException e) {
			throw new BannerException(BannerException.ErrorCode.INVALID_BANNER_DATA, e);
		}

		bannerCount = bannerArray.length();
        // An empty ads array throws before the previous list is touched.
        if (bannerCount < 1) {
            throw new BannerException(BannerException.ErrorCode.BANNER_EMPTY);
        }
        
		int previousCount = banners.size();
		
		try {
			// Bannerの取得
	        for (int i = 0; i < bannerCount; ++i,
	                bannerInfo = null, html = null, ad = null) {

	            // Each js_tag is URL-decoded as UTF-8 and wrapped in a full-height, margin-free
	            // page; %% escapes the percent signs for String.format.
	            bannerInfo = bannerArray.getJSONObject(i);
	            // bannerのタグを取得
	            html = String.format("<html><head><style type=\"text/css\">" +
	            					"html, body{height: 100%%;} " +
	                                "body{padding: 0px; margin: 0px;}" +
	                                "img{width:100%%; height: auto;} </style>" +
	                                "</head><body>%s</body></html>"
	                   ,
	                   URLDecoder.decode(
	                           bannerInfo.getString("js_tag"), "UTF-8")
	                   );
	            
	            int cycle = bannerInfo.getInt("cycle");
                int browserType = bannerInfo.getInt("browser_type");
                boolean detectBlank = bannerInfo.getBoolean("detectblank");
                
                // Positions already in the list are reconfigured in place, and positions past its
                // end get new objects appended.
                if(i < previousCount) {
                	banners.get(i).configure(cycle,
                			browserType,
                			html,
                			detectBlank);
                }
                else {
                	ad = new BannerAd(cycle,
                			browserType,
                			html,
                			detectBlank);
		            
                	banners.add(ad);
                }
	        }
	        
	        // 余剰の無効データは削除
	        for (int index = previousCount; index > bannerCount; --index) {
				// Surplus entries go from the end: with 5 previous and 3 new, indexes 4 and then 3
				// are removed, leaving 3.
				banners.remove(index-1);
			}
	        
		} catch (JSONException e) {
			// A failure partway through leaves the entries already processed updated.
			throw new BannerException(BannerException.ErrorCode.INVALID_BANNER_DATA, e);
		} catch (UnsupportedEncodingException e) {
            throw new BannerException(
                    BannerException.ErrorCode.INVALID_BANNER_DATA, e);
        }
        return banners;
	}
	
	public int getMediationType(){
		return this.mediationType;
	}
}
