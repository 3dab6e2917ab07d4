/*
 * Shows help images, one per ImgDto. It uses an entry's bitmap when there is one and falls back to
 * the entry's drawable resource id when the bitmap is null. Every item reports id 0.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.info.dto.ImgDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {

	ArrayList<ImgDto> list = new ArrayList<ImgDto>();
	Context context;
	LayoutInflater inflater;
	int which=0;

	public MyListAdapter(Context context,
			ArrayList<ImgDto> list) {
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
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(R.layout.helpimage, null);
		ImageView imageview = (ImageView) itemView.findViewById(R.id.imgHelp);
		// A null bitmap sends the drawable id to setImageResource, so each entry needs at least
		// one of the two.
		if (list.get(arg0).getImageBitMap() == null) {
			imageview.setImageResource(list.get(arg0).getImagedrawable());
		} else {
			imageview.setImageBitmap(list.get(arg0).getImageBitMap());
		}

		return itemView;
	}
}
