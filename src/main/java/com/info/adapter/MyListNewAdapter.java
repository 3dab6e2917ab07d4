/*
 * Shows a list of images named by file-name strings. Each image is loaded with Picasso from a
 * fixed server folder, by appending its name to the base address. Tapping an image opens
 * ImageViewActivity, passing that same full address in the "imageName" extra.
 */
package com.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.info.traffic.ImageViewActivity;
import com.info.traffic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyListNewAdapter extends BaseAdapter {

    List<String> list;
    Context context;
    LayoutInflater inflater;
    int which=0;

    public MyListNewAdapter(Context context,
                            List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int position) {

        // All items share id 0.
        return 0;
    }

    /**
     * arg0 is final so the click listener can capture it. The file name is looked up in the list
     * when the tap happens, not when the row is built.
     */
    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) {
        inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.helpimage, null);
        ImageView imageview = (ImageView) itemView.findViewById(R.id.imgHelp);

            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,ImageViewActivity.class);
                    intent.putExtra("imageName","http://files-host.example/MaalKhanaFiles/"+ list.get(arg0));
                    context.startActivity(intent);
                }
            });
        Log.e("imgFileadapterpath>>>",""+list.get(arg0));
        Log.e("..............","http://files-host.example/MaalKhanaFiles/"+ list.get(arg0));
        // noimage shows while the image loads and stays after a failure; the empty callbacks do
        // nothing else.
        Picasso.get().load("http://files-host.example/MaalKhanaFiles/"+ list.get(arg0)).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(imageview, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {

            }
        });

        return itemView;
    }
}
