/*
 * A dialog fragment that keeps inflated layouts and found views in a companion ResettableMaps
 * fragment, so later calls with the same id return the stored view instead of inflating or
 * searching again. The companion is looked up by the tag "retainedFragment" plus this fragment's
 * tag, and is created and added when absent. Layouts and views share its viewsByKey map under
 * different prefixes. Both show and the companion's creation fall back to commitAllowingStateLoss
 * when a normal commit throws IllegalStateException.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class RetainedDialogFragment extends DialogFragment {
    /**
     * Key prefixes: id 5 is stored as "retainedLayout5" for a layout and as "retainedView5" for a
     * found view, so the two never collide in the shared map.
     */
    public static String retainedLayoutKey = "retainedLayout";
    public static String retainedViewKey = "retainedView";
    public static String retainedHttpTaskKey = "retainedHttpTaskArray";
    public ResettableMaps retainedFragment;
    public Dialog dialog;

    /**
     * Finds or creates the companion the first time it is needed.
     */
    public ResettableMaps getRetainedFragment() {
        if (this.retainedFragment == null) {
            ensureRetainedFragment();
        }
        return this.retainedFragment;
    }

    /**
     * A new companion is added only when the lookup by tag finds none, so repeated calls reuse one
     * instance.
     */
    public final void ensureRetainedFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        String tag = StringUtil.newBuilderWith("retainedFragment").append(getTag()).toString();
        this.retainedFragment = (ResettableMaps) fragmentManager.findFragmentByTag(tag);
        if (this.retainedFragment == null) {
            this.retainedFragment = new ResettableMaps();
            try {
                FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                beginTransaction.add(this.retainedFragment, tag);
                beginTransaction.commit();
            } catch (IllegalStateException unused) {
                Log.d(getClass().getSimpleName(), "IllegalStateException");
                FragmentTransaction beginTransaction2 = fragmentManager.beginTransaction();
                beginTransaction2.add(this.retainedFragment, tag);
                beginTransaction2.commitAllowingStateLoss();
            }
        }
    }

    public final String layoutKey(int i) {
        return retainedLayoutKey + i;
    }

    public boolean hasLayout(int i) {
        return getRetainedFragment().getView(layoutKey(i)) != null;
    }

    public boolean hasView(int i) {
        return getRetainedView("" + i) != null;
    }

    /**
     * On a hit, returns the stored layout detached from its old parent, so the caller can attach
     * it again. On a miss, inflates without attaching and stores the result under the layout key.
     */
    public View getLayout(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, int i) {
        View view;
        String layoutKey = layoutKey(i);
        if (hasLayout(i)) {
            view = getRetainedFragment().getView(layoutKey(i));
            ViewUtils.removeFromParent(view);
        } else {
            view = layoutInflater.inflate(i, viewGroup, false);
            getRetainedFragment().viewsByKey.put(layoutKey, view);
        }
        return view;
    }

    /**
     * Uses the layout prefix, not the view prefix, so it returns what getLayout stored for this
     * id.
     */
    @Nullable
    public View getViewById(int i) {
        return getRetainedFragment().getView(layoutKey(i));
    }

    @Nullable
    public View getRetainedView(String str) {
        return getRetainedFragment().getView(retainedViewKey + str);
    }

    /**
     * Works like getLayout, but on a miss it searches viewGroup for the id and stores whatever
     * findViewById returns under the view key.
     */
    public View findView(ViewGroup viewGroup, int i) {
        View view;
        if (hasView(i)) {
            view = getRetainedView("" + i);
            ViewUtils.removeFromParent(view);
        } else {
            view = viewGroup.findViewById(i);
            getRetainedFragment().viewsByKey.put(retainedViewKey + i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.dialog = new Dialog(getActivity());
        this.dialog.requestWindowFeature(1);
        ensureRetainedFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds this fragment through its own transaction with the same commit fallback, in place of
     * the base class show.
     */
    @Override
    public void show(FragmentManager fragmentManager, String str) {
        try {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, str);
            beginTransaction.commit();
        } catch (IllegalStateException unused) {
            Log.d(getClass().getSimpleName(), "IllegalStateException");
            FragmentTransaction beginTransaction2 = fragmentManager.beginTransaction();
            beginTransaction2.add(this, str);
            beginTransaction2.commitAllowingStateLoss();
        }
    }

    public void onOrientationChanged(int i) {
        throw null;
    }

    public void onShow(DialogInterface dialogInterface) {
        throw null;
    }
}
