package net.nend.android.internal;

/**
 * A component which has each response attribute.
 */
public interface AdResponse {
    /**
     * Ad type of server response
     */
    public enum AdType {
        /**
         * Is not assigned ad type.
         */
        NONE,

        /**
         * AdView(text/image AD)
         */
        ADVIEW,

        /**
         * WebView(rich AD)
         */
        WEBVIEW,

        /**
         * AppRecommend
         */
        APPTARGETING,

        /**
         * DynamicRetargeting
         */
        DYNAMICRETARGETING
    }

    /**
     * Returns the AdType
     *
     * @return AdType
     */
    public AdType getAdType();

    /**
     * Returns the title.
     *
     * @return title
     */
    public String getTitle();

    /**
     * Returns the description.
     *
     * @return description
     */
    public String getDescription();

    /**
     * Returns the html.
     *
     * @return html
     */
    public String getHtml();

    /**
     * Returns the clickUrl.
     *
     * @return clickUrl
     */
    public String getClickUrl();

    /**
     * Returns the width.
     *
     * @return width
     */
    public int getWidth();

    /**
     * Returns the height.
     *
     * @return height
     */
    public int getHeight();

    /**
     * Returns the refresh interval.
     *
     * @return refresh interval
     */
    public int getRefreshInterval();

    /**
     * Returns the image url.
     *
     * @return imageUrl
     */
    public String getImageUrl();

    /**
     * Returns the icon url.
     *
     * @return iconUrl
     */
    public String getIconUrl();

    /**
     * Returns whether rich.
     *
     * @return rich
     */
    public boolean isRich();
}
