/*
 * RecyclerView adapter that shows one row per DutyDto. onCreateViewHolder inflates row_duty,
 * ViewHolder looks up the row's views once, and onBindViewHolder fills them for each position.
 * Each bind sets officer details, a duty-time line, an attendance indicator, a tap-to-dial contact
 * and an alternating background. The list is stored as given and getItemCount reads its size live,
 * so any change to the list must be followed by the adapter's notify methods.
 */
package com.info.TrafficeDutyChart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.traffic.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DutyAdapter extends RecyclerView.Adapter<DutyAdapter.ViewHolder> {

    List<DutyDto> mList;
    private Context context;

    /**
     * The context is kept so the contact click listener can start the dialer activity.
     */
    public DutyAdapter(Context ctx, List<DutyDto> mList) {
        this.context = (Context) ctx;
        this.mList = mList;


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_background, txtassignto, txtassignFrom, txtDesignation, txt_name, tvDutyPoint, txtContact, txt_duty_time;
        ImageView img_circle_green, img_circle_grey;

        public ViewHolder(View view) {
            super(view);

            txt_background = (TextView) view.findViewById(R.id.txt_background);
            txtassignto = (TextView) view.findViewById(R.id.txtassignto);
            txtassignFrom = (TextView) view.findViewById(R.id.txtassignFrom);
            txtDesignation = ((TextView) view.findViewById(R.id.txtDesignation));
            txt_name = ((TextView) view.findViewById(R.id.txt_name));
            tvDutyPoint = ((TextView) view.findViewById(R.id.tvDutyPoint));
            txtContact = ((TextView) view.findViewById(R.id.txtContact));
            txt_duty_time = ((TextView) view.findViewById(R.id.txt_duty_time));
            img_circle_green = (ImageView) view.findViewById(R.id.img_circle_green);
            img_circle_grey = (ImageView) view.findViewById(R.id.img_circle_grey);


        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_duty, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DutyDto dutyDto = mList.get(position);

        holder.txtassignFrom.setText(dutyDto.getAssignFromDateTime());
        holder.txtassignto.setText(dutyDto.getAssignToDateTime());
        // The " - " suffix makes the designation read as a lead-in to the officer name.
        holder.txtDesignation.setText(dutyDto.getDesignation() + " - ");
        holder.txt_name.setText(dutyDto.getOfficerName());
        holder.tvDutyPoint.setText(dutyDto.getTrafficDutyPoint());
        holder.txtContact.setText(dutyDto.getOfficerMobileNo());

        // duty times arrive as "dd/MM/yyyy hh:mm:ss a"; only the time of day is shown

        try {
            // Both duty ends must match this pattern; if either fails to parse, the exception is
            // caught and the time line is cleared.
            Date date = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).parse(dutyDto.getAssignFromDateTime());
            // The date strings from both formatters are only logged, and these formatters use the
            // default locale. For example, "05/03/2021 02:30:00 PM" gives output "03/05/2021" and
            // output1 "02:30 PM".
            DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat outputformat = new SimpleDateFormat("hh:mm a");
            String output = formatter.format(date);
            String output1 = outputformat.format(date);
            System.out.println("Date: " + output);
            System.out.println("Time: " + output1);

            // The end time goes through the same steps, so a bad end value also blanks the whole
            // line.
            Date date_to = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).parse(dutyDto.getAssignToDateTime());
            DateFormat formatter_to = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat outputformat_to = new SimpleDateFormat("hh:mm a");
            String output_to = formatter_to.format(date_to);
            String output1_to = outputformat_to.format(date_to);
            System.out.println("Date: " + output_to);
            System.out.println("Time: " + output1_to);

            // For example, start "05/03/2021 02:30:00 PM" and end "05/03/2021 10:30:00 PM" give
            // "Duty Time - 02:30 PM To 10:30 PM".
            holder.txt_duty_time.setText("Duty Time - " + output1 + " To " + output1_to);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the text matters because holders are recycled, and a reused row would
            // otherwise keep the previous item's duty time.
            holder.txt_duty_time.setText("");
        }


        // OR-ing keeps the existing paint flags and adds underline, so setting it again on every
        // bind changes nothing.
        holder.txtContact.setPaintFlags(holder.txtContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The listener is replaced on each bind and captures this position's dutyDto, so a
        // recycled row dials the number it currently shows.
        holder.txtContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + dutyDto.getOfficerMobileNo()));
                context.startActivity(intent);

            }
        });

        // Only the text "false", in any letter case, shows the grey dot, and any other value shows
        // green. Both visibilities are set every time so that recycled rows don't keep a stale
        // dot.
        if (dutyDto.getIsMarkAttendance().equalsIgnoreCase("false")) {
            holder.img_circle_grey.setVisibility(View.VISIBLE);
            holder.img_circle_green.setVisibility(View.GONE);
        } else {
            holder.img_circle_green.setVisibility(View.VISIBLE);
            holder.img_circle_grey.setVisibility(View.GONE);

        }

        // Odd positions get the first color and even ones the second, so position 0 gets
        // "#fcd116".
        if (position % 2 == 1) {
            holder.txt_background.setBackgroundColor(Color.parseColor("#728348"));
        } else {
            holder.txt_background.setBackgroundColor(Color.parseColor("#fcd116"));
        }

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


}
