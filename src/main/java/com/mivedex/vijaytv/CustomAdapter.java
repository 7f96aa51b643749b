/*
 * Supplies ListView rows for a list of DataModel items. It inflates row_item only when no recycled
 * view is passed in, and keeps the row's child views in a ViewHolder stored as the view's tag.
 * Each getView call plays an enter animation whose direction depends on whether the position comes
 * after the last bound one, then writes the item's name.
 */
package com.mivedex.vijaytv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataModel> {

    private ArrayList<DataModel> dataSet;
    Context mContext;


    /**
     * Position of the most recently bound row. It starts at -1 so that the first row, at position
     * 0, counts as moving forward.
     */
    private int lastPosition = -1;

    public CustomAdapter(ArrayList<DataModel> data, Context context) {
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    private static class ViewHolder {
        TextView txtName;
        ImageView info;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.txtName = convertView.findViewById(R.id.name);
            viewHolder.info = convertView.findViewById(R.id.item_info);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For example, after row 5 is bound, binding row 6 uses up_from_bottom and binding row 4
        // uses down_from_top. Binding row 5 again also uses down_from_top, because 5 is not
        // greater than 5.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        viewHolder.txtName.setText(dataModel.getName());

        // The tag holds the row's position; it is rewritten each time a recycled row is bound
        // again.
        viewHolder.info.setTag(position);

        // Return the completed view to render on screen
        return convertView;
    }
}
