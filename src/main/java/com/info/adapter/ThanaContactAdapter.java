package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.ThanaContactDto;
import com.info.traffic.R;

import java.util.ArrayList;

/** Rows of the police directory (ThanaContactFragment): name, designation, mobile and landline. */
public class ThanaContactAdapter extends BaseAdapter {

    ArrayList<ThanaContactDto> list = new ArrayList<>();
    Context context;

    public ThanaContactAdapter(Context context, ArrayList<ThanaContactDto> list) {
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
        convertView = LayoutInflater.from(context).inflate(R.layout.thana_contact_holder, null);
        TextView txtThanaName = (TextView) convertView.findViewById(R.id.txtThanaName);
        TextView txtThanaContactNo = (TextView) convertView.findViewById(R.id.txtThanaContactNo);
        TextView txtLandLine = (TextView) convertView.findViewById(R.id.txtLandLineNo);
        TextView txtSeprator = (TextView) convertView.findViewById(R.id.txtSeprator);
        TextView txtDesignation = (TextView) convertView.findViewById(R.id.txtDesignation);

        ThanaContactDto dto = list.get(position);
        txtThanaName.setTypeface(null, Typeface.BOLD);
        txtThanaName.setText(dto.getNameof_Contact());
        txtDesignation.setText(dto.getDesignation());
        txtThanaContactNo.setText(dto.getCotnactNo());
        boolean hasLandLine = dto.getLandLineNo() != null && !dto.getLandLineNo().trim().equals("");
        txtLandLine.setText(hasLandLine ? dto.getLandLineNo() : "");
        txtSeprator.setVisibility(hasLandLine ? View.VISIBLE : View.GONE);

        convertView.setBackgroundColor(Color.parseColor(position % 2 != 0 ? "#F4F4F4" : "#FFFFFF"));
        return convertView;
    }
}
