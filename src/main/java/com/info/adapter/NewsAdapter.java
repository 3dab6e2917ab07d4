/*
 * Lists news items with an HTML-rendered title, a shortened subtitle, an optional picture and a
 * time string, on alternating row backgrounds. getItemId returns each item's own id rather than
 * its position.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.NewsDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	ArrayList<NewsDto> list = new ArrayList<NewsDto>();

	Context context;

	public NewsAdapter(Context context, ArrayList<NewsDto> list) {
		this.list = list;
		this.context = context;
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
		return list.get(arg0).getId();
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		View view = arg1;
		
		if (list.size() > 0) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.news_holder, null);

			TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
			TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
			ImageView imgNews = (ImageView) view.findViewById(R.id.imgNews);
			TextView txtMsgDate = (TextView) view.findViewById(R.id.txtMsgDate);
		

			// Title, subtitle and time are all trimmed or measured, so each must be non-null.
			txtTitle.setText(Html.fromHtml(list.get(arg0).getTitle().trim()));
			String msg;

			// A subtitle over 30 characters is cut to its first 30 plus "....", so a 45-character
			// subtitle becomes 34 characters. The cut counts raw characters, markup included,
			// before Html.fromHtml parses the text.
			if (list.get(arg0).getSubtitle().length() > 30) {

				msg = list.get(arg0).getSubtitle().substring(0, 30).toString()
						+ "....";
			} else {

				msg = list.get(arg0).getSubtitle();
			}

			Log.e("message from adapter", msg);
			txtMsg.setText(Html.fromHtml(msg.trim()));

			// Without a bitmap, the image view keeps whatever the layout defines.
			if (list.get(arg0).getImgBitMap() != null) {
				imgNews.setImageBitmap(list.get(arg0).getImgBitMap());
			}

			txtMsgDate.setText(list.get(arg0).getTime().trim());
		}

		// Odd and even positions get different backgrounds, so neighbouring rows differ.
		if (arg0 % 2 != 0)

			view.setBackgroundColor(Color.parseColor("#F4F4F4"));
		else
			view.setBackgroundColor(Color.parseColor("#FFFFFF"));
		return view;
	}
}
