/*
 * Fills a list with ThanaContactDto entries, each row showing a contact name in bold and its
 * contact number. Item ids come from each entry's getId. Every getView call inflates a fresh
 * thana_contact_holder row and ignores the passed convertView.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.ThanaContactDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class EmergencyContactAdapter extends BaseAdapter {


    ArrayList<ThanaContactDto> list = new ArrayList<>();
    Context context;
    String number;


    public EmergencyContactAdapter(Context context, ArrayList<ThanaContactDto> list) {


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
        // The id comes from the record rather than the position, so it stays with the entry if the
        // list order changes.
        return list.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.thana_contact_holder, null);
        TextView txtThanaName = (TextView) convertView.findViewById(R.id.txtThanaName);
        TextView txtThanaContactNo = (TextView) convertView.findViewById(R.id.txtThanaContactNo);
        TextView txtLandLine = (TextView) convertView.findViewById(R.id.txtLandLineNo);
        TextView txtSeprator = (TextView) convertView.findViewById(R.id.txtSeprator);
        TextView txtDesignation = (TextView) convertView.findViewById(R.id.txtDesignation);
        ImageView imgMsg = (ImageView) convertView.findViewById(R.id.imgMsg);
        ImageView imgCall = (ImageView) convertView.findViewById(R.id.imgCall);

        txtThanaName.setTypeface(null, Typeface.BOLD);

        txtThanaName.setText(list.get(position).getNameof_Contact());
        txtThanaContactNo.setText(list.get(position).getCotnactNo());
        // The shared row layout also has separator, landline, designation and message views.
        // Hiding them leaves the name and number shown, and the call icon is left as the layout
        // sets it.
        txtSeprator.setVisibility(View.GONE);
        txtLandLine.setVisibility(View.GONE);
        txtDesignation.setVisibility(View.GONE);
        imgMsg.setVisibility(View.GONE);

        // Alternates row shades: odd positions take one colour and even positions, from 0, take
        // the other.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }



        return convertView;
    }




}
