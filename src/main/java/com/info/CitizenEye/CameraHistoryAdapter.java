/*
 * Turns each CameraHistoryDto.CameraLocation in a list into one row of
 * R.layout.camera_history_list. The adapter keeps the list it is given, not a copy, so it shows
 * whatever the caller puts in that list. CameraHistoryActivity passes its own list and builds a
 * new adapter after each reload. onBindViewHolder fills each row's text views from the record and
 * loads the QR image with Picasso. It also sets click handlers that open ImageViewActivity for the
 * QR image and the Maps app at the stored coordinates. Empty values are replaced field by field,
 * and different fields use different placeholder texts.
 */
package com.info.CitizenEye;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CameraHistoryAdapter extends RecyclerView.Adapter<CameraHistoryAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in. Its size drives getItemCount.
     */
    List<CameraHistoryDto.CameraLocation> cameraHistoryList;
    /**
     * Used to start activities from the click handlers. CameraHistoryActivity passes itself here.
     */
    private Context context;


    public CameraHistoryAdapter(Context context, List<CameraHistoryDto.CameraLocation> cameraHistoryList) {
        this.context = context;
        this.cameraHistoryList = cameraHistoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.camera_history_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.e("WO ID", "" + cameraHistoryList.get(position).getCameraurl());
        // The URL is shown unless CommanFunction.checkString with an empty default returns empty
        // text, in which case Not Available is shown.
        if (!CommanFunction.checkString(cameraHistoryList.get(position).getCameraurl(), "").equals(""))
            holder.txt_camera_url.setText(cameraHistoryList.get(position).getCameraurl());
        else
            holder.txt_camera_url.setText("Not Available");

        if (!CommanFunction.checkString(cameraHistoryList.get(position).getCameraname(), "").equals(""))
            holder.txt_camera_company_name.setText(cameraHistoryList.get(position).getCameraname());
        else
            holder.txt_camera_company_name.setText("Not Available");

        // isinternet is a primitive boolean, so a record whose JSON lacks that key reads as false
        // and shows No.
        if (cameraHistoryList.get(position).getIsinternet())
            holder.txt_camera_available.setText("Yes");

        else if (!cameraHistoryList.get(position).getIsinternet())
            holder.txt_camera_available.setText("No");


        // Prefixing with an empty string converts the value to text. A null field therefore shows
        // as the word null rather than a placeholder.
        holder.txt_no_camera.setText("" + cameraHistoryList.get(position).getNoofcamera());
        holder.txt_location.setText("" + cameraHistoryList.get(position).getLocation());
        holder.txt_cameraType.setText("" + cameraHistoryList.get(position).getLocationtype());
        holder.text_name.setText("" + cameraHistoryList.get(position).getName());


        // This field uses N/A as its placeholder, unlike the Not Available used for the URL and
        // camera name.
        if (!CommanFunction.checkString(cameraHistoryList.get(position).getMobilenumber(), "").equals(""))
            holder.txt_mobileno.setText(cameraHistoryList.get(position).getMobilenumber());
        else
            holder.txt_mobileno.setText("N/A");


        // Formatting is delegated to CommanFunction.getDateInTextFormat. If it throws, the
        // exception is only logged and the date view keeps its earlier text, which may belong to
        // another row when the holder is recycled.
        try {
            holder.txt_date_time.setText(CommanFunction.getDateInTextFormat(cameraHistoryList.get(position).getCreateddate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null or empty file name hides the image view, and no image request is made for
            // that row.
            if (cameraHistoryList.get(position).getQrcodeimage() == null || cameraHistoryList.get(position).getQrcodeimage().equalsIgnoreCase("")) {
                holder.iv_qr_code.setVisibility(View.GONE);
            } else {
                holder.iv_qr_code.setVisibility(View.VISIBLE);
                // The image URL is a fixed base followed by the record's file name. The noimage
                // drawable is shown while loading and on failure, and the empty callback ignores
                // both outcomes.
                Picasso.get().load("http://images.example/QrImage/" +
                        cameraHistoryList.get(position).getQrcodeimage())
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage)
                        .into(holder.iv_qr_code, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is attached even when the image is hidden. It passes the full image URL
        // under the extra key imageName.
        holder.iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("imageName", "http://images.example/QrImage/" +
                        cameraHistoryList.get(position).getQrcodeimage());
                context.startActivity(intent);
            }
        });

        // These values are shown through the same empty-string prefix, with no placeholder for
        // missing data.
        holder.txt_name.setText("" + cameraHistoryList.get(position).getPocname());
        holder.txt_mobile_no.setText("" + cameraHistoryList.get(position).getPoccontactno());
        holder.txt_password.setText("" + cameraHistoryList.get(position).getPassword());
        holder.txt_user_name.setText("" + cameraHistoryList.get(position).getUsername());
        holder.txt_portno.setText("" + cameraHistoryList.get(position).getPortno());


        // For latitude 22.7 and longitude 75.8, the query part becomes q=loc:22.7,75.8 followed by
        // a space and (). The same string is both displayed and opened.
        String strUri = "http://maps.google.com/maps?q=loc:" + cameraHistoryList.get(position).getLatitude() + "," + cameraHistoryList.get(position).getLongitude() + " ()";
        holder.txt_map_link.setText(strUri);

        holder.ll_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setClassName names the Maps package and activity explicitly, so the link opens
                // in that app rather than through a chooser.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(mapIntent);
            }
        });

        // The owner name is shown only when checkStringValidity returns false; otherwise the view
        // is set to empty text.
        if (!CommanFunction.checkStringValidity(cameraHistoryList.get(position).getOwnername()))
            holder.txt_owner_name.setText(cameraHistoryList.get(position).getOwnername());
        else
            holder.txt_owner_name.setText("");

        if (!CommanFunction.checkStringValidity(cameraHistoryList.get(position).getShopname()))
            holder.txt_shopname.setText(cameraHistoryList.get(position).getShopname());
        else
            holder.txt_shopname.setText("");

        // The police station field falls back to a dash instead of empty text.
        if (!CommanFunction.checkStringValidity(cameraHistoryList.get(position).getPoliceStationName()))
            holder.txt_policestation.setText(cameraHistoryList.get(position).getPoliceStationName());
        else
            holder.txt_policestation.setText("-");

    }


    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count reflects whatever the caller last put into
        // it.
        return cameraHistoryList.size();
    }


    /**
     * Looks up each child view once, when a row is inflated, so binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView txt_date_time, txt_no_camera, txt_camera_url, txt_location,
                txt_cameraType, txt_background, txt_camera_available, txt_camera_company_name, text_name, txt_mobileno, txt_name,
                txt_mobile_no, txt_password, txt_user_name, txt_portno, txt_map_link, txt_lat;
        ImageView iv_qr_code;
        CheckBox checkbox;
        LinearLayout ll_map, ll_camera_type;
        TextView txt_owner_name, txt_shopname, txt_policestation;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_map = (LinearLayout) itemView.findViewById(R.id.ll_map);
            txt_map_link = (TextView) itemView.findViewById(R.id.txt_map_link);
            txt_portno = (TextView) itemView.findViewById(R.id.txt_portno);
            txt_user_name = (TextView) itemView.findViewById(R.id.txt_user_name);
            txt_password = (TextView) itemView.findViewById(R.id.txt_password);
            txt_mobile_no = (TextView) itemView.findViewById(R.id.txt_mobile_no);
            txt_mobileno = (TextView) itemView.findViewById(R.id.txt_mobileno);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            txt_date_time = (TextView) itemView.findViewById(R.id.txt_date_time);
            txt_no_camera = (TextView) itemView.findViewById(R.id.txt_no_camera);
            txt_camera_url = (TextView) itemView.findViewById(R.id.txt_camera_url);
            txt_location = (TextView) itemView.findViewById(R.id.txt_location);
            txt_cameraType = (TextView) itemView.findViewById(R.id.txt_camera_type);
            txt_background = (TextView) itemView.findViewById(R.id.txt_background);
            txt_camera_available = (TextView) itemView.findViewById(R.id.txt_camera_available);
            txt_camera_company_name = (TextView) itemView.findViewById(R.id.txt_camera_company_name);
            iv_qr_code = (ImageView) itemView.findViewById(R.id.iv_qr_code);
            ll_camera_type = (LinearLayout) itemView.findViewById(R.id.ll_camera_type);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            txt_owner_name = (TextView) itemView.findViewById(R.id.txt_owner_name);
            txt_shopname = (TextView) itemView.findViewById(R.id.txt_shopname);
            txt_policestation = (TextView) itemView.findViewById(R.id.txt_policestation);
        }
    }


}
