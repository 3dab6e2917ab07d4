/*
 * Shows challan records in a RecyclerView, one row each with vehicle number, challan number,
 * violation type, amount, payment and date. onCreateViewHolder inflates a row and MyViewHolder
 * looks up its six text views once. onBindViewHolder then only copies the fields of the record at
 * that position, so recycled holders are refilled without repeating the lookups.
 */
package com.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.ChallanInfoDTO;
import com.info.traffic.R;

import java.util.List;

public class ChallanInfoAdapter extends RecyclerView.Adapter<ChallanInfoAdapter.MyViewHolder> {

    Context context;
    /**
     * Because the field is named List, List.get and List.size inside this class resolve to this
     * field rather than the java.util type.
     */
    private List<ChallanInfoDTO> List;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtVehicalNo ,   txt_challan_no,txtViolationType,txtAmount,txtPayment,txtChallanDate;


        public MyViewHolder(View view) {
            super(view);
            txtVehicalNo = (TextView) view.findViewById(R.id.txtVehicalNo);
            txt_challan_no = (TextView) view.findViewById(R.id.txt_challan_no);
            txtViolationType = (TextView) view.findViewById(R.id.txtViolationType);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtPayment = (TextView) view.findViewById(R.id.txtPayment);
            txtChallanDate = (TextView) view.findViewById(R.id.txtChallanDate);
        }

    }


    public ChallanInfoAdapter(List<ChallanInfoDTO> challanInfoDTOList, Activity activity ) {
        this.List = challanInfoDTOList;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the RecyclerView's layout params without
        // attaching it; RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.challan_info_adapter_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Vehicle and challan numbers are read as public fields; the other four values come
        // through getters.
        holder.txtVehicalNo.setText(List.get(position).VehicleNumber);
        holder.txt_challan_no.setText(List.get(position).ChallanNumber);
        holder.txtViolationType.setText(List.get(position).getViolationType());
        holder.txtAmount.setText(List.get(position).getAmount());
        holder.txtPayment.setText(List.get(position).getPayment());
        holder.txtChallanDate.setText(List.get(position).getChallanDate());

    }

    @Override
    public int getItemCount() {
        return List.size();
    }
}
