/*
 * Shows a list of quarantine patient records as RecyclerView rows. RecyclerView calls
 * onCreateViewHolder to inflate a row and look up its text views once. It then calls
 * onBindViewHolder to fill that row for a position, and getItemCount to learn how many rows exist.
 * Both of those read the same list, which the constructor keeps as passed in.
 */
package com.info.Corona_e_card.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.Corona_e_card.DTO.QuarantinePatientDTO;
import com.info.traffic.R;

import java.util.List;

public class QuarntinePatientAdapter extends RecyclerView.Adapter<QuarntinePatientAdapter.ViewHolder> {

    private Context context;
    /**
     * Source of both row count and row contents. Edits to this list appear on screen only after
     * RecyclerView is told the data changed.
     */
    List<QuarantinePatientDTO> mList;

    public QuarntinePatientAdapter(Context context, List<QuarantinePatientDTO> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.quarantine_patient_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuarantinePatientDTO _list = mList.get(position);
        holder.txt_Address.setText(_list.getAddress());
        holder.txt_AllotedRoomNo.setText(_list.getAllotedRoomNo());
        holder.txt_cmng_date.setText(_list.getPersonComingDate());
        holder.txt_name.setText(_list.getName());
        // Age and gender are joined with a hyphen, so age 34 and gender "M" give "34-M".
        holder.txtage.setText(_list.getAge() + "-" + _list.getGender());
        holder.txtContact.setText(_list.getMobileNo());

        // alternate the row background colour
        if (position % 2 == 1) {
            // Both branches set a colour because holders are recycled. Without the else, an even
            // row could keep an odd row's colour. Position 0 takes the second colour and position
            // 1 the first.
            holder.txt_background.setBackgroundColor(Color.parseColor("#728348"));
        } else {
            holder.txt_background.setBackgroundColor(Color.parseColor("#fcd116"));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the row's views so that binding does not repeat findViewById for every scroll.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_circle_grey, img_circle_green;
        TextView txt_Address;
        TextView txt_AllotedRoomNo;
        TextView txt_cmng_date;
        TextView txtage;
        TextView txtContact;
        TextView txt_name;
        TextView txt_background;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in quarantine_patient_row. Otherwise the field is null and
            // binding throws.
            txt_Address = (TextView) itemView.findViewById(R.id.txt_Address);
            txt_AllotedRoomNo = (TextView) itemView.findViewById(R.id.txt_AllotedRoomNo);
            txt_cmng_date = (TextView) itemView.findViewById(R.id.txt_cmng_date);
            txtage = (TextView) itemView.findViewById(R.id.txtage);
            txtContact = (TextView) itemView.findViewById(R.id.txtContact);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_background = (TextView) itemView.findViewById(R.id.txt_background);


        }
    }

}
