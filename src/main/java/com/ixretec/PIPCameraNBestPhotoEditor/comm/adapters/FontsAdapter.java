/*
 * Spinner adapter that draws each ItemFont as its name rendered in that font. Both the closed view
 * and the dropdown rows use getCustomView, which inflates item_fonts once per row and reuses it
 * through a tag-held ViewHolder.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixretec.PIPCameraNBestPhotoEditor.R;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.models.ItemFont;
import com.ixretec.PIPCameraNBestPhotoEditor.comm.utility.TextUtility;

import java.util.List;

public class FontsAdapter extends ArrayAdapter<ItemFont> {

    private LayoutInflater mInflater;

    public FontsAdapter(Context context, List<ItemFont> objects) {
        super(context, R.layout.item_fonts, objects);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Reuses convertView when given, taking the cached TextView from its tag instead of calling
     * findViewById again.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        ItemFont item = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.item_fonts, parent, false);
            holder.textView = convertView.findViewById(R.id.font_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the reused view showing its previous font name and typeface.
        if (item != null) {
            holder.textView.setText(item.getFontName());
            // The typeface is loaded through TextUtility from the item's font path each time a row
            // is bound.
            holder.textView.setTypeface(TextUtility.loadTypeface(getContext(), item.getFontPath()));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView textView;

        private ViewHolder() {}
    }
}
