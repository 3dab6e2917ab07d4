/*
 * Shows an application's status. createJson builds a fixed JSON string in res holding a Key, a
 * name and a full_report array of objects that each carry "ai". loadingJsonData parses res, puts
 * the name and Key into two text views and maps full_report into recordlist through Gson.
 * genrateDynamicText then adds one TextView per record to mainLayout2. onCreate's order is
 * required: views before loading, res before parsing, recordlist before generating.
 */
package com.info.traffic;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dto.Passport_Dto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Passport_DetailActivity extends AppCompatActivity
{
	private ProgressDialog pDialog;
	TextView textView_name,textView_file;
	String res;
	ArrayList<Passport_Dto> recordlist;
	LinearLayout mainLayout,mainLayout2;
	Button btn_helpicon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.detail_passport);
		initialize();
		createJson();
		loadingJsonData();
		genrateDynamicText();
	}
	// initialize the views
	public void initialize()
	{
		mainLayout=(LinearLayout) findViewById(R.id.mainLayout);
		mainLayout2=(LinearLayout) findViewById(R.id.mainLayout2);
		textView_file=(TextView) findViewById(R.id.textView_fileno);
		textView_name=(TextView) findViewById(R.id.textView_applicantname);
	}
	
	public void genrateDynamicText()
	{
		 // Adds entries in array order, so the report lines appear in the order they were put into
		 // full_report.
		 for (int i = 0; i< recordlist.size(); i++)
		 {
			String ai=recordlist.get(i).getAi();
			setFullReport(ai);
		} 
		
	}
	/**
	 * Margins are pixels (20 above, 10 below), while setTextSize(18) is in scaled pixels.
	 */
	public void setFullReport(String temp)
    {
		TextView textView=new TextView(getApplicationContext());
		textView.setText(temp);
		textView.setTextColor(Color.BLACK);
		int topMargin=20;
		int bottomMargin=10;
			
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			  LinearLayout.LayoutParams.MATCH_PARENT,
			  LinearLayout.LayoutParams.WRAP_CONTENT);
			  params.topMargin =topMargin;
			  params.bottomMargin=bottomMargin;
			  textView.setLayoutParams(params);
		textView.setTextSize(18);
		textView.setPadding(8,10, 0,0);
		mainLayout2.addView(textView);
    }
	
	/**
	 * addView uses params1, which replaces the earlier params, so the line is drawn 4 px tall with
	 * a 20 px top margin. Both branches of the odd/even check set the same colour.
	 */
	public void createStraigntLine(int position)
	{
		TextView textView=new TextView(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT,5);
		params.topMargin = 20;
		textView.setLayoutParams(params);
		
		if(position % 2!=0)
		{
			textView.setBackgroundColor(Color.parseColor("#AC211E"));
		}
		else
		{
			textView.setBackgroundColor(Color.parseColor("#AC211E"));
		}
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT,4);
		params1.topMargin = 20;
		mainLayout.addView(textView,params1);
	}
	
	public void createJson()
	{
		String key,name,ai;
		try
		{
			JSONObject jsonObj = new JSONObject();
				
			JSONArray full_report=new JSONArray();
			key="BP0000000000000-PPF-CA";
			name="SAMPLE APPLICANT";
			// Key and name sit at the top level; loadingJsonData reads them back under these exact
			// keys.
			jsonObj.put("Key", key);
			jsonObj.put("name", name);
			JSONObject jsonOb = new JSONObject();
			 ai="Application Initialize(received ) on date : 14-Jul-2015";
			 jsonOb.put("ai", ai);
			 // Each status line is its own object with a single "ai" entry; four are added in
			 // order.
			 full_report.put(jsonOb);
			 
			 jsonOb = new JSONObject();
			 ai="Application Sent to Thana Aerodrum on date: 14-Jul-2015";
			 jsonOb.put("ai", ai);
			 full_report.put(jsonOb);
			 
			 jsonOb = new JSONObject();
			 ai="Application Received from Thana Aerodrum on date: 17-Jul-2015";
			 jsonOb.put("ai", ai);
			 full_report.put(jsonOb);
			 
			 jsonOb = new JSONObject();
			 ai="Application Sent to RPO on date: 18-Jul-2015";
			 jsonOb.put("ai", ai);
			 full_report.put(jsonOb);
			 jsonObj.put("full_report", full_report);
	        // res is the only link to loadingJsonData, which parses it back.
	        res = jsonObj.toString();
	        Log.e("responce.....",jsonObj+" ");
		}
		
		catch(JSONException e)
		{
		   e.printStackTrace();
		}
	
	}
	public void loadingJsonData()
	{
		try
		{
			JSONObject jSonObject=new JSONObject(res);
			
			String tmpname=jSonObject.getString("name");
			textView_name.setText(tmpname);
			Log.e("name....",""+tmpname);
			
			String tmpfileno=jSonObject.getString("Key");
			textView_file.setText(tmpfileno);
			Log.e("Key....",""+tmpfileno);
			
			// The array is read as a string, reparsed and then reserialized so Gson can take it as
			// text.
			String tmpfullreport=jSonObject.getString("full_report");
			JSONArray jarray=new JSONArray(tmpfullreport);
			Gson gson = new Gson();
			// The anonymous TypeToken keeps the generic element type, so Gson builds a list of
			// Passport_Dto, one per array element (four here).
			recordlist = gson.fromJson(jarray.toString(),new TypeToken<List<Passport_Dto>>() {}.getType());
			Log.e("recordlist......",""+recordlist);
			if(recordlist.size()>0)
			{
				for(int i=0;i<recordlist.size();i++)
				{
					String tem=recordlist.get(i).getAi();
				}
			}
			
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	public void btnBackClick(View v) {
		 finish();
	 }
	
	 @Override
	    protected void onStart()
	 {
	       super.onStart();
	     
	    }
	 @Override
	    protected void onDestroy()
	 {
	        super.onDestroy();
	    
	    }
}
