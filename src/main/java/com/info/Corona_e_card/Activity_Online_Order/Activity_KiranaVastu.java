/*
 * Runs a single-screen order form: the user enters contact details, picks a zone and then a ward
 * from lists fetched over SOAP, and ticks up to fifteen fixed item rows, each with a quantity
 * spinner. On start, the zone list is requested for the city id stored in shared preferences.
 * Picking a zone sets str_zone_id and triggers the ward request, and both lists are filled by the
 * parse methods into ZoneList and WardList. The order button validates the form, builds one JSON
 * payload holding all fifteen item rows, and requires at least three ticked rows before
 * AddInformationServices sends it. The server's reply either closes the screen after an alert or
 * shows an error dialog. One ProgressDialog is shared by all three background tasks.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.CitizenEye.ParameterUtill;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.WardDTO;
import com.info.Corona_e_card.DTO.ZoneDTO;
import com.info.traffic.CommanFunction;
import com.info.traffic.CommonUtilities;
import com.info.traffic.R;

import java.io.IOException;
import java.lang.reflect.Type;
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
 * Activity behind the order form; each network call runs in an inner AsyncTask whose onPostExecute
 * hands the raw reply string to a parse method on this class.
 */
public class Activity_KiranaVastu extends AppCompatActivity {

    /**
     * One quantity spinner per item row; the number in each name matches the checkbox and adapter
     * with the same number, and that shared index ties a row together when the payload is built.
     */
    Spinner spinner_01, spinner_02, spinner_03, spinner_04, spinner_05, spinner_06, spinner_07, spinner_08, spinner_09, spinner_10,
            spinner_11, spinner_12, spinner_13, spinner_14, spinner_15;
    /**
     * Raw ArrayAdapters, one per spinner, each backed by its own string-array resource of quantity
     * labels.
     */
    ArrayAdapter adapter01, adapter02, adapter03, adapter04, adapter05, adapter06, adapter07, adapter08, adapter09, adapter10,
            adapter11, adapter12, adapter13, adapter14, adapter15;
    Context context;
    /**
     * Text inputs for name, mobile number, address and route number; only the first three are
     * checked by checkValidation.
     */
    EditText edt_username, edt_mobile_no, edt_pta, txt_rut_no;
    /**
     * Buttons used as pickers, whose label text doubles as the selection state: checkValidation
     * and the ward click handler compare it with the placeholders "Select Zone" and "Select Word
     * No", and the chosen zone or ward name is sent in the payload.
     */
    Button edt_jhon_no, edt_vard_no;

    /**
     * SecureKey holds the device's ANDROID_ID and goes out with every order; strMobileNo is
     * refreshed by each checkValidation call; str_category comes from the launching intent.
     */
    String SecureKey, strMobileNo = "", str_category = "";

    /**
     * Lazily created by whichever task runs first and then reused by all three tasks, so the same
     * dialog instance is shown and dismissed for zone, ward and order calls.
     */
    private ProgressDialog pd;
    CheckBox checkbox_01, checkbox_02, checkbox_03, checkbox_04, checkbox_05, checkbox_06, checkbox_07, checkbox_08, checkbox_09,
            checkbox_10, checkbox_11, checkbox_12, checkbox_13, checkbox_14, checkbox_15;

    Button btn_order_now;
    /**
     * Filled only by parseDropDownResponseZone; entries are appended, so the list has to be
     * cleared before each zone request to avoid duplicates.
     */
    List<ZoneDTO> ZoneList = new ArrayList<ZoneDTO>();
    /**
     * Filled only by parseDropDownResponseword; cleared when a zone is picked, just before the
     * ward request starts.
     */
    List<WardDTO> WardList = new ArrayList<WardDTO>();

    /**
     * Holds whichever picker dialog was built last; the zone and ward dialogs both assign it, and
     * their click handlers dismiss it through this field.
     */
    Dialog spinnerDialog;
    /**
     * str_zone_id is the id of the last zone picked in the zone dialog and is the value passed to
     * the ward request.
     */
    String str_zone_id = "", msg = "";

    /**
     * Sets up the layout, reads the launch extra, device id and saved city, and then builds the
     * form; initialize has to run after setContentView because it looks up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kirana_vastu);
        context = this;

        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // If the intent carries no "category" extra this is null, and org.json's put with a null
        // value drops the Category key from the payload.
        str_category = getIntent().getStringExtra("category");
        // ANDROID_ID is a per-device string from the platform; it is sent as SecureKey with the
        // order.
        SecureKey = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("SecureKey--------------------------------------------------->", SecureKey);

        // Copies the saved city id into the static CommonUtilities.CITY_ID, falling back to "0"
        // when the "savecity" preferences have no "cityid"; the zone request and the order payload
        // both read that static field.
        CommonUtilities.CITY_ID = (getSharedPreferences("savecity", Context.MODE_APPEND)).getString("cityid", "0");
        Log.e("Pref cityId", "" + CommonUtilities.CITY_ID);

        setToolbar();
        initialize();
    }

    /**
     * Binds every view, starts the zone download and wires the click handlers; it runs once per
     * onCreate.
     */
    private void initialize() {
        edt_username = findViewById(R.id.edt_username);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_pta = findViewById(R.id.edt_pta);
        edt_jhon_no = findViewById(R.id.edt_jhon_no);
        edt_vard_no = findViewById(R.id.edt_vard_no);
        txt_rut_no = findViewById(R.id.txt_rut_no);

        btn_order_now = findViewById(R.id.btn_order_now);

        // Clears the list before the asynchronous download so the parser's addAll does not append
        // to old entries.
        ZoneList.clear();
        // The zone request runs in the background; until its reply is parsed, ZoneList stays empty
        // and a tap on the zone button gets the "Data not available" dialog.
        new ZoneServices().execute(CommonUtilities.CITY_ID);

        edt_jhon_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker only after at least one zone has arrived from the server.
                if (ZoneList.size() > 0) {
                    ShowZoneDailog("Select Zone");
                    // Resets the ward label to its placeholder whenever the zone picker opens, so
                    // a ward chosen for another zone cannot pass checkValidation.
                    edt_vard_no.setText("Select Word No");
                } else {
                    CommanFunction.AboutBox("Data not available", Activity_KiranaVastu.this);
                }
            }
        });

        edt_vard_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case-insensitive, trimmed comparison with the zone placeholder; only while the
                // label still reads exactly that is the ward picker blocked.
                if (edt_jhon_no.getText().toString().trim().equalsIgnoreCase("Select Zone")) {
                    CommanFunction.AboutBox("Select Zone First!", Activity_KiranaVastu.this);
                } else {
                    // Shows whatever WardList holds at this moment; if the ward request for the
                    // chosen zone has not finished, the dialog lists nothing.
                    ShowWardDailog("Select Word No");
                }
            }
        });

        // Each checkbox marks whether its row goes into the order with a quantity or with empty
        // Quantity and Unit.
        checkbox_01 = findViewById(R.id.checkbox_01);
        checkbox_02 = findViewById(R.id.checkbox_02);
        checkbox_03 = findViewById(R.id.checkbox_03);
        checkbox_04 = findViewById(R.id.checkbox_04);
        checkbox_05 = findViewById(R.id.checkbox_05);
        checkbox_06 = findViewById(R.id.checkbox_06);
        checkbox_07 = findViewById(R.id.checkbox_07);
        checkbox_08 = findViewById(R.id.checkbox_08);
        checkbox_09 = findViewById(R.id.checkbox_09);
        checkbox_10 = findViewById(R.id.checkbox_10);
        checkbox_11 = findViewById(R.id.checkbox_11);
        checkbox_12 = findViewById(R.id.checkbox_12);
        checkbox_13 = findViewById(R.id.checkbox_13);
        checkbox_14 = findViewById(R.id.checkbox_14);
        checkbox_15 = findViewById(R.id.checkbox_15);

        // Every spinner follows the same pattern: a collapsed row layout, a drop-down row layout
        // and its own quantity array; the order builder later keeps only the first
        // whitespace-separated token of the selected label as Quantity.
        spinner_01 = findViewById(R.id.spinner_01);
        adapter01 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.aata_qty_array));
        adapter01.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_01.setAdapter(adapter01);

        spinner_02 = findViewById(R.id.spinner_02);
        adapter02 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.chawal_qty_array));
        adapter02.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_02.setAdapter(adapter02);

        spinner_03 = findViewById(R.id.spinner_03);
        adapter03 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.daal_qty_array));
        adapter03.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_03.setAdapter(adapter03);

        spinner_04 = findViewById(R.id.spinner_04);
        adapter04 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.oil_qty_array));
        adapter04.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_04.setAdapter(adapter04);

        spinner_05 = findViewById(R.id.spinner_05);
        adapter05 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.sugar_qty_array));
        adapter05.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_05.setAdapter(adapter05);

        spinner_06 = findViewById(R.id.spinner_06);
        adapter06 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.tea_qty_array));
        adapter06.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_06.setAdapter(adapter06);

        spinner_07 = findViewById(R.id.spinner_07);
        adapter07 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.potato_qty_array));
        adapter07.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_07.setAdapter(adapter07);

        spinner_08 = findViewById(R.id.spinner_08);
        adapter08 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.onion_qty_array));
        adapter08.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_08.setAdapter(adapter08);

        spinner_09 = findViewById(R.id.spinner_09);
        adapter09 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.milk_powder_qty_array));
        adapter09.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_09.setAdapter(adapter09);

        spinner_10 = findViewById(R.id.spinner_10);
        adapter10 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.soap_qty_array));
        adapter10.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_10.setAdapter(adapter10);

        spinner_11 = findViewById(R.id.spinner_11);
        adapter11 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.salt_qty_array));
        adapter11.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_11.setAdapter(adapter11);

        spinner_12 = findViewById(R.id.spinner_12);
        adapter12 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.red_chili_powder_qty_array));
        adapter12.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_12.setAdapter(adapter12);

        spinner_13 = findViewById(R.id.spinner_13);
        adapter13 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.haldi_powder_qty_array));
        adapter13.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_13.setAdapter(adapter13);

        spinner_14 = findViewById(R.id.spinner_14);
        adapter14 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.dhaniya_powder_qty_array));
        adapter14.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_14.setAdapter(adapter14);

        spinner_15 = findViewById(R.id.spinner_15);
        adapter15 = new ArrayAdapter(this, R.layout.row_spn, context.getResources().getStringArray(R.array.garam_masala_qty_array));
        adapter15.setDropDownViewResource(R.layout.row_spn_dropdown);
        spinner_15.setAdapter(adapter15);

        // Order flow: validate the form, require at least one ticked row, require connectivity,
        // build the payload, count ticked rows, then send only if three or more are ticked.
        btn_order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkValidation shows its own dialog and focuses the bad field, so a false
                // result needs no further handling here.
                if (checkValidation()) {
                    // This check alone only needs one ticked row; the stricter minimum of three is
                    // applied after the payload has been built.
                    if (!checkbox_01.isChecked() && !checkbox_02.isChecked() && !checkbox_03.isChecked() && !checkbox_04.isChecked() && !checkbox_05.isChecked() && !checkbox_06.isChecked() && !checkbox_07.isChecked() && !checkbox_08.isChecked() && !checkbox_09.isChecked() && !checkbox_10.isChecked() && !checkbox_11.isChecked() && !checkbox_12.isChecked() && !checkbox_13.isChecked() && !checkbox_14.isChecked() && !checkbox_15.isChecked()) {
                        CommanFunction.AboutBox("Item selection is Required!", Activity_KiranaVastu.this);
                    } else {
                        // CommanFunction.haveInternet gates the whole build-and-send step; without
                        // it, only the connection dialog is shown.
                        if (CommanFunction.haveInternet(Activity_KiranaVastu.this)) {
                            try {
                                JSONObject jsonObjectParent = new JSONObject();
                                // Top-level payload fields; ZoneNo and WardNo carry the display
                                // names shown on the picker buttons, not ids, and RouteNo is sent
                                // as typed, including empty.
                                jsonObjectParent.put("Category", str_category);
                                jsonObjectParent.put("city_id", CommonUtilities.CITY_ID);
                                jsonObjectParent.put("Name", edt_username.getText().toString());
                                jsonObjectParent.put("MobileNo", edt_mobile_no.getText().toString());
                                jsonObjectParent.put("DeliveryAddress", edt_pta.getText().toString());
                                jsonObjectParent.put("ZoneNo", edt_jhon_no.getText().toString());
                                jsonObjectParent.put("WardNo", edt_vard_no.getText().toString());
                                jsonObjectParent.put("RouteNo", txt_rut_no.getText().toString());
                                jsonObjectParent.put("SecureKey", SecureKey);

                                // Fixed item names written as Unicode escapes; each becomes the
                                // ItemName of the row with the same number, whether or not that
                                // row is ticked.
                                String item_01, item_02, item_03, item_04, item_05, item_06, item_07, item_08, item_09, item_10, item_11, item_12, item_13, item_14, item_15;

                                item_01 = "\u0906\u091F\u093E";
                                item_02 = "\u091A\u093E\u0935\u0932";
                                item_03 = "\u0926\u093E\u0932";
                                item_04 = "\u0916\u093E\u0926\u094D\u092F \u0924\u0947\u0932";
                                item_05 = "\u0936\u0915\u094D\u0915\u0930";
                                item_06 = "\u091A\u093E\u092F \u092A\u0924\u094D\u0924\u0940";
                                item_07 = "\u0906\u0932\u0942";
                                item_08 = "\u092A\u094D\u092F\u093E\u091C";
                                item_09 = "\u0926\u0942\u0927 \u092A\u093E\u0935\u0921\u0930";
                                item_10 = "\u0938\u093E\u092C\u0941\u0928";
                                item_11 = "\u0928\u092E\u0915";
                                item_12 = "\u0932\u093E\u0932 \u092E\u093F\u0930\u094D\u091A";
                                item_13 = "\u0939\u0932\u094D\u0926\u0940";
                                item_14 = "\u0927\u0928\u093F\u092F\u093E \u092A\u093E\u0935\u0921\u0930";
                                item_15 = "\u0917\u0930\u092E \u092E\u0938\u093E\u0932\u093E";


                                // Always receives fifteen objects in row order; unticked rows keep
                                // their ItemName but carry empty Quantity and Unit, so the server
                                // sees every item.
                                JSONArray jsonArray = new JSONArray();

                                JSONObject jsonObject01 = new JSONObject();
                                if (checkbox_01.isChecked()) {
                                    jsonObject01.put("ItemName", item_01);
                                    // split on runs of whitespace and take index 0, so a selected
                                    // label such as "5 KG" sends Quantity "5"; the unit is fixed
                                    // for this row.
                                    jsonObject01.put("Quantity", spinner_01.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject01.put("Unit", "KG");
                                } else {
                                    jsonObject01.put("ItemName", item_01);
                                    jsonObject01.put("Quantity", "");
                                    jsonObject01.put("Unit", "");
                                }
                                jsonArray.put(jsonObject01);

                                JSONObject jsonObject02 = new JSONObject();
                                if (checkbox_02.isChecked()) {
                                    jsonObject02.put("ItemName", item_02);
                                    jsonObject02.put("Quantity", spinner_02.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject02.put("Unit", "KG");
                                } else {
                                    jsonObject02.put("ItemName", item_02);
                                    jsonObject02.put("Quantity", "");
                                    jsonObject02.put("Unit", "");
                                }
                                jsonArray.put(jsonObject02);

                                JSONObject jsonObject03 = new JSONObject();
                                if (checkbox_03.isChecked()) {
                                    jsonObject03.put("ItemName", item_03);
                                    jsonObject03.put("Quantity", spinner_03.getSelectedItem().toString().split("\\s+")[0]);
                                    // The unit depends on a substring test of the full label: any
                                    // label containing "500" gives GM and every other label gives
                                    // KG, while Quantity is still the first token, for example
                                    // "500" from a "500 ..." label.
                                    if (spinner_03.getSelectedItem().toString().contains("500")) {
                                        jsonObject03.put("Unit", "GM");
                                    } else {
                                        jsonObject03.put("Unit", "KG");
                                    }
                                } else {
                                    jsonObject03.put("ItemName", item_03);
                                    jsonObject03.put("Quantity", "");
                                    jsonObject03.put("Unit", "");
                                }
                                jsonArray.put(jsonObject03);

                                JSONObject jsonObject04 = new JSONObject();
                                if (checkbox_04.isChecked()) {
                                    jsonObject04.put("ItemName", item_04);
                                    jsonObject04.put("Quantity", spinner_04.getSelectedItem().toString().split("\\s+")[0]);
                                    // Same substring test as the row above, choosing between ML
                                    // and LTR.
                                    if (spinner_04.getSelectedItem().toString().contains("500")) {
                                        jsonObject04.put("Unit", "ML");
                                    } else {
                                        jsonObject04.put("Unit", "LTR");
                                    }
                                } else {
                                    jsonObject04.put("ItemName", item_04);
                                    jsonObject04.put("Quantity", "");
                                    jsonObject04.put("Unit", "");
                                }
                                jsonArray.put(jsonObject04);

                                JSONObject jsonObject05 = new JSONObject();
                                if (checkbox_05.isChecked()) {
                                    jsonObject05.put("ItemName", item_05);
                                    jsonObject05.put("Quantity", spinner_05.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject05.put("Unit", "KG");
                                } else {
                                    jsonObject05.put("ItemName", item_05);
                                    jsonObject05.put("Quantity", "");
                                    jsonObject05.put("Unit", "");
                                }
                                jsonArray.put(jsonObject05);

                                JSONObject jsonObject06 = new JSONObject();
                                if (checkbox_06.isChecked()) {
                                    jsonObject06.put("ItemName", item_06);
                                    jsonObject06.put("Quantity", spinner_06.getSelectedItem().toString().split("\\s+")[0]);
                                    // Substring test for the character "1" anywhere in the
                                    // selected label: a label such as "250 ..." contains no "1"
                                    // and gets GM, while any label with a "1" in it gets KG.
                                    if (spinner_06.getSelectedItem().toString().contains("1")) {
                                        jsonObject06.put("Unit", "KG");
                                    } else {
                                        jsonObject06.put("Unit", "GM");
                                    }
                                } else {
                                    jsonObject06.put("ItemName", item_06);
                                    jsonObject06.put("Quantity", "");
                                    jsonObject06.put("Unit", "");
                                }
                                jsonArray.put(jsonObject06);

                                JSONObject jsonObject07 = new JSONObject();
                                if (checkbox_07.isChecked()) {
                                    jsonObject07.put("ItemName", item_07);
                                    jsonObject07.put("Quantity", spinner_07.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject07.put("Unit", "KG");
                                } else {
                                    jsonObject07.put("ItemName", item_07);
                                    jsonObject07.put("Quantity", "");
                                    jsonObject07.put("Unit", "");
                                }
                                jsonArray.put(jsonObject07);

                                JSONObject jsonObject08 = new JSONObject();
                                if (checkbox_08.isChecked()) {
                                    jsonObject08.put("ItemName", item_08);
                                    jsonObject08.put("Quantity", spinner_08.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject08.put("Unit", "KG");
                                } else {
                                    jsonObject08.put("ItemName", item_08);
                                    jsonObject08.put("Quantity", "");
                                    jsonObject08.put("Unit", "");
                                }
                                jsonArray.put(jsonObject08);

                                JSONObject jsonObject09 = new JSONObject();
                                if (checkbox_09.isChecked()) {
                                    jsonObject09.put("ItemName", item_09);
                                    jsonObject09.put("Quantity", spinner_09.getSelectedItem().toString().split("\\s+")[0]);
                                    // This row and the remaining ones use a fixed unit no matter
                                    // which quantity label is selected.
                                    jsonObject09.put("Unit", "GM");
                                } else {
                                    jsonObject09.put("ItemName", item_09);
                                    jsonObject09.put("Quantity", "");
                                    jsonObject09.put("Unit", "");
                                }
                                jsonArray.put(jsonObject09);

                                JSONObject jsonObject10 = new JSONObject();
                                if (checkbox_10.isChecked()) {
                                    jsonObject10.put("ItemName", item_10);
                                    jsonObject10.put("Quantity", spinner_10.getSelectedItem().toString().split("\\s+")[0]);
                                    // Sends the unit as the lowercase word "piece", unlike the
                                    // uppercase codes used by the other rows.
                                    jsonObject10.put("Unit", "piece");
                                } else {
                                    jsonObject10.put("ItemName", item_10);
                                    jsonObject10.put("Quantity", "");
                                    jsonObject10.put("Unit", "");
                                }
                                jsonArray.put(jsonObject10);

                                JSONObject jsonObject11 = new JSONObject();
                                if (checkbox_11.isChecked()) {
                                    jsonObject11.put("ItemName", item_11);
                                    jsonObject11.put("Quantity", spinner_11.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject11.put("Unit", "KG");
                                } else {
                                    jsonObject11.put("ItemName", item_11);
                                    jsonObject11.put("Quantity", "");
                                    jsonObject11.put("Unit", "");
                                }
                                jsonArray.put(jsonObject11);

                                JSONObject jsonObject12 = new JSONObject();
                                if (checkbox_12.isChecked()) {
                                    jsonObject12.put("ItemName", item_12);
                                    jsonObject12.put("Quantity", spinner_12.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject12.put("Unit", "GM");
                                } else {
                                    jsonObject12.put("ItemName", item_12);
                                    jsonObject12.put("Quantity", "");
                                    jsonObject12.put("Unit", "");
                                }
                                jsonArray.put(jsonObject12);

                                JSONObject jsonObject13 = new JSONObject();
                                if (checkbox_13.isChecked()) {
                                    jsonObject13.put("ItemName", item_13);
                                    jsonObject13.put("Quantity", spinner_13.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject13.put("Unit", "GM");
                                } else {
                                    jsonObject13.put("ItemName", item_13);
                                    jsonObject13.put("Quantity", "");
                                    jsonObject13.put("Unit", "");
                                }
                                jsonArray.put(jsonObject13);

                                JSONObject jsonObject14 = new JSONObject();
                                if (checkbox_14.isChecked()) {
                                    jsonObject14.put("ItemName", item_14);
                                    jsonObject14.put("Quantity", spinner_14.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject14.put("Unit", "GM");
                                } else {
                                    jsonObject14.put("ItemName", item_14);
                                    jsonObject14.put("Quantity", "");
                                    jsonObject14.put("Unit", "");
                                }
                                jsonArray.put(jsonObject14);

                                JSONObject jsonObject15 = new JSONObject();
                                if (checkbox_15.isChecked()) {
                                    jsonObject15.put("ItemName", item_15);
                                    jsonObject15.put("Quantity", spinner_15.getSelectedItem().toString().split("\\s+")[0]);
                                    jsonObject15.put("Unit", "GM");
                                } else {
                                    jsonObject15.put("ItemName", item_15);
                                    jsonObject15.put("Quantity", "");
                                    jsonObject15.put("Unit", "");
                                }
                                jsonArray.put(jsonObject15);

                                Log.e("JSONARRAY TESTTTT", "" + jsonArray);
                                // The item array is nested under the key GroceryRecieptItemMdl
                                // inside the top-level object.
                                jsonObjectParent.put("GroceryRecieptItemMdl", jsonArray);

                                Log.e("jsonObjectParent--------------------------", "" + jsonObjectParent);

                                // Counts ticked rows after the payload is already built; a
                                // rejected order just drops that payload, because nothing has been
                                // sent yet.
                                int total = 0;
                                if (checkbox_01.isChecked()) {
                                    total++;
                                    Log.e("checkbox_01---------------------->", "" + total);
                                }
                                if (checkbox_02.isChecked()) {
                                    total++;
                                    Log.e("checkbox_02---------------------->", "" + total);
                                }
                                if (checkbox_03.isChecked()) {
                                    total++;
                                }
                                if (checkbox_04.isChecked()) {
                                    total++;
                                }
                                if (checkbox_05.isChecked()) {
                                    total++;
                                }
                                if (checkbox_06.isChecked()) {
                                    total++;
                                }
                                if (checkbox_07.isChecked()) {
                                    total++;
                                }
                                if (checkbox_08.isChecked()) {
                                    total++;
                                }
                                if (checkbox_09.isChecked()) {
                                    total++;
                                }
                                if (checkbox_10.isChecked()) {
                                    total++;
                                }
                                if (checkbox_11.isChecked()) {
                                    total++;
                                }
                                if (checkbox_12.isChecked()) {
                                    total++;
                                }
                                if (checkbox_13.isChecked()) {
                                    total++;
                                }
                                if (checkbox_14.isChecked()) {
                                    total++;
                                }
                                if (checkbox_15.isChecked()) {
                                    total++;
                                }

                                Log.e("checkbox_no---------------------->", "" + total);

                                // Worked case: with two rows ticked, total is 2, the minimum-items
                                // dialog appears and nothing is sent; with three ticked, the
                                // payload string goes to AddInformationServices.
                                if (total < 3) {
                                    CommanFunction.AboutBox("Minimum 3 items is required for order.", Activity_KiranaVastu.this);
                                } else {
                                    // String concatenation calls JSONObject.toString, so the task
                                    // receives the compact JSON text as its single parameter.
                                    new AddInformationServices().execute("" + jsonObjectParent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommanFunction.AboutBox("Please check internet connection.", Activity_KiranaVastu.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Installs the layout's toolbar as the action bar, turns off the default title display and
     * makes the navigation icon act like the back button.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title text is written as Unicode escapes and set directly on the toolbar.
        toolbar.setTitle("\u0915\u093F\u0930\u093E\u0928\u093E \u092E\u093E\u0901\u0917 \u092A\u0930\u094D\u091A\u0940");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Checks fields in a fixed order (zone, ward, name, mobile, mobile length, address) and stops
     * at the first failure, showing its dialog and focusing that field.
     */
    private boolean checkValidation() {

        if (edt_jhon_no.getText().toString().trim().equalsIgnoreCase("Select Zone")) {
            CommanFunction.AboutBox("Zone no. is Required!", Activity_KiranaVastu.this);
            edt_jhon_no.requestFocus();
            return false;
        }

        // The ward placeholder is the same string that the zone click handler writes back, so
        // opening the zone picker always forces a fresh ward choice.
        if (edt_vard_no.getText().toString().trim().equalsIgnoreCase("Select Word No")) {
            CommanFunction.AboutBox("Ward no. is Required!", Activity_KiranaVastu.this);
            edt_vard_no.requestFocus();
            return false;
        }

        // Stored untrimmed in the field, so spaces count toward the length test below.
        strMobileNo = edt_mobile_no.getText().toString();

        if (edt_username.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Name of Contact Person is Required!", Activity_KiranaVastu.this);
            edt_username.requestFocus();
            return false;
        }

        if (strMobileNo.equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Mobile number of Contact Person is required!", Activity_KiranaVastu.this);
            edt_mobile_no.requestFocus();
            return false;
        }


        // Only a minimum of ten characters is enforced; the content is not checked, so "12345
        // 6789" passes because the space counts toward the length.
        if (!strMobileNo.toString().equalsIgnoreCase("") && strMobileNo.length() < 10) {
            CommanFunction.AboutBox("Enter valid Mobile Number!", Activity_KiranaVastu.this);
            edt_mobile_no.requestFocus();
            return false;
        }

        // Address must be non-blank after trimming; the route number field has no matching check.
        if (edt_pta.getText().toString().trim().equalsIgnoreCase("")) {
            CommanFunction.AboutBox("Address is Required!", Activity_KiranaVastu.this);
            edt_pta.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Called by AddInformationServices only after the raw reply contains "True"; it parses the
     * JSON and branches on the Result field: "True" shows the server's Msg, "Fail" shows Msg
     * through showMessage, and anything else does nothing.
     */
    public void parseResponse(String result) {
        try {
            Log.e("REG result", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            String Result = jsonObject.getString("Result");
            if (Result.equalsIgnoreCase("True")) {
                // This local msg hides the field of the same name; only the local value is shown.
                String msg = jsonObject.getString("Msg");

                AlertDialog alert = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.alert))
                        .setMessage(msg)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    // Pressing OK closes the activity and then dismisses the
                                    // dialog, so a successful order always returns the user to the
                                    // previous screen.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        finish();
                                        dialog.dismiss();
                                    }
                                }).create();
                alert.show();
            } else if (Result.equalsIgnoreCase("Fail")) {
                CommanFunction.showMessage(jsonObject.getString("Msg"), this);
            } else if (Result.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            // A reply that is not valid JSON or has no Result or Msg key ends up here and is only
            // logged.
            e.printStackTrace();
        }
    }

    /**
     * Sends the order payload off the main thread and routes the reply to parseResponse or to an
     * error dialog.
     */
    public class AddInformationServices extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the activity-wide dialog if a previous task already created it; it is not
            // cancelable, so the user waits for the reply.
            if (pd == null) {
                pd = new ProgressDialog(Activity_KiranaVastu.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The only parameter is the payload JSON text built by the order button handler.
            String strJson = params[0];
            return CallApiForData(strJson);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("response from server apply for e-pass------------>", result);
            // Branches on substrings of the raw reply, not on parsed JSON; the fallback reply of
            // CallApiForData contains neither "True" nor "False", so a network or XML failure
            // lands in the "Something went wrong!" branch.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseResponse(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Please Check User Details", Activity_KiranaVastu.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", Activity_KiranaVastu.this);
            }
        }
    }

    /**
     * Blocking SOAP 1.1 call that sends the payload as one string property named by
     * ParameterUtill.GroceryRecieptMdl; it must run off the main thread, which doInBackground
     * ensures, and it returns either the service's string reply or the fallback below.
     */
    public String CallApiForData(String jsonObjectParent) {

        // Returned unchanged when the call throws IOException or XmlPullParserException.
        String response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";

        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_AddGroceryReciept);

        PropertyInfo JsonObject = new PropertyInfo();
        JsonObject.setName(ParameterUtill.GroceryRecieptMdl);
        JsonObject.setValue(jsonObjectParent);
        request.addProperty(JsonObject);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to format the envelope the way .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_AddGroceryReciept, envelope);
            // Expects the service to answer with a single primitive value; its toString is the
            // JSON text that the callers inspect.
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            response = sa.toString();
            Log.e("Response", "" + response + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return response;
    }

    /**
     * Same SOAP pattern as CallApiForData, but it sends a city_id property to the zone method and
     * action from Corona_e_cardUrlUtil.
     */
    public String CallApiForDropDownDataArea(String city_id) {

        String response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";

        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetZone);

        PropertyInfo cityId = new PropertyInfo();
        cityId.setName("city_id");
        cityId.setValue(city_id);
        request.addProperty(cityId);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetZone, envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            response = sa.toString();
            Log.e("Response Get Zone------", "" + response + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return response;
    }


    /**
     * Loads the zone list for the city id passed to execute and hands a successful reply to
     * parseDropDownResponseZone.
     */
    public class ZoneServices extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(Activity_KiranaVastu.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The city id comes from CommonUtilities.CITY_ID, which falls back to "0" when no city
            // was saved.
            String city_id = params[0];
            Log.e("city_id......", "" + city_id + "...");

            return CallApiForDropDownDataArea(city_id);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("GetRAIPoliceStation post response from server", result);
            // The same substring rule as the order task; here every reply without "True" shows the
            // same generic dialog and leaves ZoneList empty.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponseZone(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", Activity_KiranaVastu.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", Activity_KiranaVastu.this);
            }
        }
    }

    /**
     * Parses the reply's "Zone" array into ZoneDTO objects with Gson and appends them to ZoneList;
     * it relies on the list having been cleared before the request.
     */
    public void parseDropDownResponseZone(String result) {
        try {
            Log.e("Zone Dropdown result", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            String Result = jsonObject.getString("Result");
            if (Result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + jsonObject.getJSONArray("Zone"));
                Gson gosObj = new Gson();
                // An anonymous TypeToken subclass keeps the generic List<ZoneDTO> type so Gson
                // knows the element class to build.
                Type listType = new TypeToken<List<ZoneDTO>>() {
                }.getType();
                List<ZoneDTO> listZoneJson = (List<ZoneDTO>) gosObj.fromJson(String.valueOf(jsonObject.getJSONArray("Zone")), listType);
                ZoneList.addAll(listZoneJson);
                Log.e("Zone size", String.valueOf(ZoneList.size()));
            } else if (Result.equalsIgnoreCase("False")) {
                // Reached only if the raw text contained "True" somewhere but the Result field is
                // "False".
                CommanFunction.showMessage("Something went wrong!", this);
            } else if (Result.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new title-less list dialog each time it is called and stores it in spinnerDialog;
     * selecting a zone sets str_zone_id and the button label, then starts the ward request.
     */
    private void ShowZoneDailog(String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(Activity_KiranaVastu.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();

        ListView item_listView = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        final TextView txtTitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtTitle.setText(title);
        final ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling empties the zone label rather than restoring the placeholder.
                edt_jhon_no.setText("");
                spinnerDialog.dismiss();
            }
        });
        // Names are added in ZoneList order, so a list position indexes the same zone in both
        // lists.
        final ArrayList data_array = new ArrayList<String>();
        for (int ii = 0; ii < ZoneList.size(); ii++) {
            data_array.add(ZoneList.get(ii).getZoneName());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(Activity_KiranaVastu.this, R.layout.spinner_style, data_array);
        item_listView.setAdapter(arrayAdapter);
        item_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spinnerDialog.dismiss();
                try {
                    // Reads the id at the tapped position; the label shows the name at that
                    // position, while only the id is sent to the ward service.
                    str_zone_id = ZoneList.get(position).getZoneId();
                    edt_jhon_no.setText((CharSequence) data_array.get(position));
                    Log.e("zone on edittext----------------", edt_jhon_no + "..");
                    Log.e("zone Id------------------", str_zone_id + "..");
                    // Clears old wards before the new request, because parseDropDownResponseword
                    // appends.
                    WardList.clear();
                    new wordServices().execute(str_zone_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the wards for the zone id passed to execute and hands a successful reply to
     * parseDropDownResponseword.
     */
    public class wordServices extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd == null) {
                pd = new ProgressDialog(Activity_KiranaVastu.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The zone id is the value the zone dialog took from the ZoneDTO at the tapped
            // position.
            String ZoneId = params[0];
            Log.e("ZoneId......", "" + ZoneId + "...");

            return CallApiForDropDownDataward(ZoneId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("word post response from server", result);
            // The same substring branching as ZoneServices; a failed reply leaves WardList empty,
            // so the ward picker then lists nothing.
            if (result.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponseword(result);
            } else if (result.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", Activity_KiranaVastu.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", Activity_KiranaVastu.this);
            }
        }
    }

    /**
     * Parses the reply's "Ward" array into WardDTO objects with Gson and appends them to WardList,
     * which the zone dialog cleared just before the request.
     */
    public void parseDropDownResponseword(String result) {
        try {
            Log.e("word Dropdown result", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            String Result = jsonObject.getString("Result");
            if (Result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", "" + jsonObject.getJSONArray("Ward"));
                Gson gosObj = new Gson();
                Type listType = new TypeToken<List<WardDTO>>() {
                }.getType();
                List<WardDTO> listWardJson = (List<WardDTO>) gosObj.fromJson(String.valueOf(jsonObject.getJSONArray("Ward")), listType);
                WardList.addAll(listWardJson);
                Log.e("ward size", String.valueOf(WardList.size()));
            } else if (Result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Something went wrong!", this);
            } else if (Result.equalsIgnoreCase("No Record Found")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same SOAP pattern as the zone call, sending a ZoneId property to the ward method and action.
     */
    public String CallApiForDropDownDataward(String ZoneId) {

        String response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";

        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetWard);

        PropertyInfo zone_id = new PropertyInfo();
        zone_id.setName("ZoneId");
        zone_id.setValue(ZoneId);
        request.addProperty(zone_id);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetWard, envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            response = sa.toString();
            Log.e("Response Get Ward------", "" + response + "---");
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return response;
    }

    /**
     * Same dialog construction as ShowZoneDailog, but it lists WardList names; a selection only
     * sets the ward button's label.
     */
    private void ShowWardDailog(String title) {
        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(Activity_KiranaVastu.this);
        spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();

        ListView item_listView = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        final TextView txtTitle = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txtTitle.setText(title);
        final ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);
        // The cancel handler empties the zone button's label and closes the dialog.
        ll_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edt_jhon_no.setText("");
                spinnerDialog.dismiss();
            }
        });
        // Built in WardList order, so the tapped position maps to the same ward name.
        final ArrayList data_array = new ArrayList<String>();
        for (int ii = 0; ii < WardList.size(); ii++) {
            data_array.add(WardList.get(ii).getWardName());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(Activity_KiranaVastu.this, R.layout.spinner_style, data_array);
        item_listView.setAdapter(arrayAdapter);
        item_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                spinnerDialog.dismiss();
                try {
                    // Only the ward name is kept, as button text; this text is what the order
                    // payload sends as WardNo.
                    edt_vard_no.setText((CharSequence) data_array.get(position));
                    Log.e("ward on edittext----------------", edt_vard_no + "..");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
