/*
 * Shows grocery order and payment records as RecyclerView rows. onCreateViewHolder inflates a row
 * and caches its text views. onBindViewHolder copies one record's fields into them, colours the
 * payment status by whether it reads as a success, and alternates the row background by position.
 * getItemCount and onBindViewHolder both read the list given to the constructor.
 */
package com.info.Corona_e_card.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.Corona_e_card.DTO.RashanOrderDTO;
import com.info.traffic.R;

import java.util.List;

public class RashanOrderAdapter extends RecyclerView.Adapter<RashanOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list for row count and row data. It is held as passed, so later changes need an
     * adapter notification to show.
     */
    List<RashanOrderDTO> mList;

    public RashanOrderAdapter(Context context, List<RashanOrderDTO> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is passed
        // only to resolve layout params.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rashan_order_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RashanOrderDTO _list = mList.get(position);
        // Prefixes the id with a fixed label; id "17" shows "GroceryOrderId - 17".
        holder.txt_GroceryOrderId.setText("GroceryOrderId - " + _list.getGroceryOrderId());
        holder.txt_transcation.setText(_list.getPayTM_TranjectionId());
        holder.txt_paid_via.setText(_list.getGatewayName());
        holder.txt_name.setText(_list.getName());
        // The R.string.Rs text comes straight before the total with no space. The context field is
        // needed here to reach resources.
        holder.txt_amount.setText(context.getResources().getString(R.string.Rs) + _list.getTotalAmount());
        holder.txt_date.setText(_list.getCreatedDate1());
        // Joins both numbers with ", ". A null alternate number is rendered as the text "null" by
        // string concatenation.
        holder.txt_mobile.setText(_list.getMobileNo() + ", " + _list.getAlternateNo());
        holder.txt_address.setText(_list.getSocietyName() + " " + _list.getDeliveryAddress() + " " + _list.getDeliveryAddressLine1());
        holder.txt_quantity.setText(_list.getQuantity());
        holder.txt_landmark.setText(_list.getLandmark());
        holder.txt_category_name.setText(_list.getCategory());
        holder.txt_orderid.setText(_list.getOrderId());
        holder.txt_status.setText(_list.getPaymentStatus());
        // Case-insensitive, so "txn_success" also counts as success. A null status throws
        // NullPointerException before any colour is set.
        if (_list.getPaymentStatus().equalsIgnoreCase("TXN_SUCCESS")) {
            holder.txt_status.setTextColor(Color.parseColor("#008000"));//green color
        } else {
            holder.txt_status.setTextColor(Color.parseColor("#ff8000"));//orange color
        }

        // alternate the row background colour
        if (position % 2 == 1) {
            // Every bind sets the background, since a recycled holder keeps its last colour. Odd
            // positions get the first colour and even positions, including 0, get the second.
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
     * Holds the row's text views, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_circle_grey, img_circle_green;
        TextView txt_GroceryOrderId;
        TextView txt_transcation;
        TextView txt_paid_via;
        TextView txt_amount;
        TextView txt_date;
        TextView txt_mobile;
        TextView txt_name;
        TextView txt_address;
        TextView txt_quantity;
        TextView txt_landmark;
        TextView txt_background;
        TextView txt_category_name;
        TextView txt_orderid;
        TextView txt_status;


        public ViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in rashan_order_row, or the field is null and binding throws.
            txt_GroceryOrderId = (TextView) itemView.findViewById(R.id.txt_GroceryOrderId);
            txt_transcation = (TextView) itemView.findViewById(R.id.txt_transcation);
            txt_paid_via = (TextView) itemView.findViewById(R.id.txt_paid_via);
            txt_amount = (TextView) itemView.findViewById(R.id.txt_amount);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_mobile = (TextView) itemView.findViewById(R.id.txt_mobile);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_address = (TextView) itemView.findViewById(R.id.txt_address);
            txt_quantity = (TextView) itemView.findViewById(R.id.txt_quantity);
            txt_landmark = (TextView) itemView.findViewById(R.id.txt_landmark);
            txt_background = (TextView) itemView.findViewById(R.id.txt_background);
            txt_category_name = (TextView) itemView.findViewById(R.id.txt_category_name);
            txt_orderid = (TextView) itemView.findViewById(R.id.txt_orderid);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);

        }
    }

}
