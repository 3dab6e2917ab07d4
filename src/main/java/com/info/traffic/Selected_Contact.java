/*
 * Shows the strings passed in the "mylist" intent extra as a plain one-line-per-item list.
 */
package com.info.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class Selected_Contact extends Activity{
	ArrayAdapter<String> adapter;
	ListView selected_list;
	@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.selected_contact);
			
			selected_list=(ListView)findViewById(R.id.selected_list);
		     selected_list=(ListView)findViewById(R.id.selected_list);
		     Intent i=getIntent();
		     // Reads the list supplied by the caller under the key "mylist".
		     ArrayList<String> list=i.getStringArrayListExtra("mylist");
			selected_list=(ListView)findViewById(R.id.selected_list);
			// Uses the platform's simple_list_item_1 layout, one text row per string.
			adapter=new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, list);
			selected_list.setAdapter(adapter);			
			
		}
		

		@Override
		// Overriding onStart method
		protected void onStart()
		{
			super.onStart();
		}
		
		
		@Override
		// Overriding onDestroy method
		protected void onDestroy()
		{
			super.onDestroy();
		}
		

}
