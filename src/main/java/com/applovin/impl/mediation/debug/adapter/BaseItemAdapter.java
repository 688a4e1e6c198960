/*
 * Backs an Android list view with ListItem rows, where each item supplies its own layout, view
 * type and enabled state. getView inflates a row only when no recycled view is offered, caches its
 * title, subtitle and icon views in an ItemViewHolder stored as the view's tag, and rebinds that
 * holder on every call. Clicks come back through the same tag to the abstract onItemClick, which
 * subclasses implement. The adapter reads the public items list on every call, so its contents
 * decide what the list shows.
 */
package com.applovin.impl.mediation.debug.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.impl.mediation.debug.model.ItemViewHolder;
import com.applovin.impl.mediation.debug.model.ListItem;
import jp.lorlevik.mediation.rvapplobin.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter extends BaseAdapter implements View.OnClickListener
{
    public final Context        context;
    public final LayoutInflater inflater;
    public final List<ListItem> items = new ArrayList<>();

    public BaseItemAdapter(final Context context)
    {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    public ListItem getItemAt(final int position)
    {
        return items.get( position );
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // Returning false makes the list consult isEnabled per position, so disabled items are
        // neither clickable nor selectable.
        return false;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return getItemAt( position );
    }

    @Override
    public long getItemId(final int position)
    {
        // The position doubles as the id, so ids shift whenever items are reordered or removed.
        return position;
    }

    @Override
    public int getItemViewType(final int position)
    {
        return getItemAt( position ).getViewType();
    }

    @Override
    public View getView(final int position, final View contentView, final ViewGroup parent)
    {
        final ListItem item = getItemAt( position );

        View convertView = contentView;
        ItemViewHolder holder;

        // The list only hands back a recycled view of the same view type, so a reused view already
        // matches item.getLayoutId().
        if ( convertView == null )
        {
            convertView = inflater.inflate( item.getLayoutId(), parent, false );

            holder = new ItemViewHolder();
            holder.title = (TextView) convertView.findViewById( android.R.id.text1 );
            holder.subtitle = (TextView) convertView.findViewById( android.R.id.text2 );
            holder.icon = (ImageView) convertView.findViewById( R.id.imageView );

            convertView.setTag( holder );
            // The listener is attached once, at inflation; onClick finds the currently bound item
            // through the holder in the tag.
            convertView.setOnClickListener( this );
        }
        else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.bind( item );
        // Reset on every bind, because a recycled view may still carry the previous item's enabled
        // state.
        convertView.setEnabled( item.isEnabled() );

        return convertView;
    }

    @Override
    public int getViewTypeCount()
    {
        return ListItem.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(final int position)
    {
        return getItemAt( position ).isEnabled();
    }

    @Override
    public void onClick(final View v)
    {
        final ItemViewHolder holder = (ItemViewHolder) v.getTag();
        onItemClick( holder.getItem() );
    }

    public abstract void onItemClick(final ListItem item);
}
