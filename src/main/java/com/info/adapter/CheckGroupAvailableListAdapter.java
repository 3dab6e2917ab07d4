/*
 * Lists groups as rows of trimmed text: group name, accepted member count and requested member
 * count, inflating a new row per position. Item ids come from each record's row id.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.CreateGroupAvailableDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class CheckGroupAvailableListAdapter extends BaseAdapter {

    ArrayList<CreateGroupAvailableDto> list= new ArrayList<CreateGroupAvailableDto>();
    Context context;

    public CheckGroupAvailableListAdapter(Context c,ArrayList<CreateGroupAvailableDto> ListGroup) {
        this.context=c;
        this.list=ListGroup;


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
    public long getItemId(int position) {
        return list.get(position).getRowId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // With an empty list the passed view is returned unchanged; a row is built only when there
        // is data.
        if (list.size()>0) {
            view = LayoutInflater.from(context).inflate(R.layout.group_item_layout, null);
            TextView txt_Groupname = (TextView) view
                    .findViewById(R.id.txt_Groupname);
            TextView txt_NoOfAccepted = (TextView) view
                    .findViewById(R.id.txt_NoOfAccepted);
            TextView txt_noOfRequest = (TextView) view
                    .findViewById(R.id.txt_noOfRequest);

            // trim() throws if any of these three values is null.
            txt_Groupname.setText(list.get(position).getGroupName().trim());
            txt_NoOfAccepted.setText(list.get(position).getAcceptMember().trim());
            txt_noOfRequest.setText(list.get(position).getNoOfMembers().trim());

        }
        return view;
    }
}
