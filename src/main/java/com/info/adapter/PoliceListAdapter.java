/*
 * Lists places, each row with a title, a plain-text address, a distance value and a badge icon.
 * The badge resource id comes from the constructor, so every row gets the same one. Item ids are
 * all 0.
 */
package com.info.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.PlacesDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class PoliceListAdapter extends BaseAdapter {

	ArrayList<PlacesDto> list = new ArrayList<PlacesDto>();
	Context context;
	LayoutInflater inflater;
	int id;

	public PoliceListAdapter(Context context,
			ArrayList<PlacesDto> list, int id) {
		this.context = context;
		this.list = list;
		this.id = id;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);

		final ViewHolder holder = new ViewHolder();
		View itemView = inflater.inflate(R.layout.police_list_adapter_new, null);
		holder.txtname = (TextView) itemView.findViewById(R.id.txtname);
		holder.txtaddress = (TextView) itemView.findViewById(R.id.txtaddress);
		// The distance text goes into the field named txtdiscription.
		holder.txtdiscription = (TextView) itemView
				.findViewById(R.id.txtdistance);
		holder.image = (ImageView) itemView.findViewById(R.id.badge);
		// The id is set as the background rather than the image source, so it fills the badge
		// view's area.
		holder.image.setBackgroundResource(id);
		holder.txtname.setText(list.get(position).getTitle());
		// The address is parsed as HTML and turned back into plain text, which drops the tags,
		// before its length is measured. An address over 100 characters becomes its first 100 plus
		// "....", so a 130-character address shows as 104 characters.
		Spanned spanned = Html.fromHtml(list.get(position).getAddresss());
		String msg = spanned.toString();
		String aboutUs;
		if (msg.length() > 100) {
			aboutUs = msg.substring(0, 100).toString() + "....";
		} else {
			aboutUs = msg;
		}
		holder.txtaddress.setText(aboutUs.trim());
		holder.txtdiscription.setText(list.get(position).getDistancevalue());
		return itemView;
	}

	/**
	 * Holds one row's views. getView builds a new holder on each call and doesn't attach it to the
	 * row.
	 */
	class ViewHolder {
		TextView txtname;
		ImageView image;
		TextView txtdiscription;
		TextView txtaddress;
	}

}
