/*
 * Supplies grid cells that pair a label from web with an image resource from Imageid at the same
 * index. The count comes from web, so Imageid must hold at least as many entries. gridItem picks
 * the layout: 1 inflates grid_item_large and any other value inflates grid_single.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.traffic.R;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    private final ArrayList<String> web;
    private final ArrayList<Integer> Imageid;
int gridItem;
public CustomGrid(Context c,ArrayList<String> web,ArrayList<Integer> Imageid,int gridItem) {
        mContext = c;
        this.gridItem=gridItem;
        this.Imageid = Imageid;
        this.web = web;
        }

@Override
public int getCount() {
        return web.size();
        }

@Override
public Object getItem(int position) {
        return web.get(position);
        }

@Override
public long getItemId(int position) {
        return position;
        }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Either inflate call below replaces this placeholder, and a fresh cell is inflated on
        // every call instead of reusing convertView.
        grid = new View(mContext);
        if(gridItem==1) {
            grid = inflater.inflate(R.layout.grid_item_large, null);
        }else {
            grid = inflater.inflate(R.layout.grid_single, null);
        }

        TextView textView = (TextView) grid.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView)grid.findViewById(R.id.grid_image);
        textView.setText(web.get(position));
        imageView.setImageResource(Imageid.get(position));


        return grid;
    }

}
