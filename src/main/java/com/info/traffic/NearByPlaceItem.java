package com.info.traffic;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Nearby places (home tile 13): the user picks a kind of place, and NearbyActivity searches for it
 * around the current position. The kind's title, badge drawable and search name come from the
 * arrays nearby_place_titles, nearby_place_icons and nearby_place_keys.
 */
public class NearByPlaceItem extends DashBoard {

	Toolbar mToolbar;
	ListView listPlaceKind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_place_item);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(getResources().getString(R.string.nearby_places));

		TimerMethod();

		final String[] titles = getResources().getStringArray(R.array.nearby_place_titles);
		final String[] keys = getResources().getStringArray(R.array.nearby_place_keys);
		TypedArray icons = getResources().obtainTypedArray(R.array.nearby_place_icons);
		final int[] iconIds = new int[titles.length];
		for (int i = 0; i < titles.length; i++) {
			iconIds[i] = icons.getResourceId(i, R.drawable.police);
		}
		icons.recycle();

		listPlaceKind = (ListView) findViewById(R.id.listPlaceKind);
		listPlaceKind.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listPlaceKind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NearByPlaceItem.this, NearbyActivity.class);
				intent.putExtra("title", titles[position]);
				intent.putExtra("id", iconIds[position]);
				intent.putExtra("key", keys[position]);
				startActivity(intent);
			}
		});
	}

	public void btnBackClick(View v) {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
