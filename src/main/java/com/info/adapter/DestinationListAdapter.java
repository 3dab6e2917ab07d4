/*
 * Lists PlacesDto destinations; each row shows a title, a shortened address, a distance text and a
 * badge drawable, plus a button that opens a route to that place in the maps app. Every getView
 * call refreshes the device position through GetLocation and stores it in mLatitude and
 * mLongitude, which showPathOnMap later reads as the route start. GetLocation can raise a dialog
 * asking to enable GPS, and its Enable choice opens location settings through the activity given
 * to the constructor. Each destination is parsed into the shared destination fields, then copied
 * into per-row finals for that row's click handler.
 */
package com.info.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.PlacesDto;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.util.ArrayList;

public class DestinationListAdapter extends BaseAdapter {

    Context context;
    ArrayList<PlacesDto> list = new ArrayList<>();

    LayoutInflater inflater;
    int id;
    /**
     * Last known device position. It stays 0 until a fix is read, and showPathOnMap treats a
     * latitude of 0 or below as having no start.
     */
    double mLatitude = 0;
    double mLongitude = 0;
    String str_lat="",str_long="";
    LocationManager locationManager;
    Location location;
    Activity activity;
    /**
     * Kept so GetLocation can tell whether its dialog is already on screen.
     */
    AlertDialog gpsAlert;
    double destination_Lat = 0;
    double destination_Long = 0;

    public DestinationListAdapter(Activity activity, Context context, ArrayList<PlacesDto> list, int id) {
        this.activity = activity;
        this.context = context;
        this.list = list;
        this.id = id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup arg2) {

        inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        holder = new ViewHolder();

        View view;

        view = inflater.inflate(R.layout.destinationlistadapter, null);

        // Runs for every row, so the stored position is refreshed each time rows are drawn or
        // scrolled in.
        GetLocation();

        holder.txtname = (TextView) view.findViewById(R.id.txtname);
        holder.txtaddress = (TextView) view.findViewById(R.id.txtaddress);
        holder.txtdiscription = (TextView) view.findViewById(R.id.txtdistance);
        holder.image = (ImageView) view.findViewById(R.id.badge);
        holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);

        // Only NumberFormatException is caught. A non-numeric latitude or longitude sets both
        // coordinates to 0 for this row, and the row is still shown.
        try {
            destination_Lat = Double.valueOf(list.get(position).getLat());
            destination_Long = Double.valueOf(list.get(position).getLng());
        } catch (NumberFormatException e) {
            destination_Lat = 0;
            destination_Long = 0;
            e.printStackTrace();
        }

        // id is one drawable resource given to the constructor, so every row shows the same badge.
        holder.image.setBackgroundResource(id);
        holder.txtname.setText(list.get(position).getTitle());
        // Html.fromHtml turns the address markup into plain text. Anything over 100 characters is
        // cut to the first 100 plus four dots, so a 150-character address shows 104 characters
        // before trimming.
        String str_addresss = Html.fromHtml(list.get(position).getAddresss()).toString();
        if (str_addresss.length() > 100)
            str_addresss = str_addresss.substring(0, 100).toString() + "....";

        str_addresss = str_addresss.trim();
        holder.txtaddress.setText(str_addresss);
        holder.txtdiscription.setText(list.get(position).getDistancevalue());

        // keep this row's destination; the fields are overwritten by later rows
        final double rowLat = destination_Lat;
        final double rowLong = destination_Long;
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPathOnMap(rowLat, rowLong);
            }
        });

        if (position % 2 != 0) {
            view.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        return view;
    }


    class ViewHolder {
        TextView txtname;
        TextView txtaddress;
        ImageView image;
        TextView txtdiscription;
        ImageView imageView1;

    }

    //block 	for locaion
    public void showPathOnMap(double destinationLatitude, double destinationLongitude) {

        // Only a positive latitude counts as a known start; otherwise the GPS message from
        // resources is shown in an about box instead of a route.
        if (mLatitude > 0) {
            try {

                // saddr and daddr carry the start and destination as latitude,longitude pairs.
                // Naming the maps package and activity sends the intent straight to that app, and
                // FLAG_ACTIVITY_NEW_TASK lets it start from a plain Context. Any exception while
                // starting, such as the app not being installed, is caught and nothing is shown.
                String url = "http://maps.google.com/maps?saddr=" + mLatitude + "," + mLongitude + "&daddr="
                        + destinationLatitude + "," + destinationLongitude;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            CommanFunction.AboutBox(context.getResources().getString(R.string.GPSMESSAGE), context);
        }
    }


    /**
     * On devices with a location feature it prompts when the GPS provider is off, then reads the
     * last GPS fix and falls back to the network provider. Without that feature it reads only the
     * network provider, and only when that provider is enabled. The stored position changes only
     * when a fix is found, so an earlier value survives a null result.
     */
    private void GetLocation() {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // The isShowing check stops a new dialog from being stacked for each row while one is
            // already open.
            if (!locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && (gpsAlert == null || !gpsAlert.isShowing())) {
                createGpsDisabledAlert();
            }

            location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Log.e("Location", "" + location);
            if (location == null) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                }
            } else {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
            }
        } else {
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (locationManager != null) {
                    location = locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                    }
                }
            }

        }
    }

    private void createGpsDisabledAlert() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                this.activity);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        localBuilder
                .setMessage("GPS is disabled! Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                showGpsOptions();
                            }
                        }
                );
        localBuilder.setNegativeButton("No Thanks",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
        gpsAlert = localBuilder.create();
        gpsAlert.show();
    }

    private void showGpsOptions() {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Settings opens through the activity, so any result comes back to that activity's
        // onActivityResult under this request code.
        activity.startActivityForResult(gpsOptionsIntent, 12345);
    }

}
