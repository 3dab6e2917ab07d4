/*
 * Shows old and new section pairs from DharaDto.SectionDetail records in RecyclerView rows, each
 * row holding a heading and a description for before and after. On every bind, the lan string
 * given to the constructor picks either the English or the Hindi getters and label resources.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.DharaDto;
import com.info.traffic.R;

import java.util.List;

public class DharaDetailAdapter extends RecyclerView.Adapter<DharaDetailAdapter.ViewHolder> {

    Context context;
    String lan;
    List<DharaDto.SectionDetail> list;

    public DharaDetailAdapter(Context context, List<DharaDto.SectionDetail> list, String lan) {
        this.context = context;
        this.list = list;
        this.lan = lan;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dhara_item, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // lan is compared ignoring case, so "EN" also selects English. It must not be null, and
        // for any value other than en or hi neither branch runs, so the row's four text views are
        // left unset.
        if (lan.equalsIgnoreCase("en")) {


            // Each heading joins a label resource, a space-dash-space separator and the section
            // value, while each description view gets the plain description text.
            holder.section_before.setText(context.getResources().getString(R.string.dhara_before_en) + " - " + list.get(position).getOldSection());
            holder.section_des_before.setText(list.get(position).getOldSectionDescription());
            holder.section_after.setText(context.getResources().getString(R.string.dhara_after_en) + " - " + list.get(position).getNewSection());
            holder.section_des_after.setText(list.get(position).getNewSectionDescription());
        } else if (lan.equalsIgnoreCase("hi")) {


            holder.section_before.setText(context.getResources().getString(R.string.dhara_before_hi) + " - " + list.get(position).getOldSectionHindi());
            holder.section_des_before.setText(list.get(position).getOldSectionDescriptionHindi());
            holder.section_after.setText(context.getResources().getString(R.string.dhara_after_hi) + " - " + list.get(position).getNewSectionHindi());
            holder.section_des_after.setText(list.get(position).getNewSectionDescriptionHindi());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views, found once when a row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView section_before, section_des_before, section_after, section_des_after;

        public ViewHolder(View itemView) {
            super(itemView);
            section_before = (TextView) itemView.findViewById(R.id.section_before);
            section_des_before = (TextView) itemView.findViewById(R.id.section_des_before);
            section_after = (TextView) itemView.findViewById(R.id.section_after);
            section_des_after = (TextView) itemView.findViewById(R.id.section_des_after);

        }
    }
}
