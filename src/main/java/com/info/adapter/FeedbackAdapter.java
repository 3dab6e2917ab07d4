/*
 * Lists FeedbackComplainDto entries with a shortened description and a date-time text on
 * alternately shaded rows, using each entry's getId as its item id. Every call inflates a new
 * feedback_description row.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.FeedbackComplainDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {


    ArrayList<FeedbackComplainDto> list = new ArrayList<>();
    Context context;


    public FeedbackAdapter(Context context, ArrayList<FeedbackComplainDto> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only OutOfMemoryError is caught. It is logged, and whatever convertView holds at that
        // moment is returned, which may be the passed view or null.
        try {

            if (list.size() > 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.feedback_description, null);
                TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
                TextView txtDescription = (TextView) convertView.findViewById(R.id.txtDescription);
                TextView txtDateTime = (TextView) convertView.findViewById(R.id.txtDateTime);


                String des = list.get(position).getDescription();

                // Descriptions over 30 characters are cut to 30 plus four dots, so a 45-character
                // text shows 34 characters; the description must not be null.
                if (des.length() > 30) {
                    des = des.substring(0, 30).toString() + "....";

                }


                txtDescription.setText((des).trim());
                txtDateTime.setText(list.get(position).getDateTime());
                if (position % 2 != 0) {
                    convertView.setBackgroundColor(Color.parseColor("#F4F4F4"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e("Out OF memory Excepiton", e.toString());
        }


        return convertView;
    }
}
