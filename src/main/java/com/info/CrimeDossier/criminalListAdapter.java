/*
 * Binds a list of criminal records to RecyclerView rows showing name, father's name, technique,
 * address and a photo, and opens the detail screen when a row is tapped. The mode string given at
 * construction decides what that tap sends: the Aadhar card number for "Edit", or the whole record
 * for "Add". Fields that fail the text check show N/A, and row backgrounds alternate by position.
 */
package com.info.CrimeDossier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class criminalListAdapter extends RecyclerView.Adapter<criminalListAdapter.ViewHolder> {

    Context context;
    List<CriminalDataDto.DTList> criminalDetails;
    String value;

    /**
     * value is compared case-insensitively with "Edit" and "Add" on each click. For any other
     * string, the row's listener does nothing.
     */
    public criminalListAdapter(Context context, List<CriminalDataDto.DTList> criminalDetails,String  value ) {
        this.context = context;
        this.criminalDetails=criminalDetails;
        this.value=value;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.criminal_data_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("gooo", "ggg");


        // Each text field follows the same rule: when CommanFunction.checkStringValidity returns
        // false the value is shown, otherwise "N/A". The name is trimmed before the check, and the
        // shown name appends the untrimmed surname after one space.
        if (!CommanFunction.checkStringValidity(criminalDetails.get(position).getCriminalName().trim())) {
            holder.CriminalName.setText(criminalDetails.get(position).getCriminalName().trim()+" "+criminalDetails.get(position).getCriminalSurName());
        } else {
            holder.CriminalName.setText("N/A");
        }

        if (!CommanFunction.checkStringValidity(criminalDetails.get(position).getCrimeTechnique().trim())) {
            holder.CrimeTechnique.setText(""+criminalDetails.get(position).getCrimeTechnique());
        } else {
            holder.CrimeTechnique.setText("N/A");
        }

        // Father's name and address go to the check untrimmed, unlike the two fields above.
        if (!CommanFunction.checkStringValidity(criminalDetails.get(position).getCriminalFatherName())) {
            holder.CriminalFatherName.setText(""+criminalDetails.get(position).getCriminalFatherName());
        } else {
            holder.CriminalFatherName.setText("N/A");
        }

        if (!CommanFunction.checkStringValidity(criminalDetails.get(position).getCurrentAddress())) {

            holder.CurrentAddress.setText(criminalDetails.get(position).getCurrentAddress());
        }

        else{
            holder.CurrentAddress.setText("N/A");
        }

        String criminal_image_name = criminalDetails.get(position).getPhoto();
        Log.e("criminal_image name.", "" + criminal_image_name);

        // A blank photo name loads the shared no-image file from the image host. Otherwise the
        // name is appended to the same folder path. In both cases the noimage drawable shows while
        // loading and if the download fails.
        if (criminal_image_name.equalsIgnoreCase("")) {

            Picasso.get()
                    .load("http://images.example/commonimage/no-image.png")
                    .placeholder(R.drawable.noimage)
                    .error(R.drawable.noimage)
                    .into(holder.image_view);


        } else {

            Picasso.get()
                    .load("http://images.example/commonimage/" + criminal_image_name)
                    .placeholder(R.drawable.noimage)
                    .error(R.drawable.noimage)
                    .into(holder.image_view);

        }
        // The listener captures this bind's position, so it reads the item at that index in the
        // list.
        holder.parent_layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value.equalsIgnoreCase("Edit")) {
                    Intent intent = new Intent(context, CrimeDossier_ShowDetailActivity.class);
                    intent.putExtra("AadharCardNo", criminalDetails.get(position).getAadharCard());
                    context.startActivity(intent);
                } else if (value.equalsIgnoreCase("Add")) {
                    Intent intent = new Intent(context, CrimeDossier_ShowDetailActivity.class);
                    // The whole DTList record goes under BUNDLE, and the criminal name alone,
                    // without the surname, goes under toolbar_string.
                    intent.putExtra("BUNDLE", criminalDetails.get(position));
                    intent.putExtra("toolbar_string",criminalDetails.get(position).getCriminalName());
                    context.startActivity(intent);
                }
            }
        });

        // Both branches set a colour, so a recycled holder never keeps the previous row's
        // background. Position 3 gives 3 % 2 == 1 and takes the first colour; position 0 takes the
        // second.
        if (position % 2 == 1) {
            holder.txt_background.setBackgroundColor(Color.parseColor("#4CAF50"));

        } else {
            holder.txt_background.setBackgroundColor(Color.parseColor("#a154ff"));
        }
    }
    @Override
    public int getItemCount() {
        // The count reads the list reference given to the constructor, so the row count follows
        // changes made to that same list.
        return criminalDetails.size();
    }

    /**
     * Finds every row view once when the holder is created, so each bind only sets text, images
     * and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layouts;
        TextView CriminalName,CriminalFatherName, CrimeTechnique,CurrentAddress,txt_background;
        ImageView image_view;

        public ViewHolder(View view) {
            super(view);
            parent_layouts = (LinearLayout) view.findViewById(R.id.parent_layouts);
            CriminalName = (TextView) view.findViewById(R.id.CriminalName);
            CriminalFatherName = (TextView) view.findViewById(R.id.CriminalFatherName);
            CrimeTechnique = (TextView) view.findViewById(R.id.CrimeTechnique);
            CurrentAddress = (TextView) view.findViewById(R.id.CurrentAddress);
            txt_background = (TextView) view.findViewById(R.id.txt_background);
            image_view = (ImageView) view.findViewById(R.id.image_view);
        }
    }

}
