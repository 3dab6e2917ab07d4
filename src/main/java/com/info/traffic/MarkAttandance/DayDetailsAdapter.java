/*
 * Shows a list of DayDetailDto duty records as RecyclerView rows inflated from row_duty, with the
 * officer's designation, name, mobile number, entry and leave times, and a summary "Duty Time"
 * line. Each bind parses the entry timestamp, and the leave timestamp when one is present, into
 * hour-minute form. The mobile number is underlined, and tapping it opens the dialer with that
 * number. Rows alternate between two background colours by position.
 */
package com.info.traffic.MarkAttandance;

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

import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.List;

public class DayDetailsAdapter  extends RecyclerView.Adapter<DayDetailsAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list reference, and both binding and getItemCount read
     * it directly. Changes to the list show up only after the adapter is notified.
     */
    List<DayDetailDto> mList;
    /**
     * Used only to start the dial activity from a row's click listener.
     */
    private Context context;

    public DayDetailsAdapter(Context contexx, List<DayDetailDto> mList) {
        this.context = contexx;
        this.mList = mList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_background;
        TextView txtassignto;
        TextView txtassignFrom;
        TextView txtDesignation;
        TextView txt_name;
        TextView tvDutyPoint;
        TextView txtContact;
        TextView txt_duty_time;

        ImageView img_circle_green, img_circle_grey;


         public ViewHolder(View convertView) {
            super(convertView);
             txt_background = convertView.findViewById(R.id.txt_background);
             txtassignto = convertView.findViewById(R.id.txtassignto);
            txtassignFrom = convertView.findViewById(R.id.txtassignFrom);
             txtDesignation = convertView.findViewById(R.id.txtDesignation);
            txt_name = convertView.findViewById(R.id.txt_name);
             tvDutyPoint = convertView.findViewById(R.id.tvDutyPoint);
            txtContact = convertView.findViewById(R.id.txtContact);
             txt_duty_time = convertView.findViewById(R.id.txt_duty_time);
            img_circle_green = convertView.findViewById(R.id.img_circle_green);
             img_circle_grey = convertView.findViewById(R.id.img_circle_grey);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_duty,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final DayDetailDto dayDetailDto = mList.get(position);


        holder.txtassignFrom.setText(dayDetailDto.getAttMTimeEnter());
        holder.txtassignto.setText(dayDetailDto.getAttMTimeLeave());
        holder.txtDesignation.setText(dayDetailDto.getDesignation()+" - ");
        holder.txt_name.setText(dayDetailDto.getOfficerName());
        holder.txtContact.setText(dayDetailDto.getOfficerMobileNo());

        // Expects day/month/year followed by a 12-hour time with seconds and an AM/PM marker.
        // Locale.ENGLISH lets the marker parse whatever the device language. For example, a time
        // part of "09:15:00 PM" is shown as "09:15 PM".
        SimpleDateFormat df_input = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
        try {
            Date dateEnter = df_input.parse(dayDetailDto.getAttMTimeEnter());

            DateFormat dateForm_output = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat timeForm_output = new SimpleDateFormat("hh:mm a");

            System.out.println("Date: "+dateForm_output.format(dateEnter));
            System.out.println("Time: "+timeForm_output.format(dateEnter));

            // When checkStringValidity returns false, the leave time is parsed and used as the end
            // of the range. Otherwise the line ends at " To " with no end time.
            if (!CommanFunction.checkStringValidity(dayDetailDto.getAttMTimeLeave())){
                Date dateOut = df_input.parse(dayDetailDto.getAttMTimeLeave());
                DateFormat dateForm_outputOut = new SimpleDateFormat("MM/dd/yyyy");
                DateFormat timeForm_outputOut = new SimpleDateFormat("hh:mm a");
                System.out.println("Date: "+dateForm_outputOut.format(dateOut));
                System.out.println("Time: "+timeForm_outputOut.format(dateOut));
                holder.txt_duty_time.setText("Duty Time - "+timeForm_output.format(dateEnter)+" To "+timeForm_outputOut.format(dateOut));
            }else {
                holder.txt_duty_time.setText("Duty Time - "+timeForm_output.format(dateEnter)+" To ");
            }

        } catch (Exception e) {
            // Any exception, including a failed parse of the leave time, blanks the whole duty
            // line, so a valid entry time is hidden too. The entry and leave fields set above
            // still show the raw strings.
            holder.txt_duty_time.setText("");
            e.printStackTrace();
        }

        // OR-ing keeps the row's existing paint flags while adding the underline.
        holder.txtContact.setPaintFlags(holder.txtContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txtContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // ACTION_DIAL only fills in the number in the dialer and does not place the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:"+dayDetailDto.getOfficerMobileNo()));
                           context. startActivity(intent);

            }
        });

        // Alternate row background colours
        if (position%2 == 1)
        {
            // Odd positions (1, 3, …) get the green shade and even positions (0, 2, …) get the
            // yellow. Both branches set a colour, so a recycled row never keeps its previous
            // shade.
            holder.txt_background.setBackgroundColor(Color.parseColor("#728348"));

        }
        else
        {
            holder.txt_background.setBackgroundColor(Color.parseColor("#fcd116"));
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size on every call.
        return mList.size();
    }
}
