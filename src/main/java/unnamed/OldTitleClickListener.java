/*
 * Click listener that takes an OldTitleActivity but stores nothing and does nothing on click.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.deprecated.OldTitleActivity;

public class OldTitleClickListener implements View.OnClickListener{
    public OldTitleClickListener(final OldTitleActivity _activity){
    }

    @Override
    public void onClick(View v) {

    }
}
