/*
 * Feeds a ListView with one row per ShindanEntry, showing its title and subtitle. It reuses
 * inflated rows through a ViewHolder stored as the row's tag. Every row is tinted with textColor,
 * and a New tag is shown only for entries whose sortOrder is 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class MiniShindanAdapter extends BaseAdapter {

    /**
     * Must be set before the list asks for rows, because getCount reads it directly.
     */
    public ArrayList<MiniShindanActivity.ShindanEntry> items;
    public LayoutInflater inflater = null;

    @ColorInt
    public int textColor = Color.RED;

    public MiniShindanAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the entries' shindanId values, not their positions.
        return items.get(position).shindanId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when there is none to recycle, and its holder caches the
        // lookups for reuse.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout._section_mini_shindan_list, null);

            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.categoryView = (TextView) convertView.findViewById(R.id.tvCategory);
            holder.newArrivalTag = convertView.findViewById(R.id.tagNewArrival);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colors and visibility are applied on every call, because a recycled row keeps whatever
        // its previous item set.
        holder.titleView.setTextColor(textColor);
        ViewUtils.setBackgroundColorCompat((View) holder.categoryView.getParent(), textColor);
        ViewUtils.setBackgroundColorCompat((View) holder.newArrivalTag.getParent(), textColor);
        ((TextView) convertView.findViewById(R.id.tvArrowIcon)).setTextColor(textColor);

        holder.titleView.setText(items.get(position).title);
        holder.categoryView.setText(items.get(position).subtitle);

        // 「New」 タグの表示/非表示をアイテムの sortOrder を見て制御する
        int sortOrder = ((MiniShindanActivity.ShindanEntry) ((ListView) parent).getItemAtPosition(position)).sortOrder;
        if (1 != sortOrder) {
            holder.newArrivalTag.setVisibility(View.GONE);
        } else {
            holder.newArrivalTag.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView titleView;
        public TextView categoryView;
        public View newArrivalTag;

        public ViewHolder() {}
    }

}
