/* The MRAID script an AdColony ad page loads (served by WebViewInterceptor): the page's mraid object. */
var mraid = window.mraid = {
    getVersion: function () { return "2.0"; },
    getState: function () { return "default"; },
    isViewable: function () { return true; }
};
