package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.GroupMemberDto;
import com.info.traffic.R;

import java.util.ArrayList;

/** The members of this device's groups in the close-group settings, one nick name a row. */
public class GroupMembersListInSettingAdapter extends BaseAdapter {

	Context context;
	ArrayList<GroupMemberDto> list = new ArrayList<GroupMemberDto>();

	public GroupMembersListInSettingAdapter(Context context,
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
		return list.get(arg0).getMemberId();
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.group_member_after_close_group_settings, null);
		TextView txtNickName = (TextView) view.findViewById(R.id.txtNickName);
		txtNickName.setText(list.get(arg0).getNickName().trim() + " (" + list.get(arg0).getGroupName() + ")");
		if (arg0 % 2 != 0)
			view.setBackgroundColor(Color.parseColor("#FEFCFB"));
		else
			view.setBackgroundColor(Color.parseColor("#FEF4E7"));
		return view;
	}

}
