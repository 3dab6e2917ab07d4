/*
 * Lists night patrolling duty records in a RecyclerView using the same row layout as the officer
 * list, writing the route name into location_text and the duty officer name into plantname, or
 * "Not Available" where null. Like the officer adapter, it shows and edits the caller's list in
 * place and keeps a construction-time copy that filter draws from. filter keeps records whose
 * officer name, route name or officer mobile number contains the query, ignoring case, then
 * redraws every row.
 */
package com.info.traffic.NightPatrollingCop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.traffic.R;

import java.util.ArrayList;
import java.util.Locale;

public class NightPatrollingAdapter extends RecyclerView.Adapter<NightPatrollingAdapter.ViewHolder>   {
    Context context;
    /**
     * Displayed list, owned by the caller and cleared and refilled by filter.
     */
    ArrayList<Park_Tree_List_Dto.DutyDetail> PlantDonationList;

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean isLoadingAdded = false;
    /**
     * Copy taken once in the constructor; records added to the caller's list later are lost on the
     * next filter.
     */
    private ArrayList<Park_Tree_List_Dto.DutyDetail> arraylist;

    public NightPatrollingAdapter(Context context, ArrayList<Park_Tree_List_Dto.DutyDetail> employeeArrayList) {
        this.context = context;
        this.PlantDonationList = employeeArrayList;
        this.arraylist = new ArrayList<Park_Tree_List_Dto.DutyDetail>();
        this.arraylist.addAll(PlantDonationList);
        // Ids are row positions, as getItemId returns.
        setHasStableIds(true);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_patollingitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Park_Tree_List_Dto.DutyDetail details = PlantDonationList.get(position);

        // Separate try blocks keep a failure on one text field from skipping the other.
        try {
            if (details.getRouteName() == null) {
                holder.location_text.setText("Not Available");
            } else {
                holder.location_text.setText("" + details.getRouteName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.plantname.setText(details.getDutyOfficerName() == null ? "Not Available" : "" + details.getDutyOfficerName());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemViewType(int position) {
        return (position == PlantDonationList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return PlantDonationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout parent_layout;
        TextView plantname, location_text, caretaker_mobile, caretakername, time_text, date_text, qrcode, alias;
        ProgressBar progressBar;
        Button btn_location, btn_retag, btn_status;

        /**
         * Binds every id the layout may contain, though only plantname and location_text are
         * written on bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            plantname = itemView.findViewById(R.id.plantname);
            location_text = itemView.findViewById(R.id.location_text);
            caretaker_mobile = itemView.findViewById(R.id.caretaker_mobile);
            caretakername = itemView.findViewById(R.id.caretakername);
            time_text = itemView.findViewById(R.id.time_text);
            date_text = itemView.findViewById(R.id.date_text);
            qrcode = itemView.findViewById(R.id.qrcode);
            image = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progressBar);
            btn_location = itemView.findViewById(R.id.btn_location);
            btn_retag = itemView.findViewById(R.id.btn_retag);
            btn_status = itemView.findViewById(R.id.btn_status);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void filter(String charText) {
        // A null query throws here, before the displayed list is cleared.
        charText = charText.toLowerCase(Locale.getDefault());
        PlantDonationList.clear();
        // An empty query restores the full snapshot, undoing any earlier filter.
        if (charText.length() == 0) {
            PlantDonationList.addAll(arraylist);
        } else {
            for (Park_Tree_List_Dto.DutyDetail wp : arraylist) {
                try {
                    // Tests run in order and the first match adds the record, so it is never added
                    // twice; for example, query "ram" matching officer name "Ram" adds it without
                    // checking the route.
                    if (wp.getDutyOfficerName() != null && wp.getDutyOfficerName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        PlantDonationList.add(wp);
                    } else if (wp.getRouteName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        PlantDonationList.add(wp);
                    } else if (String.valueOf(wp.getDutyOfficerMobileNo()).toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        PlantDonationList.add(wp);
                    }


                } catch (Exception e) {
                    // A failing record is logged and dropped from the result, and the loop
                    // continues with the next one.
                    e.printStackTrace();
                }
            }
        }

        // Whole-list refresh, because rows may have been both dropped and restored.
        notifyDataSetChanged();

    }
}
