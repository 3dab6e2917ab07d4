/*
 * Fills a grid with one cell per GridItems entry, each cell a square image above a text label.
 * getView inflates the cell and sizes its image from the screen width through getDeviceSize. It
 * then hands the item to setCatImages, which starts an asynchronous Picasso load from the
 * CommonUtilities.Dashboard_image_icon prefix plus the item's icon name, and which picks the label
 * text. The adapter keeps the caller's list object itself, so positions index straight into it.
 */
package com.info.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.GridItems;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GridAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * The caller's list, held by reference. It must not be null, because the constructor reads its
     * size for logging.
     */
    private List<GridItems> itemList;
    Context context;

    public GridAdapter(final Context context, final List<GridItems> list) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        itemList = list;
        Log.e(">>>>size", ">>>>" + list.size());
    }


    @Override
    public int getCount() {
        return itemList.size();
    }


    @Override
    public Object getItem(int arg0) {
        return itemList.get(arg0);
    }


    @Override
    public long getItemId(int position) {

        // The position serves as the id, so an item's id changes if the item moves in the list.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        convertView = mInflater.inflate(R.layout.custom, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
        holder.textTitle = (TextView) convertView.findViewById(R.id.grid_item_label);


        final ImageView imgView = holder.imageView;
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // Width and height get the same value, which makes the image square. The ImageView must
        // carry layout params from the inflated layout, or this line throws.
        params.height = params.width = getDeviceSize(context);
        imgView.setLayoutParams(params);


        GridItems items = itemList.get(position);

        setCatImages(position, holder, items.getTitle(), items.getImageId(), items.getIconLogo(),itemList);

        return convertView;
    }


    private void setCatImages(final int position, final ViewHolder holder, final String title, final int id, String img, List<GridItems> list) {


        // The noimage drawable shows while the image loads and stays if the load fails. Both
        // callbacks are empty, so a failure goes no further.
        Picasso.get().load(CommonUtilities.Dashboard_image_icon + img).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(holder.imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

            }
        });

        GridItems items = list.get(position);
        // The label shows the event name when the icon title contains "Event"; otherwise it shows
        // the title passed in. The test is case-sensitive, so "Events" matches but "event" does
        // not.
        if (items.getIconTitle().contains("Common Event") || items.getIconTitle().trim().contains("Event"))
            holder.textTitle.setText(items.getEventName());
        else
            holder.textTitle.setText(title);

    }

    public int getDeviceSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();

        // For example, a 1080-pixel-wide screen gives 1080 / 3 = 360 by integer division, then 360
        // / 100 * 65 = 234, so each side is 234 pixels after the int cast.
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        // 65% of a third of the screen width
        int column_width = (int) ((deviceWidth / 3) / 100.0f * 65.0f);
        return column_width;
    }

    /**
     * Groups one cell's image and label views. getView builds a new holder on every call.
     */
    public static class ViewHolder {


        ImageView imageView;
        TextView textTitle;

    }

}
