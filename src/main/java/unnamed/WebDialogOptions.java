/*
 * DialogParams of a web view dialog: the page to show, the page shown instead when offline or
 * when there is no primary page, whether JavaScript runs, and the height-to-width ratio of the
 * web view (0 for a fixed share of the dialog height).
 */
package unnamed;

public class WebDialogOptions extends DialogParams {
    public String url = "";
    public String alternativeUrl = "";
    public boolean useJavaScript = false;
    public float aspectRatio = 0f;
}
