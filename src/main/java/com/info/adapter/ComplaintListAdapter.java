/*
 * Shows complaints as rows with the complaint number, the description rendered from HTML, the
 * category and the send time. A new row is inflated for each position, and the backgrounds
 * alternate by position.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.ComplaintDetailDTO;
import com.info.traffic.R;

import java.util.ArrayList;

public class ComplaintListAdapter extends BaseAdapter {

    ArrayList<ComplaintDetailDTO> list = new ArrayList<ComplaintDetailDTO>();
    Context context;

    public ComplaintListAdapter(Context context, ArrayList<ComplaintDetailDTO> list) {
        this.context = context;
        this.list = list;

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
        // Every row reports id 0, so callers must identify a complaint by its position, not its
        // id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;

        if(list.size()>0) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_complaint_list_adapter, null);
            TextView txt_complaint_no = (TextView)view. findViewById(R.id.txt_complaint_no);
            TextView txt_complaint = (TextView) view.findViewById(R.id.txt_complaint);
            TextView txt_complaint_category = (TextView)view. findViewById(R.id.txt_complaint_category);
            TextView txt_date_complaint = (TextView)view. findViewById(R.id.txt_date_complaint);
            ImageView img_complaint = (ImageView) view.findViewById(R.id.img_complaint);

            txt_complaint_no.setText(list.get(position).getComplaintNo());
            // Html.fromHtml parses the description's markup, so tags are shown as styling instead
            // of raw text.
            txt_complaint.setText(Html.fromHtml(list.get(position).getDescription()));
            txt_complaint_category.setText(list.get(position).getCategoryName());
            txt_date_complaint.setText(list.get(position).getSendTime());
            // Zebra striping: position 0 is white, position 1 light grey, and so on.
            if (position % 2 != 0) {
                view.setBackgroundColor(Color.parseColor("#F4F4F4"));
            } else {
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        }
        return view;
    }

}
