/*
 * Feeds employee profiles to a ListView. Each row is built from the profile's name, its
 * designation with an optional posting, its photo bitmap and its contact number, and row
 * backgrounds alternate between white and light grey. Item ids come from each profile's PVId.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.EmpProfileDto;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;

import java.util.ArrayList;

public class ShowEmpListAdapter extends BaseAdapter {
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
		// ListView uses this id to track items, so it is taken from the profile rather than from
		// the position.
		return list.get(position).getPVId();
	}

	ArrayList<EmpProfileDto> list;
	Context context;
	public ShowEmpListAdapter(Context context,
			ArrayList<EmpProfileDto> list) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// A new row is inflated on every call; convertView is returned as-is only when the list is
		// empty.
		if (list.size() > 0) {
			LayoutInflater li = LayoutInflater.from(context);
			v = li.inflate(R.layout.show_emp_list_adapter, null);

			TextView txtName = (TextView) v.findViewById(R.id.txtName);
			TextView txtDesignation = (TextView) v
					.findViewById(R.id.txtDesignation);
			ImageView imgNews = (ImageView) v.findViewById(R.id.imgNews);
			TextView txtContact = (TextView) v.findViewById(R.id.txtContact);

			String name = list.get(position).getFirstName().trim() + " "
					+ list.get(position).getLastName().trim();
			txtName.setText(name);

			// When the checked posting is empty, only the designation is shown; otherwise the row
			// shows "designation, posting".
			if (CommanFunction.checkString(
					list.get(position).getCurrentPosting(), "").equalsIgnoreCase(
					"")) {
				txtDesignation.setText(list.get(position).getDesignation());
			} else {
				txtDesignation.setText(list.get(position).getDesignation() + ", "
						+ list.get(position).getCurrentPosting());
			}

			// Without a bitmap, the ImageView keeps whatever image the freshly inflated layout
			// supplies.
			if (list.get(position).getImgBitMap() != null) {
				imgNews.setImageBitmap(list.get(position).getImgBitMap());
			}

			txtContact.setText(list.get(position).getContactNo().trim());

		}

		// Odd positions get the light grey, so rows 0, 1 and 2 run white, grey, white.
		if(position%2!=0)
		{
			v.setBackgroundColor(Color.parseColor("#F4F4F4"));
		}
		else
		{
			v.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		return v;
	}
}
