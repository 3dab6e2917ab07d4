/*
 * Builds an order form for vegetables and fruit. The user picks a zone, then a ward, then a colony
 * from dialog lists, fills in contact details, and ticks priced items with a chosen quantity. Each
 * list comes from a SOAP web service called on a background AsyncTask. The JSON reply is parsed
 * with Gson into the shared ZoneList, WardList, ColonyList and vegetableItemArrayList fields. The
 * requests are chained in selection order: picking a zone starts the ward request, and picking a
 * ward starts the colony request. Ticked items are kept as VegetableItemUploadDto objects in
 * uploadDtoList, and the order button totals them from each item's price times quantity.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.ColonyDTO;
import com.info.Corona_e_card.DTO.VegetableItemDTO;
import com.info.Corona_e_card.DTO.VegetableItemUploadDto;
import com.info.Corona_e_card.DTO.WardDTO;
import com.info.Corona_e_card.DTO.ZoneDTO;
import com.info.comman.ParameterUtil;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity holding all form state. The inner AsyncTask classes are non-static, so they write
 * straight into its lists and views. Their onPostExecute runs on the UI thread, where view changes
 * are allowed.
 */
public class OrderVegetableActivity extends AppCompatActivity {
    /**
     * Device ANDROID_ID read in onCreate; in this class it is only logged.
     */
    String SecureKey;
    /**
     * Buttons used as pickers, whose text is the selected name. The placeholder texts "Select
     * Zone", "Select Word No" and "Select Colony" mean "nothing chosen yet" to the click guards
     * and to checkValidation.
     */
    Button edt_jhon_no, edt_vard_no, edt_area;
    EditText edt_username, edt_mobile_no, edt_pta;
    EditText txt_rut_no;
    Button btn_order_now;
    Context context;
    /**
     * Progress dialog shared by the zone, ward and colony tasks, created lazily on first use. The
     * item task uses a separate one, pd_. Both the item load and the zone load start from
     * initialize, so each task dismisses only its own dialog.
     */
    private ProgressDialog pd;
    private ProgressDialog pd_;
    String strMobileNo = "";
    /**
     * The parse methods fill these lists and only ever append to them. ZoneList and WardList are
     * cleared just before their request starts, so a new response replaces the old entries rather
     * than extending them.
     */
    List<ZoneDTO> ZoneList = new ArrayList<>();
    List<WardDTO> WardList = new ArrayList<>();
    List<ColonyDTO> ColonyList = new ArrayList<>();
    /**
     * The picker dialog currently open. Each Show...Dailog method replaces it, and the item click
     * handlers dismiss it through this field.
     */
    Dialog spinnerDialog;
    /**
     * Ids of the chosen zone and ward, taken from the DTO at the clicked position. Each dialog
     * list is built in the same order as its DTO list, so the clicked position maps to the right
     * id.
     */
    String str_zone_id = "";
    String str_ward_id = "";
    LayoutInflater inflater;

    LinearLayout ll_parent_layout;
    /**
     * Read from the launching intent's "category" extra; in this class it is only stored.
     */
    String str_category = "";

    /**
     * Item catalogue from the item service. parseDataResponse replaces it as a whole, then
     * showItemViews renders it into ll_parent_layout.
     */
    List<VegetableItemDTO.VegetableItem> vegetableItemArrayList = new ArrayList<>();
    /**
     * Holds one DTO per ticked row. A row's DTO is added when its checkbox is ticked and removed
     * when it is unticked. Later spinner changes update its quantity and total only while it is in
     * this list.
     */
    ArrayList<VegetableItemUploadDto> uploadDtoList = new ArrayList<VegetableItemUploadDto>();
    /**
     * Sum of the ticked rows' totals as a decimal string, set by the order button.
     */
    String str_final_amount = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_vegetable);

        context = this;
        // Keeps the soft keyboard hidden when the activity opens, so it does not cover the form
        // before the user taps a field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        str_category = getIntent().getStringExtra("category");

        SecureKey = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("SecureKey--------------------------------------------------->", SecureKey);

        // City id saved under "cityid" in the "savecity" preferences, with "0" when nothing was
        // saved. It is copied into the shared CommonUtilities.CITY_ID, which initialize then sends
        // as the zone request argument.
        SharedPreferences settings1 = getSharedPreferences("savecity", Context.MODE_APPEND);
        CommonUtilities.CITY_ID = settings1.getString("cityid", "0");
        Log.e("Pref cityId", "" + CommonUtilities.CITY_ID);

        setToolbar();
        initialize();
    }

    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("सब्जी, फल माँग पर्ची");
        // The toolbar's navigation arrow acts like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initialize() {

        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_mobile_no = (EditText) findViewById(R.id.edt_mobile_no);
        edt_pta = (EditText) findViewById(R.id.edt_pta);
        edt_jhon_no = (Button) findViewById(R.id.edt_jhon_no);
        edt_vard_no = (Button) findViewById(R.id.edt_vard_no);
        edt_area = (Button) findViewById(R.id.edt_area);
        txt_rut_no = (EditText) findViewById(R.id.txt_rut_no);
        btn_order_now = (Button) findViewById(R.id.btn_order_now);


        // Cleared before the request because parseDropDownResponseZone only appends.
        ZoneList.clear();
        // Starts the first step of the zone, ward, colony chain. Until this response fills
        // ZoneList, the zone picker shows a "Data not available" box instead of a list.
        new ZoneServices().execute(CommonUtilities.CITY_ID);


        edt_jhon_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZoneList.size() > 0) {
                    ShowZoneDailog("Select Zone");
                    // Resets the ward and colony labels to their placeholders on every zone pick.
                    // The colony picker checks for the ward placeholder, so it stays blocked until
                    // a ward for the new zone is chosen.
                    edt_vard_no.setText("Select Word No");
                    edt_area.setText("Select Colony");
                } else {
                    CommanFunction.AboutBox("Data not available", OrderVegetableActivity.this);
                }
            }
        });

        edt_vard_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the label text against the placeholder rather than checking str_zone_id.
                // The ward picker therefore opens only after the zone label has changed from
                // "Select Zone".
                if (edt_jhon_no.getText().toString().trim().equalsIgnoreCase("Select Zone")) {
                    CommanFunction.AboutBox("Select Zone First!", OrderVegetableActivity.this);
                } else {
                    ShowWardDailog("Select Word No");
                }
            }
        });

        edt_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both placeholders must be gone before the colony list opens, but the message
                // names only the zone in either case.
                if (edt_jhon_no.getText().toString().trim().equalsIgnoreCase("Select Zone")
                        || edt_vard_no.getText().toString().trim().equalsIgnoreCase("Select Word No")) {
                    CommanFunction.AboutBox("Select Zone First!", OrderVegetableActivity.this);
                } else {
                    ShowColonyDailog("Select Colony");
                }
            }
        });

        btn_order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("btn_order_nowSIZE>>>>", "" + uploadDtoList.size());
                // Adds up each ticked row's total_price string. For example, rows with totals "80"
                // and "30" give 110, stored as "110". Every total must parse as an int; each one
                // was written from an integer product.
                int total_amount = 0;
                for (int i = 0; i < uploadDtoList.size(); i++) {
                    Log.e("SR__NOO>>>", uploadDtoList.get(i).getSr_no());
                    Log.e("ITEM__NAME>>>", uploadDtoList.get(i).getItemName());
                    Log.e("PRICE>>>", uploadDtoList.get(i).getPrice());
                    Log.e("QUANTITY>>>", uploadDtoList.get(i).getQuantity());
                    Log.e("TOTAL_PRICE>>>>", uploadDtoList.get(i).getTotal_price());
                    total_amount = total_amount + Integer.parseInt(uploadDtoList.get(i).getTotal_price());
                }
                str_final_amount = String.valueOf(total_amount);

                Log.e("TOTAL FINAL PRICE------------------------->>>>", str_final_amount);
                if (checkValidation()) {
                    if (uploadDtoList.size() == 0) {
                        CommanFunction.AboutBox("Item selection is Required!", OrderVegetableActivity.this);
                    } else if (!CommanFunction.haveInternet(OrderVegetableActivity.this)) {
                        CommanFunction.AboutBox("Please check internet connection.", OrderVegetableActivity.this);
                    } else {
                        new AddReceiptServices().execute(receiptJson());
                    }
                }
            }
        });


        // This field is set here, but showItemViews declares its own local inflater and inflates
        // rows with LayoutInflater.from(this).
        inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_parent_layout = (LinearLayout) findViewById(R.id.ll_parent_layout);


        // Loads the item catalogue in parallel with the zone request. The fixed argument is sent
        // as the city id property by CallApiForData.
        new GetVegitableItemAsynTask().execute(CommonUtilities.CITY_ID);
    }

    /**
     * First step of the picker chain. It runs the zone SOAP call off the UI thread, then parses
     * the reply into ZoneList back on the UI thread.
     */
    public class ZoneServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created once and then reused, because all three picker tasks share this field.
            if (pd == null) {
                pd = new ProgressDialog(OrderVegetableActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String city_id = params[0];
            Log.e("city_id......", city_id + "...");

            // Network call on the worker thread. It always returns a string: either the service
            // reply or the fallback text from CallApiForDropDownDataArea.
            String result = CallApiForDropDownDataArea(city_id);
            return result;
        }

        @Override
        protected void onPostExecute(String getresult) {
            super.onPostExecute(getresult);
            Log.e("GetRAIPoliceStation post response from server", getresult);

            // Substring test on the raw reply. Any text containing "True" goes to the parser,
            // which checks the Result field itself. Every branch dismisses pd, so the dialog never
            // stays up after a reply arrives.
            if (getresult.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponseZone(getresult);
            } else if (getresult.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            }

        }
    }

    /**
     * Reads the "Result" field. For "True" it converts the "Zone" array to ZoneDTO objects with
     * Gson and appends them to ZoneList. Any JSON error, including a missing field, is caught and
     * only printed, leaving ZoneList unchanged.
     */
    public void parseDropDownResponseZone(String result) {

        try {

            Log.e("Zone Dropdown result", "" + result);
            JSONObject objresult = new JSONObject(result);
            String str_xml_result = objresult.getString("Result");
            if (str_xml_result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + objresult.getJSONArray("Zone"));
                // zones ....
                List<ZoneDTO> listZoneDTO;
                Gson gson = new Gson();
                JSONArray jsonArrayVillage = objresult.getJSONArray("Zone");
                // The anonymous TypeToken subclass keeps the generic List<ZoneDTO> type at
                // runtime. Gson needs that type to build ZoneDTO elements instead of plain maps.
                listZoneDTO = gson.fromJson(String.valueOf(jsonArrayVillage), new TypeToken<List<ZoneDTO>>() {
                }.getType());
                ZoneList.addAll(listZoneDTO);
                Log.e("Zone size", String.valueOf(ZoneList.size()));

            } else if (str_xml_result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Something went wrong!", OrderVegetableActivity.this);
            } else if (str_xml_result.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends city_id as a SOAP parameter to the zone method and returns the primitive reply as a
     * string. On IOException or XmlPullParserException it logs and falls through to the fixed text
     * below. Other exceptions are not caught here, such as a ClassCastException when the reply is
     * not a SoapPrimitive.
     */
    public String CallApiForDropDownDataArea(String city_id) {
        //Create request
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE,
                Corona_e_cardUrlUtil.METHOD_NAME_GetZone);

        PropertyInfo pICity_id = new PropertyInfo();
        pICity_id.setName("city_id");
        pICity_id.setValue(city_id);
        request.addProperty(pICity_id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Turns on ksoap2's .NET mode, which changes how the envelope serializes the request so
        // that a .NET-style web service reads its parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetZone, envelope);
            // The service is expected to return a single primitive whose string form is the JSON
            // text the parser reads.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String result = response.toString();

            Log.e("Response Get Zone------", result + "---");
            return result;
        } catch (IOException ex) {
            Log.e("IOException", ex.toString());
        } catch (XmlPullParserException ex) {
            Log.e("Exception", ex.toString());
        }
        // Fallback text returned after a transport or XML failure. Its content holds neither
        // "True" nor "False", so onPostExecute takes its last branch, dismisses the dialog and
        // shows a message.
        String res = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return (res);
    }

    /**
     * Opens a list dialog of zone names built from ZoneList in the same order, so a clicked
     * position indexes both lists. Picking a zone stores its id, shows its name on the zone
     * button, clears WardList and starts the ward request for that id.
     */
    private void ShowZoneDailog(final String str_header) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView spinneritemlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(str_header);

        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);

        // The close icon resets the zone button to its placeholder and dismisses the dialog.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_jhon_no.setText("Select Zone");
                spinnerDialog.dismiss();
            }
        });


        final ArrayList stringArrayList = new ArrayList();
        for (int i = 0; i < ZoneList.size(); i++) {
            stringArrayList.add(ZoneList.get(i).getZoneName());

        }

        // Plain ArrayAdapter over the names, using the spinner_style row layout. The click
        // listener relies on each position matching the ZoneList index.
        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, stringArrayList));
        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                spinnerDialog.dismiss();
                try {
                    str_zone_id = ZoneList.get(position).getZoneId();
                    edt_jhon_no.setText((CharSequence) stringArrayList.get(position));

                    Log.e("zone on edittext----------------", edt_jhon_no + "..");
                    Log.e("zone Id------------------", str_zone_id + "..");

                    // Cleared before the new request because parseDropDownResponseword only
                    // appends. Without this, wards from an earlier zone would stay in the list.
                    WardList.clear();
                    new wordServices().execute(str_zone_id);

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }


    /**
     * Second step of the chain. It follows the same flow as ZoneServices and shares its pd dialog,
     * but fetches wards for the zone id passed to execute.
     */
    public class wordServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(OrderVegetableActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String ZoneId = params[0];
            Log.e("ZoneId......", ZoneId + "...");

            String result = CallApiForDropDownDataward(ZoneId);
            return result;
        }

        @Override
        protected void onPostExecute(String getresult) {
            super.onPostExecute(getresult);
            Log.e("word post response from server", getresult);

            // Same substring test and fallback handling as in ZoneServices.
            if (getresult.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponseword(getresult);
            } else if (getresult.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            }

        }
    }

    /**
     * Same parsing rules as parseDropDownResponseZone, but reads the "Ward" array into WardList.
     */
    public void parseDropDownResponseword(String result) {
        try {

            Log.e("word Dropdown result", "" + result);
            JSONObject objresult = new JSONObject(result);
            String str_xml_result = objresult.getString("Result");
            if (str_xml_result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + objresult.getJSONArray("Ward"));
                // word ....
                List<WardDTO> listWardList;
                Gson gson = new Gson();
                JSONArray json_array_ward = objresult.getJSONArray("Ward");
                listWardList = gson.fromJson(String.valueOf(json_array_ward), new TypeToken<List<WardDTO>>() {
                }.getType());
                WardList.addAll(listWardList);
                Log.e("ward size", String.valueOf(WardList.size()));
            } else if (str_xml_result.equalsIgnoreCase("False")) {

                CommanFunction.showMessage("Something went wrong!", OrderVegetableActivity.this);

            } else if (str_xml_result.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same request shape and failure fallback as CallApiForDropDownDataArea. The zone id is sent
     * as the "ZoneId" property to the ward method.
     */
    public String CallApiForDropDownDataward(String ZoneId) {
        //Create request
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE,
                Corona_e_cardUrlUtil.METHOD_NAME_GetWard);
        PropertyInfo pWard = new PropertyInfo();
        pWard.setName("ZoneId");
        pWard.setValue(ZoneId);
        request.addProperty(pWard);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetWard, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String result = response.toString();
            Log.e("Response Get Ward------", result + "---");
            return result;
        } catch (IOException ex) {
            Log.e("IOException", ex.toString());
        } catch (XmlPullParserException ex) {
            Log.e("Exception", ex.toString());
        }
        String res = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return (res);
    }

    /**
     * Same dialog as ShowZoneDailog, but lists WardList names. A pick stores the ward id, shows
     * the ward name and starts the colony request.
     */
    private void ShowWardDailog(final String str_header) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView spinneritemlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(str_header);

        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_vard_no.setText("Select Word No");
                spinnerDialog.dismiss();
            }
        });

        final ArrayList stringArrayList2 = new ArrayList();
        for (int i = 0; i < WardList.size(); i++) {
            stringArrayList2.add(WardList.get(i).getWardName());
        }


        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, stringArrayList2));
        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                spinnerDialog.dismiss();
                try {

                    str_ward_id = WardList.get(position).getWardId();
                    edt_vard_no.setText((CharSequence) stringArrayList2.get(position));
                    Log.e("ward on edittext----------------", edt_vard_no + "..");
                    Log.e("ward Id------------------", str_ward_id + "..");

                    // The argument given here is what CallApiForDropDownDataColony sends as the
                    // "WardId" property.
                    ColonyList.clear();
                    new ColonyServices().execute(str_ward_id);


                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }

    /**
     * Third step of the chain. It fetches colonies with the same shared dialog and the same reply
     * handling as the other picker tasks.
     */
    public class ColonyServices extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(OrderVegetableActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String WardId1 = params[0];
            Log.e("WardId......", WardId1 + "...");

            String result = CallApiForDropDownDataColony(WardId1);
            return result;
        }

        @Override
        protected void onPostExecute(String getresult) {
            super.onPostExecute(getresult);
            Log.e("Colony post response from server", getresult);

            if (getresult.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponsecolony(getresult);
            } else if (getresult.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            }

        }
    }

    /**
     * Same parsing rules as the zone parser, but reads the "Colony" array and appends it to
     * ColonyList.
     */
    public void parseDropDownResponsecolony(String result) {
        try {

            Log.e("Colony Dropdown result", "" + result);
            JSONObject objresult = new JSONObject(result);
            String str_xml_result = objresult.getString("Result");
            if (str_xml_result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + objresult.getJSONArray("Colony"));
                // colony ....
                List<ColonyDTO> listColonyList;
                Gson gson = new Gson();
                JSONArray json_array_ward = objresult.getJSONArray("Colony");
                listColonyList = gson.fromJson(String.valueOf(json_array_ward), new TypeToken<List<ColonyDTO>>() {
                }.getType());
                ColonyList.addAll(listColonyList);
                Log.e("colony size", String.valueOf(ColonyList.size()));
            } else if (str_xml_result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Something went wrong!", OrderVegetableActivity.this);

            } else if (str_xml_result.equalsIgnoreCase("No Record Found")) {


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request shape and failure fallback as the zone call. Its argument is sent as "WardId"
     * to the colony method.
     */
    public String CallApiForDropDownDataColony(String WardId1) {
        //Create request
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE,
                Corona_e_cardUrlUtil.METHOD_NAME_GetColony);
        PropertyInfo pWard = new PropertyInfo();
        pWard.setName("WardId");
        pWard.setValue(WardId1);
        request.addProperty(pWard);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetColony, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            String result = response.toString();

            Log.e("Response Get Colony------", result + "---");
            return result;
        } catch (IOException ex) {
            Log.e("IOException", ex.toString());
        } catch (XmlPullParserException ex) {
            Log.e("Exception", ex.toString());
        }
        String res = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        return (res);
    }

    /**
     * Lists ColonyList names. A pick only sets the colony button's text, since no later request
     * depends on the colony.
     */
    private void ShowColonyDailog(final String str_header) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();
        ListView spinneritemlist = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txtdialogtitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtdialogtitle.setText(str_header);
        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_area.setText("Select Colony");
                spinnerDialog.dismiss();
            }
        });


        final ArrayList stringArrayList3 = new ArrayList();
        for (int i = 0; i < ColonyList.size(); i++) {
            stringArrayList3.add(ColonyList.get(i).getColonyName());

        }


        spinneritemlist.setAdapter(new ArrayAdapter(this, R.layout.spinner_style, stringArrayList3));
        spinneritemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
                spinnerDialog.dismiss();
                try {

                    edt_area.setText((CharSequence) stringArrayList3.get(position));
                    Log.e("colony on edittext----------------", edt_area + "..");

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the item catalogue under its own progress dialog, pd_. When the reply contains
     * "True", it parses the items and builds one row per item; otherwise it closes the dialog
     * and shows a message.
     */
    public class GetVegitableItemAsynTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd_ == null) {
                pd_ = new ProgressDialog(OrderVegetableActivity.this);
                pd_.setMessage("Please wait...");
                pd_.setIndeterminate(false);
                pd_.setCancelable(false);
            }
            pd_.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String city_id = params[0];

            String result = CallApiForData(city_id);
            return result;
        }

        @Override
        protected void onPostExecute(String getresult) {
            super.onPostExecute(getresult);
            Log.e("Items vegetables in post from server", getresult);
            if (getresult.trim().contains("True")) {
                pd_.dismiss();
                parseDataResponse(getresult);
            } else {
                pd_.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
            }

        }

        /**
         * Same SOAP request shape and fallback as the picker calls. Its argument is sent under the
         * property name held in ParameterUtil.city_id. It is called from doInBackground, so it
         * runs off the UI thread.
         */
        public String CallApiForData(String str_city_id) {
            SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE,
                    Corona_e_cardUrlUtil.METHOD_NAME_Get_VegetableItem);

            PropertyInfo pcity_id = new PropertyInfo();
            pcity_id.setName(ParameterUtil.city_id);
            pcity_id.setValue(str_city_id);
            request.addProperty(pcity_id);

            Log.e("request>>>>>>.", "" + request);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
            try {
                androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_VegetableItem, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                String result = response.toString();

                return result;
            } catch (IOException ex) {
                Log.e("IOException", ex.toString());
            } catch (XmlPullParserException ex) {
                Log.e("Exception", ex.toString());
            }
            String res = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
            return (res);
        }

        /**
         * Called from onPostExecute, so it runs on the UI thread and can go on to build views. The
         * whole reply object is mapped onto VegetableItemDTO, and its item list replaces
         * vegetableItemArrayList. On a JSON or mapping error nothing is replaced or shown.
         */
        public void parseDataResponse(String result) {
            try {
                JSONObject objresult = new JSONObject(result);
                String str_xml_result = objresult.getString("Result");
                if (str_xml_result.equalsIgnoreCase("True")) {
                    String strJSonObj = objresult.toString();
                    VegetableItemDTO listobj = new Gson().fromJson(strJSonObj, VegetableItemDTO.class);
                    vegetableItemArrayList = listobj.getVegetableItem();
                    Log.e("vegetableItemArrayList", "" + vegetableItemArrayList.size());

                    showItemViews();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds ll_parent_layout with one inflated row per catalogue item: a numbered checkbox, the
     * name, a price label and a quantity spinner. Each row gets its own VegetableItemUploadDto,
     * captured by that row's listeners. This is how ticks and quantity changes reach
     * uploadDtoList.
     */
    public void showItemViews() {

        // Clears earlier rows so that a second catalogue load does not add a duplicate set.
        ll_parent_layout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        JSONArray jsonArray = new JSONArray();
        for (int j = 0; j < vegetableItemArrayList.size(); j++) {
            // Final copy of the loop index, because anonymous listener classes can only capture
            // effectively final locals.
            final int finalI = j;

            final VegetableItemUploadDto dto = new VegetableItemUploadDto();
            final View v = LayoutInflater.from(this).inflate(R.layout.vegetable_item, null);

            final CheckBox sr_no = (CheckBox) v.findViewById(R.id.sr_no);
            final TextView item_name = (TextView) v.findViewById(R.id.item_name);
            final Spinner sp_quantity = (Spinner) v.findViewById(R.id.sp_quantity);
            final TextView item_price = (TextView) v.findViewById(R.id.item_price);


            // The spinner entries are the item's quantity options in server order. They must be
            // integer strings, because both total calculations parse them.
            final ArrayList<String> quantityList = new ArrayList<String>();
            for (int i = 0; i < vegetableItemArrayList.get(j).getVegetableItemQuantity().size(); i++) {
                quantityList.add(((VegetableItemDTO.VegetableItemQuantity) vegetableItemArrayList.get(j)
                        .getVegetableItemQuantity().get(i)).getQuantity());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.row_spn, quantityList);
            dataAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            sp_quantity.setAdapter(dataAdapter);
            // A Spinner fires onItemSelected for its first entry once the adapter is set. At that
            // point this row's DTO is not yet in uploadDtoList, so the call changes nothing.
            sp_quantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String value = quantityList.get(position);
                    Log.e("value>>>>>>", "" + value);
                    try {
                        // only a checked item is in the upload list
                        if (uploadDtoList.contains(dto)) {
                            dto.setQuantity(value);

                            // The total is price times quantity as integers; a price of "40" with
                            // quantity "3" gives 120, stored as "120". If either string is not an
                            // integer, the NumberFormatException is swallowed by the catch below.
                            // The DTO then keeps the new quantity with its previous total.
                            int total = Integer.parseInt(dto.getPrice()) * Integer.parseInt(value);
                            Log.e("total_price>>>>", "" + total);

                            dto.setTotal_price(total + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The displayed row number starts at 1. The same j + 1 becomes the DTO's sr_no when
            // the row is ticked.
            sr_no.setText((j + 1) + ". ");
            item_name.setText(vegetableItemArrayList.get(j).getItemName());
            // The label is the Rs string resource, the raw price and "/KG". The DTO takes its
            // price from the catalogue item, not from this label.
            item_price.setText(getResources().getString(R.string.Rs) + vegetableItemArrayList.get(j).getPrice() + "/KG");
            JSONObject jsonObject = new JSONObject();


            final CheckBox finalSr_no1 = sr_no;
            sr_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a tick, the DTO is filled from the item and the spinner's current choice,
                    // so a quantity picked before ticking is used. For example, price "25" with
                    // quantity "2" gives total "50". getSelectedItem needs at least one quantity
                    // option, and both values must parse as int.
                    if (finalSr_no1.isChecked()) {


                        dto.setSr_no((finalI + 1) + "");
                        dto.setItemName(item_name.getText().toString());
                        dto.setPrice(vegetableItemArrayList.get(finalI).getPrice());
                        dto.setQuantity(sp_quantity.getSelectedItem().toString());
                        int total = Integer.parseInt(vegetableItemArrayList.get(finalI).getPrice()) * Integer.parseInt(sp_quantity.getSelectedItem().toString());
                        Log.e("total_price>>>>", "" + total);
                        dto.setTotal_price(total + "");
                        uploadDtoList.add(dto);

                        Log.e("uploadDtoListSIZE", "" + uploadDtoList.size());

                    } else {
                        try {
                            // remove finds the entry through the DTO's equals. After unticking,
                            // the contains guard in onItemSelected fails, so later spinner changes
                            // no longer update this DTO.
                            uploadDtoList.remove(dto);
                            Log.e("uploadDtoListSIZE", "" + uploadDtoList.size());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });


            // Rows are appended in catalogue order, so the on-screen order matches the numbering j
            // + 1.
            ll_parent_layout.addView(v);

        }


    }


    /**
     * Checks the form in a fixed order: the zone, ward and colony placeholders, then name, mobile
     * number and address. The first failure shows a message box, moves focus to that field and
     * returns false. A true result means every check passed.
     */
    private boolean checkValidation() {

        if (edt_jhon_no.getText().toString().trim().equalsIgnoreCase("Select Zone")) {
            CommanFunction.AboutBox("Zone no. is Required!", this);
            edt_jhon_no.requestFocus();
            return false;
        }

        if (edt_vard_no.getText().toString().trim().equalsIgnoreCase("Select Word No")) {
            CommanFunction.AboutBox("Ward no. is Required!", this);
            edt_vard_no.requestFocus();
            return false;
        }

        if (edt_area.getText().toString().trim().equalsIgnoreCase("Select Colony")) {
            CommanFunction.AboutBox("Colony is Required!", this);
            edt_area.requestFocus();
            return false;
        }
        // The mobile number is read without trimming, so spaces count toward both the empty test
        // and the length test.
        strMobileNo = edt_mobile_no.getText().toString();
        if (edt_username.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Name of Contact Person is Required!", this);
            edt_username.requestFocus();
            return false;
        }

        if (strMobileNo.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Mobile number of Contact Person is required!", this);
            edt_mobile_no.requestFocus();
            return false;

        }

        // A number shorter than ten characters is rejected, for example "12345" with length 5.
        // There is no upper limit or digit check here.
        if (strMobileNo.toString().equalsIgnoreCase("")) {

        } else if (strMobileNo.length() < 10) {
            CommanFunction.AboutBox("Enter valid Mobile Number!", this);
            edt_mobile_no.requestFocus();
            return false;

        }
        if (edt_pta.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Address is Required!", this);
            edt_pta.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * The request slip for the ticked items, sent like the grocery slip: AddGroceryReciept with
     * GroceryRecieptMdl.
     */
    private String receiptJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Category", str_category);
            json.put("city_id", CommonUtilities.CITY_ID);
            json.put("Name", edt_username.getText().toString());
            json.put("MobileNo", edt_mobile_no.getText().toString());
            json.put("DeliveryAddress", edt_pta.getText().toString());
            json.put("ZoneNo", edt_jhon_no.getText().toString());
            json.put("WardNo", edt_vard_no.getText().toString());
            json.put("Colony", edt_area.getText().toString());
            json.put("RouteNo", txt_rut_no.getText().toString());
            json.put("TotalAmount", str_final_amount);
            json.put("SecureKey", SecureKey);
            JSONArray items = new JSONArray();
            for (VegetableItemUploadDto dto : uploadDtoList) {
                items.put(new JSONObject().put("ItemName", dto.getItemName()).put("Quantity", dto.getQuantity())
                        .put("Unit", "KG").put("Price", dto.getPrice()).put("TotalPrice", dto.getTotal_price()));
            }
            json.put("GroceryRecieptItemMdl", items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public class AddReceiptServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_AddGroceryReciept);
            PropertyInfo pi = new PropertyInfo();
            pi.setName(com.info.CitizenEye.ParameterUtill.GroceryRecieptMdl);
            pi.setValue(params[0]);
            request.addProperty(pi);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                new HttpTransportSE(Corona_e_cardUrlUtil.URL).call(Corona_e_cardUrlUtil.SOAP_ACTION_AddGroceryReciept, envelope);
                return envelope.getResponse().toString();
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            } catch (XmlPullParserException e) {
                Log.e("Exception", e.toString());
            }
            return "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            try {
                if (result.contains("True") && new JSONObject(result).getString("Result").equalsIgnoreCase("True")) {
                    new AlertDialog.Builder(OrderVegetableActivity.this).setTitle(getResources().getString(R.string.alert))
                            .setMessage(new JSONObject(result).getString("Msg"))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }).show();
                } else if (result.contains("False")) {
                    CommanFunction.AboutBox("Please Check User Details", OrderVegetableActivity.this);
                } else {
                    CommanFunction.AboutBox("Something went wrong!", OrderVegetableActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
