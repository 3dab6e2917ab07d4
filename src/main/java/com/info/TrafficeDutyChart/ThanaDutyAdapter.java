/*
 * Shows a list of ThanaDutyDto.DutyChart entries in a RecyclerView, one row_duty row per entry.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views once. onBindViewHolder then
 * copies the entry's strings into those views, rewrites the duty period, picks an attendance icon
 * and an alternating background, and wires a click that opens ThanaDutyOfficerDetailActivity with
 * that entry. The adapter keeps a reference to the caller's list, not a copy, so changes to that
 * list show only after the adapter is notified.
 */
package com.info.TrafficeDutyChart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.info.traffic.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ThanaDutyAdapter extends RecyclerView.Adapter<ThanaDutyAdapter.ViewHolder>{

    List<ThanaDutyDto.DutyChart> mList;
    private Context context;

    public ThanaDutyAdapter(Context context, List<ThanaDutyDto.DutyChart> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while passing parent still
        // gives the row the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_duty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ThanaDutyDto.DutyChart mListModel = mList.get(position);
        holder.txtassignFrom.setText(mListModel.getAssignFromDateTime());
        holder.txtassignto.setText(mListModel.getAssignToDateTime());
        holder.txtDesignation.setText(mListModel.getDesignation() + " - ");
        holder.txt_name.setText(mListModel.getOfficerName());
        holder.tvDutyPoint.setText(mListModel.getTrafficDutyPoint());
        holder.txtContact.setText(mListModel.getOfficerMobileNo());

        try {
            // Both times must fit this pattern, and Locale.ENGLISH makes the AM/PM marker parse as
            // AM or PM whatever the device language is. Text that does not fit throws, and the
            // catch then blanks the duty time line.
            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);

            Date date = curFormater.parse(mListModel.getAssignFromDateTime());
            // These formatters only feed the console output below; the row text uses curFormater.
            DateFormat dateogj = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat dateparseobj = new SimpleDateFormat("hh:mm a");
            System.out.println("Date: "+dateogj.format(date));
            System.out.println("Time: "+dateparseobj.format(date));

            Date date1 = (new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH)).parse(mListModel.getAssignToDateTime());
            DateFormat dateD = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat dateT = new SimpleDateFormat("hh:mm a");
            System.out.println("Date: "+dateD.format(date1));
            System.out.println("Time: "+dateT.format(date1));

            // Formatting back with the parsing pattern shows both times in dd/MM/yyyy hh:mm:ss a
            // form, joined as "Duty - from To to".
            holder.txt_duty_time.setText("Duty - " + curFormater.format(date) +" To "+ curFormater.format(date1));
        } catch (Exception e) {
            holder.txt_duty_time.setText("");
            e.printStackTrace();
        }

        // Only the text false, in any letter case, shows the grey icon; every other value shows
        // the green one. Both icons are set on each bind because rows are reused and could still
        // show the previous entry's state.
        if(mListModel.getIsMarkAttendance().equalsIgnoreCase("false")) {
            holder.img_circle_grey.setVisibility(View.VISIBLE);
            holder.img_circle_green.setVisibility(View.GONE);
        } else {
            holder.img_circle_green.setVisibility(View.VISIBLE);
            holder.img_circle_grey.setVisibility(View.GONE);
        }

        // Odd positions get #728348 and even ones #fcd116, so row 0 is #fcd116, row 1 is #728348,
        // and the colours keep alternating.
        if (position % 2 == 1) {
            holder.txt_background.setBackgroundColor(Color.parseColor("#728348"));
        } else {
            holder.txt_background.setBackgroundColor(Color.parseColor("#fcd116"));
        }
        // The listener captures the position as it was at bind time. The whole entry goes as the
        // BUNDLE extra, which needs DutyChart to be Serializable or Parcelable for putExtra to
        // accept it.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ThanaDutyOfficerDetailActivity.class);
                intent.putExtra("BUNDLE",mList.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the view references looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_name;
        TextView tvDutyPoint;
        TextView txt_duty_time;
        TextView txt_background;
        TextView txtassignto;
        TextView txtassignFrom;
        TextView txtContact;
        TextView txtDesignation;
        ImageView img_circle_green;
        ImageView img_circle_grey;
        LinearLayout ll_parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_background = itemView.findViewById(R.id.txt_background);
            txtassignto = itemView.findViewById(R.id.txtassignto);
            txtassignFrom = itemView.findViewById(R.id.txtassignFrom);
            txtDesignation = itemView.findViewById(R.id.txtDesignation);
            txt_name = itemView.findViewById(R.id.txt_name);
            tvDutyPoint = itemView.findViewById(R.id.tvDutyPoint);
            txtContact = itemView.findViewById(R.id.txtContact);
            txt_duty_time = itemView.findViewById(R.id.txt_duty_time);
            img_circle_green = itemView.findViewById(R.id.img_circle_green);
            img_circle_grey = itemView.findViewById(R.id.img_circle_grey);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
