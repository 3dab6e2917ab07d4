/*
 * Lists group members, one row each, showing nickname, address, location type, location on/off
 * setting and a last-seen time. getView fills each row from the member at that position. Before
 * display it passes the raw created-date string through convertInDateFormat. Item ids are member
 * ids rather than positions.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.GroupMemberDto;
import com.info.traffic.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GroupMemberListAdapter extends BaseAdapter {

	Context context;
	ArrayList<GroupMemberDto> list = new ArrayList<GroupMemberDto>();

	public GroupMemberListAdapter(Context context,
			ArrayList<GroupMemberDto> list) {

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
		// Uses the member id, so an id stays with its member when the list order changes.
		return list.get(arg0).getMemberId();
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view = arg1;
		// With an empty list no row is built, and the incoming convertView is returned as it came.
		if (list.size() > 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.group_member_list_item, null);

			TextView txtNickName = (TextView) view
					.findViewById(R.id.txtNickName);
			TextView txtAddress = (TextView) view.findViewById(R.id.txtAddress);
			TextView txtGPSLable = (TextView) view
					.findViewById(R.id.txtGPSLable);
			TextView txtLocationStatus = (TextView) view
					.findViewById(R.id.txtLocationStatus);
			ImageView imgNews = (ImageView) view.findViewById(R.id.imgNews);

			// createdDate, onOffSetting and nickName are trimmed, so each must be non-null or
			// getView throws.
			String inDateFormat = list.get(arg0).getCreatedDate().trim();
			inDateFormat = convertInDateFormat(inDateFormat);

			TextView txtLastSeen = (TextView) view
					.findViewById(R.id.txtLastSeen);

			txtLocationStatus.setText(list.get(arg0).getOnOffSetting().trim());

			txtNickName.setText(list.get(arg0).getNickName().trim());
			txtGPSLable.setText(list.get(arg0).getLocationType());
			txtAddress.setText(list.get(arg0).getAddress());
			txtLastSeen.setText(inDateFormat);

		}

		if (arg0 % 2 != 0)
			view.setBackgroundColor(Color.parseColor("#ffffff"));
		else
			view.setBackgroundColor(Color.parseColor("#ffffff"));
		return view;
	}

	/**
	 * Turns "yyyy-MM-dd HH:mm:ss.SSS" text into "MM/dd/yyyy HH:mm:ss": the year moves to the end
	 * and the milliseconds are dropped. Text in any other shape, such as a time with no
	 * millisecond part, fails to parse and yields an empty string.
	 */
	public String convertInDateFormat(String inDate) {

		String outputDate = "";
		// Both formatters use the default time zone, so parsing and formatting cancel out and the
		// clock time shown is unchanged.
		SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat df_output = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Date convertedDate = null;

		try {
			convertedDate = df_input.parse(inDate);
			outputDate = df_output.format(convertedDate);
			Log.e("formated Date", outputDate);

		} catch (Exception e) {
			// unparseable date: show empty text
		}

		return outputDate;

	}

}
