/*
 * Lists officer records in a RecyclerView, one inflated row per record, writing the incharge name
 * into location_text and the incharge mobile number into plantname, or "Not Available" where a
 * value is null. The adapter shows and edits the very list the caller passes in, while the
 * constructor keeps a private copy of its starting contents. filter rebuilds the displayed list
 * from that copy by case-insensitive substring match and then tells the RecyclerView to redraw
 * every row.
 */
package com.info.traffic.NearByOfficerFindTrafficCOP;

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

import java.util.ArrayList;
import java.util.Locale;

public class NearByOfficerAdapter extends RecyclerView.Adapter<NearByOfficerAdapter.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Context context;
    /**
     * Caller-owned list that rows are read from; filter clears and refills it in place, so the
     * caller sees the same changes.
     */
    ArrayList<NearByOfficerDto.OfficerDetail> PlantDonationList;
    private boolean isLoadingAdded = false;
    /**
     * Snapshot of the records present at construction; filter always draws from it, so records the
     * caller adds to its own list afterwards vanish on the next filter call.
     */
    private ArrayList<NearByOfficerDto.OfficerDetail> arraylist;

    public NearByOfficerAdapter(Context context, ArrayList<NearByOfficerDto.OfficerDetail> employeeArrayList) {
        this.context = context;
        this.PlantDonationList = employeeArrayList;
        this.arraylist = new ArrayList<NearByOfficerDto.OfficerDetail>();
        this.arraylist.addAll(PlantDonationList);
        // Ids come from getItemId, which returns the row position.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(com.info.traffic.R.layout.adapter_patollingitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NearByOfficerDto.OfficerDetail details = PlantDonationList.get(position);

        // Each field is written inside its own try, so an exception on one still leaves the other
        // field set.
        try {
            if (details.getBitInchargeName() == null) {
                holder.location_text.setText("Not Available");
            } else {
                holder.location_text.setText("" + details.getBitInchargeName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.plantname.setText(details.getBitInchargeMobNo() == null ? "Not Available" : "" + details.getBitInchargeMobNo());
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
         * Looks up every view id the row layout may hold, though binding writes only plantname and
         * location_text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            parent_layout = itemView.findViewById(com.info.traffic.R.id.parent_layout);
            plantname = itemView.findViewById(com.info.traffic.R.id.plantname);
            location_text = itemView.findViewById(com.info.traffic.R.id.location_text);
            caretaker_mobile = itemView.findViewById(com.info.traffic.R.id.caretaker_mobile);
            caretakername = itemView.findViewById(com.info.traffic.R.id.caretakername);
            time_text = itemView.findViewById(com.info.traffic.R.id.time_text);
            date_text = itemView.findViewById(com.info.traffic.R.id.date_text);
            qrcode = itemView.findViewById(com.info.traffic.R.id.qrcode);
            image = itemView.findViewById(com.info.traffic.R.id.image);
            progressBar = itemView.findViewById(com.info.traffic.R.id.progressBar);
            btn_location = itemView.findViewById(com.info.traffic.R.id.btn_location);
            btn_retag = itemView.findViewById(com.info.traffic.R.id.btn_retag);
            btn_status = itemView.findViewById(com.info.traffic.R.id.btn_status);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void filter(String charText) {
        // Lowercasing with the default locale, here and on each compared field, makes the match
        // case-insensitive; a null query throws before the list is touched.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first loses nothing because matches are copied back from the separate snapshot,
        // not from this list.
        PlantDonationList.clear();
        if (charText.length() == 0) {
            PlantDonationList.addAll(arraylist);
        } else {
            for (NearByOfficerDto.OfficerDetail wp : arraylist) {
                try {
                    // The else-if chain adds a record at most once, on its first matching field:
                    // name, then mobile number, then duty point text. For example, query "98" adds
                    // a record whose mobile is "9876" and skips the duty point test.
                    if (wp.getBitInchargeName() != null && wp.getBitInchargeName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        PlantDonationList.add(wp);
                    } else if (wp.getBitInchargeMobNo() != null && wp.getBitInchargeMobNo().toLowerCase(Locale.getDefault()).contains(charText)) {
                        PlantDonationList.add(wp);
                    } else if (String.valueOf(wp.getTrafficDutyPoint()).toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        PlantDonationList.add(wp);
                    }


                } catch (Exception e) {
                    // An exception for one record is printed and that record is left out, while
                    // the loop goes on to the rest.
                    e.printStackTrace();
                }
            }
        }

        // Full refresh, since any number of rows may have been removed or restored.
        notifyDataSetChanged();

    }


}
