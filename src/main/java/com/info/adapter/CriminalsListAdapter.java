/*
 * Shows item details in a RecyclerView, one row per item. Each row shows name, description and
 * item name with fallback text, and loads a QR image for the item number from the server with
 * Picasso. Tapping that image opens ImageViewActivity on the same address. Each row's own
 * horizontal list is filled with the item's comma-separated image names through a new
 * MyListNewAdapter, and row backgrounds alternate by position. ViewHolder finds the views once per
 * holder, and binding only fills them.
 */
package com.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.NewComplaintDto;
import com.info.traffic.CommanFunction;
import com.info.traffic.ImageViewActivity;
import com.info.traffic.R;
import com.info.ui.HorizontalListView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CriminalsListAdapter extends RecyclerView.Adapter<CriminalsListAdapter.ViewHolder> {


    Context context;
    private static final int FADE_DURATION = 1000;
    private int lastPosition = -1;
    List<NewComplaintDto.ItemDetail> criminalDetails;

    public CriminalsListAdapter(Context context, List<NewComplaintDto.ItemDetail> criminalDetails) {
        this.context = context;
        this.criminalDetails = criminalDetails;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View         view = LayoutInflater.from(parent.getContext()).inflate(R.layout.criminal_list_item_with_stauts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("payment History size.", "" + criminalDetails.size());

        // Prefixing "" turns a null name into the text "null" before the check. The value is shown
        // when checkStringValidity returns false and replaced by "N/A" when it returns true.
        String name_criminal = ("" + criminalDetails.get(position).getCriminalName());
        if (!CommanFunction.checkStringValidity(name_criminal)) {
            holder.txt_name.setText("" + criminalDetails.get(position).getCriminalName());
        } else {
            holder.txt_name.setText("N/A");
        }

        String description_criminal = ("" + criminalDetails.get(position).getDescription());
        if (!CommanFunction.checkStringValidity(description_criminal)) {
            holder.txt_shikayt_ka_vishay.setText("" + criminalDetails.get(position).getDescription());
        } else {
            holder.txt_shikayt_ka_vishay.setText("N/A");
        }

        // The item name follows the same rule, but falls back to "-" instead of "N/A".
        String criminal_situation = ("" + criminalDetails.get(position).getItemName());
        if (!CommanFunction.checkStringValidity(criminal_situation)) {
            holder.txt_jach_ki_avdhi.setText("" + criminalDetails.get(position).getItemName());
        } else {
            holder.txt_jach_ki_avdhi.setText("-");
        }


        // The listener uses the position captured at bind time to read the item number when
        // tapped.
        holder.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                // The address is the base folder plus item number plus ".png", e.g. item number 42
                // gives .../MaalKhanaQRCode/42.png, and it is passed under the "imageName" extra.
                intent.putExtra("imageName", "" + "http://portal.example/MaalKhanaQRCode/" + criminalDetails.get(position).getItemNo() + ".png");
                context.startActivity(intent);
            }
        });

        String criminal_image_name = criminalDetails.get(position).getItemNo();
        Log.e("criminal_image name.", "" + criminal_image_name);

        // noimage is shown while loading and stays if the download fails; the callback takes no
        // further action in either case.
        Picasso.get()
                .load("http://portal.example/MaalKhanaQRCode/" + criminal_image_name + ".png")
                .placeholder(R.drawable.noimage)
                .error(R.drawable.noimage)
                .into(holder.image_view, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });


        // The appended comma means an empty value, which becomes ",", splits into no entries,
        // since String.split drops trailing empty strings; "a.png,b.png" gives two entries, and a
        // null value gives the one entry "null".
        String imageList = criminalDetails.get(position).getItemImages() + ",";
        Log.e("imageListPIU", "" + imageList);

        String serial_number[] = imageList.split(",");

        ArrayList<String> image_list_array = new ArrayList<>();

        for (int i = 0; i < serial_number.length; i++) {
            image_list_array.add(serial_number[i]);
        }
        // The isEmpty guard matters because an empty image value yields an empty list here.
        Log.e("imageListPIU", "" + (image_list_array.isEmpty() ? "" : image_list_array.get(0)));

        // A new inner adapter is built on each bind, so a recycled row shows only this item's
        // images.
        MyListNewAdapter myListNewAdapter = new MyListNewAdapter(context, image_list_array);
        holder.listImg.setAdapter(myListNewAdapter);

        // Odd positions get green and even positions blue, e.g. row 0 blue, row 1 green.
        if (position % 2 == 1) {
            holder.txt_background.setBackgroundColor(Color.parseColor("#9ce49b"));
        } else {
            holder.txt_background.setBackgroundColor(Color.parseColor("#84c3ef"));
        }

    }

    @Override
    public int getItemCount() {
        return criminalDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        TextView txt_jach_ki_avdhi, txt_shikayt_ka_vishay, txt_police_station, txt_background;
        LinearLayout ll_comment, parent_layouts;
        ImageView iv_del_complaint, image_view;
        HorizontalListView listImg;
        Button status_btn, comment_btn;
        TextView txt_comm_count;

        /**
         * Only the views used in binding are looked up here; it runs once per holder, not once per
         * bind.
         */
        public ViewHolder(View view) {
            super(view);
            parent_layouts = (LinearLayout) view.findViewById(R.id.parent_layouts);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_jach_ki_avdhi = (TextView) view.findViewById(R.id.txt_jach_ki_avdhi);
            txt_shikayt_ka_vishay = (TextView) view.findViewById(R.id.txt_shikayt_ka_vishay);
            txt_police_station = (TextView) view.findViewById(R.id.txt_police_station);
            txt_background = (TextView) view.findViewById(R.id.txt_background);
            image_view = (ImageView) view.findViewById(R.id.image_view);
            listImg = (HorizontalListView) view.findViewById(R.id.listImg);

        }
    }
}
