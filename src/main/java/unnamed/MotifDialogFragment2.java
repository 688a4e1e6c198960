/*
 * Alert dialog fragment whose content area is the motif contents layout, inflated without a
 * parent; the area parameters are not used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

public class MotifDialogFragment2 extends AlertDialogFragment {

    @Override
    public @Nullable View createContentAreaView(LayoutInflater inflater, DialogUnitFragment.DialogAreas params) {
        return getLayout(inflater, null, R.layout.layout_motif_dialog_contents);
    }

}
