/*
 * Holds references to the views of one ad layout: a root, lists of group and item containers with
 * their texts, a footer and a header text.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class AdLayoutViews {
    public ViewGroup rootLayout;
    public ArrayList<ViewGroup> groupLayouts;
    public ArrayList<ViewGroup> itemLayouts;

    public ViewGroup footerLayout;
    public TextView headerText;


    public ArrayList<TextView> itemTexts;
}
