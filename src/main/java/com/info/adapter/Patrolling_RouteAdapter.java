/*
 * A RecyclerView adapter that lists beat-chart tasks. Each row shows who assigned the task, its
 * description and its route name, over a coloured strip. onCreateViewHolder inflates
 * beat_list_row, and MyViewHolder looks up its views once. onBindViewHolder then fills those views
 * for each position, reusing holders as rows scroll.
 */
package com.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.Patrolling_routeDto;
import com.info.traffic.R;

import java.util.List;

public class Patrolling_RouteAdapter extends RecyclerView.Adapter<Patrolling_RouteAdapter.MyViewHolder> {

    private List<Patrolling_routeDto.BitChartTaskList> bitList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description, location, txt_background;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.bit_name);
            description = (TextView) view.findViewById(R.id.bit_description);
            location = (TextView) view.findViewById(R.id.bit_location);
            // super(view) sets itemView, so this lookup searches the same row view as the lines
            // above.
            txt_background = (TextView) itemView.findViewById(R.id.txt_background);
        }
    }


    /**
     * Accepts an Activity but stores it as a plain Context.
     */
    public Patrolling_RouteAdapter(List<Patrolling_routeDto.BitChartTaskList> bitList, Activity context) {
        this.bitList = bitList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params and
        // leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beat_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Patrolling_routeDto.BitChartTaskList bitRoute = bitList.get(position);
        Log.v("bitdto", bitRoute.getAssignBy() + bitRoute.getDescription() + bitRoute.getRouteName());
        holder.name.setText(bitRoute.getAssignBy());
        holder.description.setText(bitRoute.getDescription());
        holder.location.setText(bitRoute.getRouteName());

        // Both branches set a colour because holders are recycled. A holder first bound at an odd
        // position and then reused at an even one must have its strip recoloured.
        if ((position % 2) == 1){
            holder.txt_background.setBackgroundColor(Color.parseColor("#9ce49b"));
        } else {
            holder.txt_background.setBackgroundColor(Color.parseColor("#84c3ef"));
        }
    }

    @Override
    public int getItemCount() {
        return bitList.size();
    }
}
