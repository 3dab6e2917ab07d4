/*
 * Shows image records as rows with a shortened description, an optional bitmap and a date and time
 * stamp, inflating a new row for each position. Item ids come from each record's id.
 */
package com.info.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.ImageDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class ComplaintAdapter extends BaseAdapter {

    ArrayList<ImageDto> list= new ArrayList<ImageDto>();
    Context context;
    public ComplaintAdapter(Context context,
                      ArrayList<ImageDto> arrImage) {
        this.list=arrImage;
        this.context=context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        // An OutOfMemoryError is only logged; the method then returns whatever view was set,
        // either the partly filled new row or the original convertView, which may be null.
        try {
            if(list.size()>0) {


                view = LayoutInflater.from(context).inflate(R.layout.complaint_adapter, null);
                TextView txtMsg=(TextView)view.findViewById(R.id.txtMsg);
                ImageView imgNews=(ImageView)view.findViewById(R.id.imgNews);
                TextView txtMsgDate=(TextView)view.findViewById(R.id.txtMsgDate);
                String description="";
                // Descriptions over 30 characters are cut to their first 30 plus "....", e.g. a
                // 45-character text shows 34 characters; one of exactly 30 is shown whole.
                if(list.get(position).getDescription().length()>30)
                {
                    description = list.get(position).getDescription().substring(0, 30).toString() +"....";
                }
                else{
                    description=list.get(position).getDescription();
                }
                txtMsg.setText(description.trim());
                // Without a bitmap the ImageView keeps whatever the layout defines.
                if(list.get(position).getImgBitMap()!=null){
                    imgNews.setImageBitmap(list.get(position).getImgBitMap());
                }
                // Date and time are each trimmed and joined with a single space.
                txtMsgDate.setText(list.get(position).getCorpDate().trim()+" "+list.get(position).getCorpTime().trim());
            }
        }catch (OutOfMemoryError e){
            Log.e("Out OF memory Excepiton", e.toString());
        }
        return view;
    }
}
