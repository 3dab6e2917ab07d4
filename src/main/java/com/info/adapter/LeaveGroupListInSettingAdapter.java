/*
 * Lists group names for the settings screen, one row per LeaveGroupDTO, with alternating row
 * backgrounds. Item ids come from each entry's row id.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.LeaveGroupDTO;
import com.info.traffic.R;

import java.util.ArrayList;

public class LeaveGroupListInSettingAdapter extends BaseAdapter {

	Context context;
	ArrayList<LeaveGroupDTO> list = new ArrayList<LeaveGroupDTO>();

	public LeaveGroupListInSettingAdapter(Context context,
			ArrayList<LeaveGroupDTO> list) {

		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {

		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return list.get(arg0).getRowId();
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view = arg1;
		// Rows are built, and colours set, only when the list has entries; otherwise convertView
		// is returned unchanged.
		if (list.size() > 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					R.layout.group_member_after_close_group_settings, null);

			TextView txtNickName = (TextView) view
					.findViewById(R.id.txtNickName);

			// groupName is trimmed, so it must be non-null.
			txtNickName.setText(list.get(arg0).getGroupName().trim());

			// Odd and even positions get different shades, so neighbouring rows always differ.
			if (arg0 % 2 != 0)
				view.setBackgroundColor(Color.parseColor("#FEFCFB"));
			else
				view.setBackgroundColor(Color.parseColor("#FEF4E7"));
		}
		return view;
	}

}
