/*
 * Binds a list of NewComplaintDto.ItemDetail records to RecyclerView rows that show a name,
 * description, item name, police station, date and a QR picture for each record.
 * onCreateViewHolder inflates criminal_list_item and ViewHolder caches its child views, and
 * onBindViewHolder then fills them from the record at that position. The QR picture is loaded with
 * Picasso, and the record's comma-separated image names go to a MyListNewAdapter on a horizontal
 * list. Tapping the QR picture opens ImageViewActivity with the same image address. The
 * constructor keeps a reference to the caller's list, which is read on every bind and sized by
 * getItemCount.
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

public class CriminalsListScanAdapter extends RecyclerView.Adapter<CriminalsListScanAdapter.ViewHolder> {

    List<NewComplaintDto.ItemDetail> criminalDetails;
    private int lastPosition = -1;
    private static final int FADE_DURATION = 1000;
    Context context;

    public CriminalsListScanAdapter(Context context, List<NewComplaintDto.ItemDetail> arrayList) {
        this.context = context;
        this.criminalDetails = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.criminal_list_item, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Log.e("payment History size.", "" + criminalDetails.size());


        // The value is concatenated onto an empty string, so a null name reaches the check as the
        // text "null". When checkStringValidity returns false the value is shown, otherwise the
        // row reads N/A. The next two fields follow the same rule, with the item name falling back
        // to a dash.
        if (!CommanFunction.checkStringValidity("" + criminalDetails.get(position).getCriminalName())) {
            holder.txt_name.setText("" + criminalDetails.get(position).getCriminalName());
        } else {
            holder.txt_name.setText("N/A");
        }

        if (!CommanFunction.checkStringValidity("" + criminalDetails.get(position).getDescription())) {
            holder.txt_shikayt_ka_vishay.setText("" + criminalDetails.get(position).getDescription());
        } else {
            holder.txt_shikayt_ka_vishay.setText("N/A");
        }

        if (!CommanFunction.checkStringValidity("" + criminalDetails.get(position).getItemName())) {
            holder.txt_jach_ki_avdhi.setText("" + criminalDetails.get(position).getItemName());
        } else {
            holder.txt_jach_ki_avdhi.setText("-");
        }



        // position is final and captured at bind time, so the click opens the QR image of the
        // record this holder was bound to. ImageViewActivity receives the address under the extra
        // key imageName.
        holder.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ImageViewActivity.class);
                i.putExtra("imageName", ("http://qrcodes.example/MaalKhanaQRCode/"+criminalDetails.get(position).getItemNo()+".png"));
                context.startActivity(i);

            }
        });

        final String criminal_image_name=criminalDetails.get(position).getItemNo();
        Log.e("criminal_image name.",""+criminal_image_name);

        // Picasso shows the noimage drawable while loading and again if loading fails. The
        // callback does nothing in either case, so a failed load leaves only that drawable.
        Picasso picasso = Picasso.get();
        picasso.load("http://qrcodes.example/MaalKhanaQRCode/"+criminal_image_name+".png")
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



        // A trailing comma is added before splitting, and String.split drops trailing empty
        // strings, so "a.jpg,b.jpg" becomes two names. An empty value becomes "," and splits to no
        // names at all, which is why the log below checks isEmpty before get(0). A null value
        // becomes the single name "null".
        String str_imgcron = criminalDetails.get(position).getItemImages() + ",";
        Log.e("imageListPIU", "" + str_imgcron);
        String[] str_img = str_imgcron.split(",");
        ArrayList<String> listimg = new ArrayList<>();

        for (int i = 0; i < str_img.length; i++) {
            listimg.add(str_img[i]);
        }
        Log.e("imageListPIU", "" + (listimg.isEmpty() ? "" : listimg.get(0)));
        MyListNewAdapter listAdapter = new MyListNewAdapter(context, listimg);
        holder.listImg.setAdapter(listAdapter);

        holder.txt_police_station.setText(criminalDetails.get(position).getPoliceStationName());

        String crime_date = criminalDetails.get(position).getCreatedDate1();

        // Keeps only the text before the first space, dropping any time part; a value with no
        // space is kept whole, and the date must not be null.
        crime_date = crime_date.split(" ")[0];
        holder.str_date.setText(crime_date);

        // Alternates row backgrounds: odd positions get one colour and even positions, starting at
        // 0, get the other.
        if (position%2==1)
        {
            holder.txt_background.setBackgroundColor(Color.parseColor("#9ce49b"));
        }
        else
        {
            holder.txt_background.setBackgroundColor(Color.parseColor("#84c3ef"));
        }
    }

    @Override
    public int getItemCount() {
        return criminalDetails.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_comment, parent_layouts;
        TextView txt_name, txt_jach_ki_avdhi, str_date, txt_police_station, txt_shikayt_ka_vishay,txt_background;
        Button comment_btn, status_btn;
        HorizontalListView listImg;
        ImageView image_view, iv_del_complaint;

        public ViewHolder(View itemView) {
            super(itemView);
            parent_layouts = (LinearLayout) itemView.findViewById(R.id.parent_layouts);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_jach_ki_avdhi=(TextView)itemView.findViewById(R.id.txt_jach_ki_avdhi);
            txt_shikayt_ka_vishay = (TextView) itemView.findViewById(R.id.txt_shikayt_ka_vishay);
            txt_police_station = (TextView) itemView.findViewById(R.id.txt_police_station);
            str_date = (TextView) itemView.findViewById(R.id.str_date);
            txt_background = (TextView) itemView.findViewById(R.id.txt_background);
            image_view=(ImageView)itemView.findViewById(R.id.image_view);
            listImg = (HorizontalListView) itemView.findViewById(R.id.listImg);
        }
    }
}
