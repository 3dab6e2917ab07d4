package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.NavDrawerItem;
import com.info.traffic.R;

import java.util.ArrayList;

/**
 * The drawer's rows (FragmentDrawer): icon and title, and for the toggle rows a switch that shows
 * whether the feature is on. Taps are handled by FragmentDrawer's touch listener, not the switch.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    private final ArrayList<NavDrawerItem> data;
    private final LayoutInflater inflater;

    public NavigationDrawerAdapter(Context context, ArrayList<NavDrawerItem> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.nav_drawer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(current.getIconId());
        holder.onOff.setVisibility(current.isVisibility() ? View.VISIBLE : View.GONE);
        holder.onOff.setChecked(current.isOnOffSetting());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        Switch onOff;

        MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            onOff = (Switch) itemView.findViewById(R.id.switchOnOff);
        }
    }
}
