package com.info.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.info.traffic.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Pages of a complaint's photos (file names under baseUrl). */
public class ComplaintImagesAdapter extends PagerAdapter {

	Context context;
	ArrayList<String> imageNames;
	String baseUrl;

	public ComplaintImagesAdapter(Context context, ArrayList<String> imageNames, String baseUrl) {
		this.context = context;
		this.imageNames = imageNames;
		this.baseUrl = baseUrl;
	}

	@Override
	public int getCount() {
		return imageNames.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String name = imageNames.get(position).trim();
		if (name.equals("")) {
			imageView.setImageResource(R.drawable.noimage);
		} else {
			Picasso.get().load(baseUrl + name).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(imageView);
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
