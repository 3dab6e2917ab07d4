/*
 * Binds a list of camera records into RecyclerView rows, filling each row's text views and using
 * fallback text where some values are blank. It colours each row's panels from the record's colour
 * tag and from the row position. Each row also wires click actions: the checkbox adds or removes a
 * text entry for that camera in MapViewSearchRadiusActivity's static arrayListCheckbox and
 * rebuilds its arrayData string, the QR image opens ImageViewActivity, and the map area and map
 * link open the location in a maps viewer. The list given to the constructor is held as is and
 * read both at bind time and inside click listeners.
 */
package com.info.CitizenEye;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.info.dto.CameraSearhThanaDTO;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CameraSearchThanaAdapter extends RecyclerView.Adapter<CameraSearchThanaAdapter.ViewHolder> {
    /**
     * Row data indexed directly by adapter position; click listeners read it again at click time
     * through the captured position, so they see whatever record sits there when tapped.
     */
    List<CameraSearhThanaDTO> cameraHistoryList;
    /**
     * Used by the QR, map and link listeners to start activities.
     */
    private Context context;

    public CameraSearchThanaAdapter(Context context, List<CameraSearhThanaDTO> cameraHistoryList) {
        this.context = context;
        this.cameraHistoryList = cameraHistoryList;

    }

    /**
     * Inflates camera_history_list with attachToRoot false, because RecyclerView attaches the row
     * view itself.
     */
    public CameraSearchThanaAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.camera_history_list, viewGroup, false));
    }

    /**
     * Called for new and recycled rows alike, so every view needs a value on each bind or it keeps
     * text and listeners from the record it showed before.
     */
    public void onBindViewHolder(final CameraSearchThanaAdapter.ViewHolder holder, final int position) {


        Log.e("WO ID", "" + cameraHistoryList.get(position).getCameraurl());
        // A URL for which CommanFunction.checkString with an empty default yields an empty string
        // shows Not Available; the camera name below follows the same rule.
        if (!CommanFunction.checkString(cameraHistoryList.get(position).getCameraurl(), "").equals("")) {
            holder.txt_camera_url.setText(cameraHistoryList.get(position).getCameraurl());
        } else {
            holder.txt_camera_url.setText("Not Available");
        }

        if (!CommanFunction.checkString(cameraHistoryList.get(position).getCameraname(), "").equals("")) {
            holder.txt_camera_company_name.setText(cameraHistoryList.get(position).getCameraname());
        } else {
            holder.txt_camera_company_name.setText("Not Available");
        }


        // isIsinternet true shows Yes, and any other result shows No, so exactly one of the two
        // branches sets the text.
        if (cameraHistoryList.get(position).isIsinternet()==true) {
            holder.txt_camera_available.setText("Yes");
        } else if (cameraHistoryList.get(position).isIsinternet()!=true) {
            holder.txt_camera_available.setText("No");
        }


        // These fields are passed to the views exactly as returned, with no fallback text for
        // blank values.
        holder.txt_no_camera.setText(cameraHistoryList.get(position).getNoofcamera());
        holder.txt_location.setText(cameraHistoryList.get(position).getLocation());
        holder.txt_cameraType.setText(cameraHistoryList.get(position).getLocationtype());
        holder.text_name.setText(cameraHistoryList.get(position).getName());
        // An empty mobile number shows NA, unlike the other blank fields, which show Not Available
        // or a dash.
        if (!CommanFunction.checkString(cameraHistoryList.get(position).getMobilenumber(), "").equals("")) {

            holder.txt_mobileno.setText(cameraHistoryList.get(position).getMobilenumber());
        } else {
            holder.txt_mobileno.setText("NA");
        }

        // The creation date is reformatted for display by CommanFunction.getDateInTextFormat.
        holder.txt_date_time.setText(CommanFunction.getDateInTextFormat(cameraHistoryList.get(position).getCreateddate()));

        // The colour tag is matched ignoring case against four fixed colours, so "GREEN" and
        // "green" both pick #32CD32. Any other tag leaves the panel background as it is.
        if (cameraHistoryList.get(position).getColor().equalsIgnoreCase("green")) {
            holder.ll_camera_type.setBackgroundColor(Color.parseColor("#32CD32"));
        } else if (cameraHistoryList.get(position).getColor().equalsIgnoreCase("red")) {
            holder.ll_camera_type.setBackgroundColor(Color.parseColor("#ff0000"));
        } else if (cameraHistoryList.get(position).getColor().equalsIgnoreCase("blue")) {
            holder.ll_camera_type.setBackgroundColor(Color.parseColor("#0040ff"));
        } else if (cameraHistoryList.get(position).getColor().equalsIgnoreCase("orange")) {
            holder.ll_camera_type.setBackgroundColor(Color.parseColor("#ff9900"));

        }


        holder.txt_cameraType.setText(cameraHistoryList.get(position).getLocationtype());


        // Keeps the shared selection list in MapViewSearchRadiusActivity in step with the checkbox
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has already toggled the box, so true means the
                // user has just ticked it.
                boolean checked = holder.checkbox.isChecked();
                // Runs once per list row, but every pass works on the same clicked record. For a
                // tick, the contains test lets only the first pass add the entry, at index 0, so
                // the newest ticked camera goes to the front. For an untick, each pass removes at
                // most one matching entry.
                for (int i = 0; i < cameraHistoryList.size(); i++) {
                    if (checked) {
                        Log.e("arrayListCheckbox--------------if condition", "" + MapViewSearchRadiusActivity.arrayListCheckbox.size());
                        // Entry format is name, mobile number in parentheses, location, then a map
                        // link built from latitude+longitude in parentheses. The same string is
                        // built for contains, add and remove, so a format change must be made in
                        // all three places or unticking will not find the entry.
                        if (!MapViewSearchRadiusActivity.arrayListCheckbox.contains(cameraHistoryList.get(position).getName() + " (" + cameraHistoryList.get(position).getMobilenumber() + ") " + cameraHistoryList.get(position).getLocation() + "(https://maps.google.com/maps?f=q&t=m&q=" + cameraHistoryList.get(position).getLatitude() + "+" + cameraHistoryList.get(position).getLongitude() + ")")) {
                            MapViewSearchRadiusActivity.arrayListCheckbox.add(i, cameraHistoryList.get(position).getName() + " (" + cameraHistoryList.get(position).getMobilenumber() + ") " + cameraHistoryList.get(position).getLocation() + "(https://maps.google.com/maps?f=q&t=m&q=" + cameraHistoryList.get(position).getLatitude() + "+" + cameraHistoryList.get(position).getLongitude() + ")");
                        }

                        // arrayData is the list's toString with all square brackets removed and
                        // the result trimmed; for example, entries A and B become "A, B".
                        MapViewSearchRadiusActivity.arrayData = MapViewSearchRadiusActivity.arrayListCheckbox.toString().replace("[", "").replace("]", "").trim();

                    } else {
                        Log.e("arrayListCheckbox--------------else condition", "" + MapViewSearchRadiusActivity.arrayListCheckbox.size());
                        MapViewSearchRadiusActivity.arrayListCheckbox.remove(cameraHistoryList.get(position).getName() + " (" + cameraHistoryList.get(position).getMobilenumber() + ") " + cameraHistoryList.get(position).getLocation() + "(https://maps.google.com/maps?f=q&t=m&q=" + cameraHistoryList.get(position).getLatitude() + "+" + cameraHistoryList.get(position).getLongitude() + ")");
                        MapViewSearchRadiusActivity.arrayData = MapViewSearchRadiusActivity.arrayListCheckbox.toString().replace("[", "").replace("]", "").trim();
                    }
                }
            }
        });

        // Alternating header colour: odd positions (1, 3, …) get #ff33cc, and even positions (0,
        // 2, …) get #a154ff.
        if (position % 2 == 1) {
            holder.txt_background.setBackgroundColor(Color.parseColor("#ff33cc"));

        } else
            holder.txt_background.setBackgroundColor(Color.parseColor("#a154ff"));

        // A null or empty QR file name hides the image. Otherwise the image is shown and Picasso
        // loads the file from the camera image base URL, with noimage displayed while loading and
        // on error.
        try {
            if (cameraHistoryList.get(position).getQrcodeimage() == null || cameraHistoryList.get(position).getQrcodeimage().equalsIgnoreCase("")) {
                holder.iv_qr_code.setVisibility(View.GONE);
            } else {
                holder.iv_qr_code.setVisibility(View.VISIBLE);
                Picasso.get().load("http://media.example/CameraImage/" + cameraHistoryList.get(position).getQrcodeimage())
                        .placeholder(R.drawable.noimage).error(R.drawable.noimage)
                        .into(holder.iv_qr_code,
                                new Callback() {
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
        // This listener is attached even when the image is hidden; it passes the full image URL to
        // ImageViewActivity under the extra key imageName.
        holder.iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageViewActivity.class);
                intent.putExtra("imageName", "http://media.example/CameraImage/" + cameraHistoryList.get(position).getQrcodeimage());
                context.startActivity(intent);
            }
        });


        // Point-of-contact name and number and the device port, user name and password are shown
        // as returned.
        holder.txt_name.setText(cameraHistoryList.get(position).getPocname());
        holder.txt_mobile_no.setText(cameraHistoryList.get(position).getPoccontactno());
        holder.txt_password.setText(cameraHistoryList.get(position).getPassword());
        holder.txt_user_name.setText(cameraHistoryList.get(position).getUsername());
        holder.txt_portno.setText(cameraHistoryList.get(position).getPortno());
        // Builds a loc:latitude,longitude query with an empty label in parentheses, once per bind;
        // the listener captures this final string.
        final String strUri = "http://maps.google.com/maps?q=loc:" + cameraHistoryList.get(position).getLatitude() + "," + cameraHistoryList.get(position).getLongitude() + " (" + "" + ")";
        holder.ll_map.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                // setClassName sends the view intent only to the named maps activity instead of
                // letting the system pick a handler.
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(mapIntent);
            }
        });
        // The displayed link uses the latitude+longitude query form; its listener rebuilds the
        // same URL from the record at click time.
        holder.txt_map_link.setText("https://maps.google.com/maps?f=q&t=m&q=" + cameraHistoryList.get(position).getLatitude() + "+" + cameraHistoryList.get(position).getLongitude());

        holder.txt_map_link.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String url = "https://maps.google.com/maps?f=q&t=m&q=" + cameraHistoryList.get(position).getLatitude() + "+" + cameraHistoryList.get(position).getLongitude();
                // A failure to start a viewer is logged only, so the user sees nothing.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(shareIntent);
                } catch (Exception e) {
                    Log.e("Exception in share", e.toString());
                }
            }
        });

        try {
            // Owner, shop and police station names are shown when
            // CommanFunction.checkStringValidity returns false, and a dash is shown otherwise.
            // Each field has its own try block, so an exception on one does not stop the others.
            if (!CommanFunction.checkStringValidity(cameraHistoryList.get(position).getOwnername())) {
                holder.txt_owner_name.setText(cameraHistoryList.get(position).getOwnername());
            } else {
                holder.txt_owner_name.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!CommanFunction.checkStringValidity(cameraHistoryList.get(position).getShopname())) {
                holder.txt_shopname.setText(cameraHistoryList.get(position).getShopname());
            } else {
                holder.txt_shopname.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Log.e("cameraHistoryList.get(position).getPs_name()", "" +cameraHistoryList.get(position).getPoliceStationName());
            if (!CommanFunction.checkStringValidity(cameraHistoryList.get(position).getPoliceStationName())) {
                holder.txt_policestation.setText(cameraHistoryList.get(position).getPoliceStationName());
            } else {
                holder.txt_policestation.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getItemCount() {
        // Reads the held list's size, so the list must be non-null before the adapter is attached.
        return this.cameraHistoryList.size();
    }

    /**
     * Holds one row's view lookups so each bind reuses them instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_lat;
        TextView txt_policestation;
        TextView txt_owner_name;
        TextView txt_shopname;
        TextView txt_map_link;
        LinearLayout ll_map;
        TextView txt_portno;
        TextView txt_user_name;
        TextView txt_password;
        TextView txt_mobile_no;
        TextView txt_mobileno;
        TextView txt_name;
        TextView text_name;
        TextView txt_date_time;
        TextView txt_no_camera;
        TextView txt_camera_url;
        TextView txt_location;
        TextView txt_cameraType;
        TextView txt_background;
        TextView txt_camera_available;
        TextView txt_camera_company_name;
        ImageView iv_qr_code;
        LinearLayout ll_camera_type;
        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_policestation = itemView.findViewById(R.id.txt_policestation);
            txt_owner_name = itemView.findViewById(R.id.txt_owner_name);
            txt_shopname = itemView.findViewById(R.id.txt_shopname);
            txt_map_link = itemView.findViewById(R.id.txt_map_link);
            ll_map = itemView.findViewById(R.id.ll_map);
            txt_map_link = itemView.findViewById(R.id.txt_map_link);
            txt_portno = itemView.findViewById(R.id.txt_portno);
            txt_user_name = itemView.findViewById(R.id.txt_user_name);
            txt_password = itemView.findViewById(R.id.txt_password);
            txt_mobile_no = itemView.findViewById(R.id.txt_mobile_no);
            txt_mobileno = itemView.findViewById(R.id.txt_mobileno);
            txt_name = itemView.findViewById(R.id.txt_name);
            text_name = itemView.findViewById(R.id.text_name);
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_no_camera = itemView.findViewById(R.id.txt_no_camera);
            txt_camera_url = itemView.findViewById(R.id.txt_camera_url);
            txt_location = itemView.findViewById(R.id.txt_location);
            // Field txt_cameraType binds to the layout id txt_camera_type.
            txt_cameraType = itemView.findViewById(R.id.txt_camera_type);
            txt_background = itemView.findViewById(R.id.txt_background);
            txt_camera_available = itemView.findViewById(R.id.txt_camera_available);
            txt_camera_company_name = itemView.findViewById(R.id.txt_camera_company_name);
            iv_qr_code = itemView.findViewById(R.id.iv_qr_code);
            ll_camera_type = itemView.findViewById(R.id.ll_camera_type);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }
}
