/*
 * Lets a user pick a grocery or basket category loaded from a SOAP web service, choose either a
 * quantity or one basket option, and pass the choice on to DeliveryInformationActivity. initialize
 * starts getCategoryservices, which calls CallApiForDropDownData off the main thread, and
 * parseDropDownResponse fills rashanCategoryList from the JSON reply. The category button opens
 * ShowCategoryDailog over that list. Picking a basket category starts
 * getQntyPriceForNaturalsServices, whose reply fills naturalBasketItemDTOList; showItemViews then
 * draws that list as radio rows. onClick's order branch reads the checked row, or for Standard
 * Rashan Pack the on-screen quantity and total. Both tasks share one ProgressDialog and write the
 * same activity fields, so the dialog has rows only after the category load has finished.
 */
package com.info.Corona_e_card.Activity_Online_Order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.Corona_e_card.Corona_e_cardUrlUtil;
import com.info.Corona_e_card.DTO.RashanCategoryDTO;
import com.info.Corona_e_card.DTO.VegetableItemQtyPriceDTO;
import com.info.Corona_e_card.DTO.VegetableItemUploadDto;
import com.info.traffic.CommanFunction;
import com.info.traffic.R;
import com.squareup.picasso.Picasso;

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
 * Serves as the single click listener for the plus, minus, order-now and category buttons; onClick
 * routes by view id.
 */
public class OnlineRashanOrderActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Device ANDROID_ID, read in onCreate; in this class it is only written to the log.
     */
    String SecureKey;
    ImageView iv_rashan;
    TextView btn_grand_total, txt_food_info;
    LinearLayout ll_no_quantity, ll_parent_layout;
    LayoutInflater inflater;
    Toolbar toolbar;
    /**
     * Category picker, rebuilt on every ShowCategoryDailog call and dismissed on a pick or on
     * cancel.
     */
    Dialog spinnerDialog;
    Button btn_plus, btn_minus, btn_total_quatity, btnCategory, btn_order_now;
    String category_name = "";
    /**
     * Categories from GetGroceryCategory in server order; the dialog lists their names in the same
     * order, so a clicked row index reads price, description, image and IsDisabled straight from
     * here.
     */
    List<RashanCategoryDTO> rashanCategoryList = new ArrayList<>();
    /**
     * One progress dialog shared by both background tasks; whichever task runs first creates it,
     * and each onPostExecute dismisses it on every branch.
     */
    private ProgressDialog pd;
    private int pos;
    /**
     * Unit price of the chosen category as text; the category pick, plusRsMethod and minusRsMethod
     * parse it as an int, so it must hold a whole number or the parse throws
     * NumberFormatException.
     */
    String price_from_server = "0";
    String food_description = "";
    /**
     * Image URL of the chosen category, forwarded as the "url" extra when ordering.
     */
    String str_item_url = "";
    ScrollView scrollView;
    /**
     * Price and quantity options of the chosen basket, each with a checkbox status; the options
     * task fills it, showItemViews draws it and the radio clicks rewrite it, and the order branch
     * reads the checked entry.
     */
    List<VegetableItemQtyPriceDTO> naturalBasketItemDTOList = new ArrayList<>();
    /**
     * Price and quantity of the checked basket option, set by the order branch; an empty amount
     * means nothing is chosen. Both are emptied on cancel and when most categories are picked.
     */
    String str_amount_natural_basket = "";
    String str_quantity_natural_basket = "";
    String msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_rashan_order);
        setToolbar();
        initialize();
        // ANDROID_ID is a per-device hex string from the system settings provider; it needs no
        // permission.
        SecureKey = Settings.Secure.getString(OnlineRashanOrderActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("SecureKey--------------------------------------------------->", SecureKey);
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        @SuppressLint("WrongViewCast") TextView toolbartxt = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Online Order");

        // The toolbar's up arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    public void initialize() {
        scrollView = findViewById(R.id.scrollView_online_order);
        inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_parent_layout = findViewById(R.id.ll_parent_layout);
        btn_order_now = findViewById(R.id.btn_order_now);
        btnCategory = findViewById(R.id.btnCategory);
        btn_minus = findViewById(R.id.btn_minus);
        btn_total_quatity = findViewById(R.id.btn_total_quatity);
        btn_plus = findViewById(R.id.btn_plus);
        btn_grand_total = findViewById(R.id.btn_grand_total);
        iv_rashan = findViewById(R.id.iv_rashan);
        txt_food_info = findViewById(R.id.txt_food_info);
        ll_no_quantity = findViewById(R.id.ll_no_quantity);
        // All four buttons share this activity's onClick, which tells them apart by view id.
        btn_plus.setOnClickListener(this);
        btn_minus.setOnClickListener(this);
        btn_order_now.setOnClickListener(this);
        btnCategory.setOnClickListener(this);
        // Categories are fetched only here. The category button re-checks connectivity but does
        // not refetch, so if the device was offline at start the dialog opens with no rows.
        if (CommanFunction.haveInternet(OnlineRashanOrderActivity.this)) {
            // parseDropDownResponse appends with addAll, so the list is cleared first to avoid
            // duplicates.
            rashanCategoryList.clear();
            new getCategoryservices().execute();

        } else {
            CommanFunction.AboutBox("Please check internet connection.", OnlineRashanOrderActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog only lists what rashanCategoryList already holds; no request is made here.
        if (v.getId() == R.id.btnCategory) {
            if (CommanFunction.haveInternet(OnlineRashanOrderActivity.this)) {
                ShowCategoryDailog("Select");
            } else {
                CommanFunction.AboutBox("Please check internet connection.", OnlineRashanOrderActivity.this);
            }
        }


        if (v.getId() == R.id.btn_order_now) {
            // checkValidation stops the order while the label still reads "Select", which onResume
            // and the cancel icon restore.
            if (checkValidation()) {
                // For a basket category the loop keeps the price and quantity of the last checked
                // entry. showItemViews leaves at most one entry checked, so that entry is the
                // user's choice.
                if (btnCategory.getText().toString().equalsIgnoreCase("Natural Veg Basket")) {
                    for (int index = 0; index < naturalBasketItemDTOList.size(); index++) {
                        if (naturalBasketItemDTOList.get(index).getCheckBoxStatus().equals(true))
                        {
                            str_amount_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getPrice());
                            str_quantity_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getQuantity());
                            Log.e("str_amount_natural_basket alex here-------.", str_amount_natural_basket);
                            Log.e("str_quantity_natural_basket alex here-------.", str_quantity_natural_basket);
                        }
                    }
                    // The amount stays empty when no row was checked, because picking this
                    // category cleared it, so the user is told to pick an option.
                    if (!str_amount_natural_basket.equalsIgnoreCase("")) {
                        Intent intent = new Intent(OnlineRashanOrderActivity.this, DeliveryInformationActivity.class);
                        intent.putExtra("category", btnCategory.getText().toString());
                        intent.putExtra("amount", str_amount_natural_basket);
                        intent.putExtra("quantity", str_quantity_natural_basket);
                        intent.putExtra("url", str_item_url);
                        startActivity(intent);
                    } else {
                        CommanFunction.AboutBox("Item selection is Required!", OnlineRashanOrderActivity.this);
                    }
                }
                // Same selection and hand-off as Natural Veg Basket, keyed on this category's
                // name.
                if (btnCategory.getText().toString().equalsIgnoreCase("Jain Natural Veg Basket")) {
                    for (int index = 0; index < naturalBasketItemDTOList.size(); index++) {
                        if (naturalBasketItemDTOList.get(index).getCheckBoxStatus().equals(true))
                        {
                            str_amount_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getPrice());
                            str_quantity_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getQuantity());
                            Log.e("str_amount_natural_basket alex here-------.",str_amount_natural_basket);
                            Log.e("str_quantity_natural_basket alex here-------.",str_quantity_natural_basket);
                        }
                    }
                    if (!str_amount_natural_basket.equalsIgnoreCase("")) {
                        Intent intent = new Intent(OnlineRashanOrderActivity.this, DeliveryInformationActivity.class);
                        intent.putExtra("category", btnCategory.getText().toString());
                        intent.putExtra("amount", str_amount_natural_basket);
                        intent.putExtra("quantity", str_quantity_natural_basket);
                        intent.putExtra("url", str_item_url);
                        startActivity(intent);
                    } else {
                        CommanFunction.AboutBox("Item selection is Required!", OnlineRashanOrderActivity.this);
                    }
                }
                // Same selection and hand-off as Natural Veg Basket, keyed on this category's
                // name.
                if (btnCategory.getText().toString().equalsIgnoreCase("Economy Veg Basket")) {
                    for (int index = 0; index < naturalBasketItemDTOList.size(); index++) {
                        if (naturalBasketItemDTOList.get(index).getCheckBoxStatus().equals(true)) {
                            str_amount_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getPrice());
                            str_quantity_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getQuantity());
                            Log.e("str_amount_natural_basket alex here-------.",str_amount_natural_basket);
                            Log.e("str_quantity_natural_basket alex here-------.",str_quantity_natural_basket);
                        }
                    }
                    if (!str_amount_natural_basket.equalsIgnoreCase("")) {
                        Intent intent = new Intent(OnlineRashanOrderActivity.this, DeliveryInformationActivity.class);
                        intent.putExtra("category", btnCategory.getText().toString());
                        intent.putExtra("amount", str_amount_natural_basket);
                        intent.putExtra("quantity", str_quantity_natural_basket);
                        intent.putExtra("url", str_item_url);
                        startActivity(intent);
                    } else {
                        CommanFunction.AboutBox("Item selection is Required!", OnlineRashanOrderActivity.this);
                    }
                }
                // Same selection and hand-off as Natural Veg Basket, keyed on this category's
                // name.
                if (btnCategory.getText().toString().equalsIgnoreCase("Fruit Basket")) {
                    for (int index = 0; index < naturalBasketItemDTOList.size(); index++) {
                        if (naturalBasketItemDTOList.get(index).getCheckBoxStatus().equals(true)) {
                            str_amount_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getPrice());
                            str_quantity_natural_basket = String.valueOf(naturalBasketItemDTOList.get(index).getQuantity());
                            Log.e("str_amount_natural_basket alex here-------.",str_amount_natural_basket);
                            Log.e("str_quantity_natural_basket alex here-------.",str_quantity_natural_basket);
                        }
                    }
                    if (!str_amount_natural_basket.equalsIgnoreCase("")) {
                        Intent intent = new Intent(OnlineRashanOrderActivity.this, DeliveryInformationActivity.class);
                        intent.putExtra("category", btnCategory.getText().toString());
                        intent.putExtra("amount", str_amount_natural_basket);
                        intent.putExtra("quantity", str_quantity_natural_basket);
                        intent.putExtra("url", str_item_url);
                        startActivity(intent);
                    } else {
                        CommanFunction.AboutBox("Item selection is Required!", OnlineRashanOrderActivity.this);
                    }
                }
                // The standard pack uses the plus/minus counter, not basket rows. The texts on
                // screen are sent as they are, e.g. quantity "11" and amount "1100" for a unit
                // price of 100.
                if (btnCategory.getText().toString().equalsIgnoreCase("Standard Rashan Pack")) {
                    Intent intent = new Intent(OnlineRashanOrderActivity.this, DeliveryInformationActivity.class);
                    intent.putExtra("category", btnCategory.getText().toString());
                    intent.putExtra("amount", btn_grand_total.getText().toString());
                    intent.putExtra("quantity", btn_total_quatity.getText().toString());
                    intent.putExtra("url", str_item_url);
                    startActivity(intent);
                }
            }
        }


        if (v.getId() == R.id.btn_plus) {
            // Plus acts only while the count is 24 or less, so the count tops out at 25: at 24 one
            // press gives 25, and at 25 the check fails.
            int current_qunty = Integer.parseInt(btn_total_quatity.getText().toString().trim());
            if (current_qunty <= 24) {
                plusRsMethod();
            }
        }

        // The lower bound is enforced inside minusRsMethod.
        if (v.getId() == R.id.btn_minus) {
            minusRsMethod();
        }
    }

    /**
     * Adds one to the displayed quantity and recomputes the total as unit price times quantity,
     * e.g. price "100" and count 12 become 13 and "1300". Nothing changes while the count is below
     * 10, the starting count a category pick sets.
     */
    private void plusRsMethod() {
        int btn_total = Integer.parseInt(btn_total_quatity.getText().toString().trim());
        Log.e("total VALUE", btn_total + "");
        if (btn_total >= 10) {
            btn_total = btn_total + 1;
            Log.e("total quantity", btn_total + "");
            btn_total_quatity.setText(btn_total + "");
            int btn_grand_total_server = Integer.parseInt(price_from_server);
            Log.e("btn_total after check box", 0 + "");
            Log.e("btn_total final before multiply", btn_grand_total_server + "");
            // Plain int multiplication of the parsed unit price and the new count.
            btn_grand_total_server = btn_grand_total_server * btn_total;
            Log.e("btn_total final ", btn_grand_total_server + "");
            btn_grand_total.setText(btn_grand_total_server + "");
        }

    }

    /**
     * Removes one from the displayed quantity and recomputes the total, e.g. price "100" and count
     * 11 become 10 and "1000". Because of the strict check, the count never goes below 10.
     */
    private void minusRsMethod() {
        int btn_total = Integer.parseInt(btn_total_quatity.getText().toString().trim());
        Log.e("total VALUE", btn_total + "");
        if (btn_total > 10) {
            btn_total = btn_total - 1;
            Log.e("total quantity", btn_total + "");
            btn_total_quatity.setText(btn_total + "");
            int btn_grand_total_server = Integer.parseInt(price_from_server);
            Log.e("btn_total after check box", 0 + "");
            Log.e("btn_total final before multiply", btn_grand_total_server + "");
            btn_grand_total_server = btn_grand_total_server * btn_total;
            Log.e("btn_total final ", btn_grand_total_server + "");
            btn_grand_total.setText(btn_grand_total_server + "");
        }
    }


    /**
     * Builds a fresh dialog listing every category name. A pick sets the shared price, description
     * and image fields, updates the screen for the chosen category and, for most basket kinds,
     * starts the options request; some kinds open another screen instead.
     */
    private void ShowCategoryDailog(final String title) {

        Log.e("in dialog", "yes");
        spinnerDialog = new Dialog(OnlineRashanOrderActivity.this);
        // FEATURE_NO_TITLE must be requested before setContentView, or Android throws.
        spinnerDialog.requestWindowFeature(spinnerDialog.getWindow().FEATURE_NO_TITLE);
        spinnerDialog.setContentView(R.layout.list_dialog);
        spinnerDialog.show();

        ListView list_data = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
        TextView txt_title = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
        txt_title.setText(title);
        ImageView ll_cancel = (ImageView) spinnerDialog.findViewById(R.id.ll_cancel);
        // The cancel icon resets the label to "Select" and empties the stored basket selection, so
        // a later order is blocked until a category is picked again.
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_name = "";
                btnCategory.setText("Select");
                spinnerDialog.dismiss();
                str_amount_natural_basket = "";
                str_quantity_natural_basket = "";
            }
        });
        ArrayList<String> category_list;
        category_list = new ArrayList<>();
        // Names are added in list order, so row position equals the index into rashanCategoryList.
        for (int i = 0; i < rashanCategoryList.size(); i++) {

            category_list.add(rashanCategoryList.get(i).getCategory());
        }
        final ArrayAdapter arrayAdapter = new ArrayAdapter(OnlineRashanOrderActivity.this, R.layout.spinner_style, category_list);

        list_data.setAdapter(arrayAdapter);
        list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before anything can fail, so the catch at the end never
                // leaves it open.
                spinnerDialog.dismiss();
                try {
                    // The price and description are read before the branch choice so every branch
                    // and plus/minus can use them.
                    price_from_server = rashanCategoryList.get(position).getPrice();
                    food_description = rashanCategoryList.get(position).getDescription();
                    pos = position;

                    btnCategory.setText(category_list.get(position));
                    Log.e("category name on edittext", category_list.get(position) + "..");
                    Log.e("price_from_server name on edittext", price_from_server + "..");
                    Log.e("food_description on edittext", food_description + "..");

                    // The branch is chosen by the category name just shown on the button, compared
                    // without regard to case. A name that matches no branch only updates the label
                    // and the stored price and description.
                    if (btnCategory.getText().toString().equalsIgnoreCase("Natural Veg Basket")) {
                        // Emptied so an option checked under a previous basket is not ordered
                        // under this one.
                        str_amount_natural_basket = "";
                        str_quantity_natural_basket = "";
                        iv_rashan.setVisibility(View.VISIBLE);
                        try {
                            str_item_url = rashanCategoryList.get(position).getRashanImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Picasso loads the image off the main thread, showing the noimage
                        // drawable while it loads and if it fails; both callbacks are empty.
                        Picasso.get().load(rashanCategoryList.get(position).getRashanImage())
                                .placeholder(R.drawable.noimage)
                                .error(R.drawable.noimage)
                                .into(iv_rashan, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                        txt_food_info.setText(food_description);
                        // Starts every category at 10 units, e.g. price "120" gives a total of
                        // 1200 and count "10". A price that is not an integer throws here, and the
                        // outer catch skips the rest of this branch.
                        int server_cal = Integer.valueOf(price_from_server) * 10;
                        btn_grand_total.setText(server_cal + "");
                        btn_total_quatity.setText("10");
                        Log.e("server_cal", server_cal + "..");
                        // When IsDisabled equals "False", ignoring case, the order button is
                        // hidden and the old option rows and list are cleared without a request.
                        // Any other value shows the order button and fetches this basket's
                        // options.
                        if (rashanCategoryList.get(position).getIsDisabled().equalsIgnoreCase("False")) {
                            btn_order_now.setVisibility(View.GONE);
                            ll_no_quantity.setVisibility(View.GONE);
                            naturalBasketItemDTOList.clear();
                            ll_parent_layout.removeAllViews();
                        } else {
                            btn_order_now.setVisibility(View.VISIBLE);
                            ll_no_quantity.setVisibility(View.GONE);
                            naturalBasketItemDTOList.clear();
                            // The category name is the request's Category parameter; the result
                            // fills the list that was just cleared.
                            new getQntyPriceForNaturalsServices().execute(btnCategory.getText().toString());
                        }
                    } else if (btnCategory.getText().toString().equalsIgnoreCase("Jain Natural Veg Basket")) {
                        str_amount_natural_basket = "";
                        str_quantity_natural_basket = "";
                        iv_rashan.setVisibility(View.VISIBLE);
                        try {
                            str_item_url = rashanCategoryList.get(position).getRashanImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Picasso.get().load(rashanCategoryList.get(position).getRashanImage())
                                .placeholder(R.drawable.noimage)
                                .error(R.drawable.noimage)
                                .into(iv_rashan, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                        txt_food_info.setText(food_description);
                        int server_cal = Integer.valueOf(price_from_server) * 10;
                        btn_grand_total.setText(server_cal + "");
                        btn_total_quatity.setText("10");
                        Log.e("server_cal", server_cal + "..");
                        if (rashanCategoryList.get(position).getIsDisabled().equalsIgnoreCase("False")) {
                            btn_order_now.setVisibility(View.GONE);
                            ll_no_quantity.setVisibility(View.GONE);
                        } else {
                            btn_order_now.setVisibility(View.VISIBLE);
                            ll_no_quantity.setVisibility(View.GONE);
                            naturalBasketItemDTOList.clear();
                            new getQntyPriceForNaturalsServices().execute(btnCategory.getText().toString());
                        }
                    } else if (btnCategory.getText().toString().equalsIgnoreCase("Economy Veg Basket")) {
                        str_amount_natural_basket = "";
                        str_quantity_natural_basket = "";
                        iv_rashan.setVisibility(View.VISIBLE);
                        try {
                            str_item_url = rashanCategoryList.get(position).getRashanImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Picasso.get().load(rashanCategoryList.get(position).getRashanImage())
                                .placeholder(R.drawable.noimage)
                                .error(R.drawable.noimage)
                                .into(iv_rashan, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                        txt_food_info.setText(food_description);
                        int server_cal = Integer.valueOf(price_from_server) * 10;
                        btn_grand_total.setText(server_cal + "");
                        btn_total_quatity.setText("10");
                        Log.e("server_cal", server_cal + "..");
                        if (rashanCategoryList.get(position).getIsDisabled().equalsIgnoreCase("False")) {
                            btn_order_now.setVisibility(View.GONE);
                            ll_no_quantity.setVisibility(View.GONE);
                        } else {
                            btn_order_now.setVisibility(View.VISIBLE);
                            ll_no_quantity.setVisibility(View.GONE);
                            naturalBasketItemDTOList.clear();
                            new getQntyPriceForNaturalsServices().execute(btnCategory.getText().toString());
                        }
                    } else if (btnCategory.getText().toString().equalsIgnoreCase("Fruit Basket")) {
                        str_amount_natural_basket = "";
                        str_quantity_natural_basket = "";
                        iv_rashan.setVisibility(View.VISIBLE);
                        try {
                            str_item_url = rashanCategoryList.get(position).getRashanImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Picasso.get().load(rashanCategoryList.get(position).getRashanImage())
                                .placeholder(R.drawable.noimage)
                                .error(R.drawable.noimage)
                                .into(iv_rashan, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                        txt_food_info.setText(food_description);
                        int server_cal = Integer.valueOf(price_from_server) * 10;
                        btn_grand_total.setText(server_cal + "");
                        btn_total_quatity.setText("10");
                        Log.e("server_cal", server_cal + "..");
                        if (rashanCategoryList.get(position).getIsDisabled().equalsIgnoreCase("False")) {
                            btn_order_now.setVisibility(View.GONE);
                            ll_no_quantity.setVisibility(View.GONE);
                        } else {
                            btn_order_now.setVisibility(View.VISIBLE);
                            ll_no_quantity.setVisibility(View.GONE);
                            naturalBasketItemDTOList.clear();
                            new getQntyPriceForNaturalsServices().execute(btnCategory.getText().toString());
                        }
                    } else if (btnCategory.getText().toString().equalsIgnoreCase("Standard Rashan Pack")) {
                        str_amount_natural_basket = "";
                        str_quantity_natural_basket = "";
                        iv_rashan.setVisibility(View.VISIBLE);
                        try {
                            str_item_url = rashanCategoryList.get(position).getRashanImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Picasso.get().load(rashanCategoryList.get(position).getRashanImage())
                                .placeholder(R.drawable.noimage)
                                .error(R.drawable.noimage)
                                .into(iv_rashan, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                        txt_food_info.setText(food_description);
                        int server_cal = Integer.valueOf(price_from_server) * 10;
                        btn_grand_total.setText(server_cal + "");
                        btn_total_quatity.setText("10");
                        Log.e("server_cal", server_cal + "..");
                        if (rashanCategoryList.get(position).getIsDisabled().equalsIgnoreCase("False")) {
                            btn_order_now.setVisibility(View.GONE);
                            ll_no_quantity.setVisibility(View.GONE);
                            ll_parent_layout.removeAllViews();
                        } else {
                            btn_order_now.setVisibility(View.VISIBLE);
                            ll_no_quantity.setVisibility(View.VISIBLE);
                            ll_parent_layout.removeAllViews();
                        }
                    } else if (btnCategory.getText().toString().equalsIgnoreCase("Kirana Mang Parchi")) {
                        str_amount_natural_basket = "";
                        str_quantity_natural_basket = "";
                        Intent intent = new Intent(OnlineRashanOrderActivity.this, Activity_KiranaVastu.class);
                        intent.putExtra("category", btnCategory.getText().toString());
                        startActivity(intent);
                    } else if (btnCategory.getText().toString().equalsIgnoreCase("Order Vegetable")) {
                        Intent intent = new Intent(OnlineRashanOrderActivity.this, OrderVegetableActivity.class);
                        intent.putExtra("category", btnCategory.getText().toString());
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the category list: shows the shared progress dialog, runs the SOAP call in
     * doInBackground, and parses the reply on the main thread.
     */
    public class getCategoryservices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created only once and reused by getQntyPriceForNaturalsServices, so a second task
            // shows the same dialog.
            if (pd == null) {
                pd = new ProgressDialog(OnlineRashanOrderActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }

            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on AsyncTask's worker thread, because a network call on the main thread throws
            // NetworkOnMainThreadException.
            String response = CallApiForDropDownData();
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("category response from server", response);
            // A plain substring check on the raw text runs before any JSON parse. The default
            // string returned on a failed call contains neither "True" nor "False", so it falls to
            // the last branch and shows the error box.
            if (response.trim().contains("True")) {

                pd.dismiss();
                parseDropDownResponse(response);
            } else if (response.toString().trim().contains("False")) {

                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OnlineRashanOrderActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OnlineRashanOrderActivity.this);
            }
        }
    }

    /**
     * Reads the "Result" field. Only "True" adds entries: the "Category" array is mapped with Gson
     * and appended to rashanCategoryList.
     */
    public void parseDropDownResponse(String result) {
        try {

            Log.e("Rashan category Dropdown result", result + "");
            JSONObject obj = new JSONObject(result);
            String Result = obj.getString("Result");


            if (Result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", obj.getJSONArray("Category") + "");

                // Gson needs the TypeToken to keep the element type, because of type erasure; the
                // array is passed in as JSON text.
                List<RashanCategoryDTO> parseList = (List<RashanCategoryDTO>) new Gson()
                        .fromJson(obj.getJSONArray("Category") + "",
                                new TypeToken<List<RashanCategoryDTO>>() {
                                }.getType());
                // Appends, which is why initialize clears the list before starting the task.
                rashanCategoryList.addAll(parseList);
                Log.e("rashanCategoryList size", String.valueOf(rashanCategoryList.size()));
            } else if (Result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Something went wrong!", OnlineRashanOrderActivity.this);
            } else if (Result.equalsIgnoreCase("No Record Found")) {

            }

        } catch (Exception e) {
            // A reply that is not valid JSON, or lacks "Result" or "Category", is logged here and
            // the list stays unchanged.
            e.printStackTrace();
        }

    }

    /**
     * Calls the GetGroceryCategory SOAP method with no parameters and returns the reply text, or
     * the preset default if the call fails. Runs on the worker thread only.
     */
    public String CallApiForDropDownData() {

        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetGroceryCategory);
        // Returned unchanged when the service call fails
        String response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 encode the request the way ASP.NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetGroceryCategory, envelope);
            // The reply body is taken as a single primitive whose text is the JSON that the parse
            // method reads.
            SoapPrimitive prim = (SoapPrimitive) envelope.getResponse();
            response = prim.toString();
            Log.e("Response GetGroceryCategory api", response + "---");
        } catch (IOException e) {
            // Only IOException and XmlPullParserException are caught; in those cases the default
            // string is returned.
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return response;
    }

    /**
     * Returns false and shows an alert when no category is chosen, i.e. the label still reads
     * "Select" after trimming and ignoring case.
     */
    private boolean checkValidation() {
        boolean ret = true;

        if (btnCategory.getText().toString().trim().equalsIgnoreCase("Select")) {
            CommanFunction.AboutBox("Category is Required!", OnlineRashanOrderActivity.this);
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return from a pushed screen, so the label reads
        // "Select" again and checkValidation blocks ordering until a new pick. The basket strings
        // and rows are left as they are.
        btnCategory.setText("Select");
    }

    /**
     * Loads the price/quantity options for one basket category, passed as the first execute
     * argument, using the same progress dialog and reply checks as the category task.
     */
    public class getQntyPriceForNaturalsServices extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (pd == null) {
                pd = new ProgressDialog(OnlineRashanOrderActivity.this);
                pd.setMessage("Please wait...");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
            }

            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the category name from execute; a call without arguments would throw
            // ArrayIndexOutOfBoundsException.
            Log.e("Category......", params[0]+"...");
            String response = CallApiForDropDownDataitem(params[0]);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("item post response from server", response);
            // Same substring routing as the category task: only text containing "True" reaches the
            // parser, and the default failure string ends in the error box.
            if (response.trim().contains("True")) {
                pd.dismiss();
                parseDropDownResponseitem(response);
            } else if (response.toString().trim().contains("False")) {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OnlineRashanOrderActivity.this);
            } else {
                pd.dismiss();
                CommanFunction.AboutBox("Something went wrong!", OnlineRashanOrderActivity.this);
            }
        }
    }

    /**
     * On Result "True", maps the "Quantity" array into naturalBasketItemDTOList, redraws the
     * option rows and scrolls to the bottom. "False" shows a message, and "No Record Found"
     * changes nothing.
     */
    public void parseDropDownResponseitem(String result) {
        try {
            Log.e("item price quantity result", result + "");
            JSONObject obj = new JSONObject(result);
            String Result = obj.getString("Result");


            if (Result.equalsIgnoreCase("True")) {
                Log.e(" jsonArray", obj.getJSONArray("Quantity") + "");

                List<VegetableItemQtyPriceDTO> parseList = (List<VegetableItemQtyPriceDTO>) new Gson()
                        .fromJson(obj.getJSONArray("Quantity") + "",
                                new TypeToken<List<VegetableItemQtyPriceDTO>>() {
                                }.getType());
                // Appends; each caller clears the list just before starting the task.
                naturalBasketItemDTOList.addAll(parseList);
                Log.e("naturalBasketItemDTOList size", String.valueOf(naturalBasketItemDTOList.size()));
                showItemViews();
                // Posted so the scroll runs after the new rows are laid out; an immediate
                // fullScroll would use the old height.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
            else if (Result.equalsIgnoreCase("False")) {
                CommanFunction.showMessage("Something went wrong!", OnlineRashanOrderActivity.this);
            }
            else if (Result.equalsIgnoreCase("No Record Found")) {
            }
        }
        catch (Exception e) {
            // Bad JSON or a missing field is logged, and no rows are drawn.
            e.printStackTrace();
        }
    }

    /**
     * Calls the GetCategoryQuantity SOAP method with the category name and returns the reply text,
     * or the preset default on a failed call. Runs on the worker thread only.
     */
    public String CallApiForDropDownDataitem(String cayegory) {
        SoapObject request = new SoapObject(Corona_e_cardUrlUtil.NAMESPACE, Corona_e_cardUrlUtil.METHOD_NAME_GetCategoryQuantity);
        // Returned unchanged when the service call fails
        String response = "{\"Result\":\"No Record Found\"[{\"Result\":\"No Record Found\"}]}";

        // The service reads the basket name from the parameter named "Category".
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Category");
        pi.setValue(cayegory);
        request.addProperty(pi);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(Corona_e_cardUrlUtil.URL);
        try {
            androidHttpTransport.call(Corona_e_cardUrlUtil.SOAP_ACTION_GET_GetCategoryQuantity, envelope);
            SoapPrimitive prim = (SoapPrimitive) envelope.getResponse();
            response = prim.toString();
            Log.e("Response Get Ward------", response + "---");
        } catch (IOException e) {
            // As in the category call, only these two exception types fall back to the default
            // string.
            Log.e("IOException", e.toString());
        } catch (XmlPullParserException e) {
            Log.e("Exception", e.toString());
        }
        return response;
    }

    /**
     * Rebuilds one radio row per entry in naturalBasketItemDTOList, with each row's checked state
     * taken from its entry. The rows are separate layouts, not a RadioGroup, so single choice
     * comes from the click handler changing the list and calling this again.
     */
    public void showItemViews()
    {
        // Old rows are removed first, since each redraw adds the full list again.
        ll_parent_layout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        JSONArray arrayNA = new JSONArray();
        for (int index = 0; index < naturalBasketItemDTOList.size(); index++)
        {
            VegetableItemUploadDto vegetableItemUploadDto = new VegetableItemUploadDto();
            final View inflate = LayoutInflater.from(this).inflate(R.layout.vegetable_basket_item, null);
            final RadioButton sr_no = inflate.findViewById(R.id.sr_no);
            final TextView txt_quantity = inflate.findViewById(R.id.item_quantity);
            final TextView txt_price = inflate.findViewById(R.id.item_price);
            // The checked state comes from the entry, so a redraw restores the current choice.
            if (naturalBasketItemDTOList.get(index).getCheckBoxStatus().equals(true)) {
                sr_no.setChecked(true);
            } else {
                sr_no.setChecked(false);
            }
            final int finalI = index;
            // One-based label, e.g. the first entry (index 0) shows "1. ".
            sr_no.setText(index + 1 + ". ");
            // Price shown after the currency string resource, and quantity followed by " Baskets".
            txt_price.setText(getResources().getString(R.string.Rs) + naturalBasketItemDTOList.get(index).getPrice());
            txt_quantity.setText(naturalBasketItemDTOList.get(index).getQuantity() + " Baskets");
            JSONObject jsonObject = new JSONObject();
            // finalI keeps this row's index for the click handler.
            sr_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((RadioButton) v).isChecked();
                    if (checked) {
                        // Keep only the clicked item selected, then redraw the list
                        sr_no.setChecked(true);
                        // Marks only the clicked entry as checked and every other entry as
                        // unchecked. This is the state the order branch reads.
                        for (int j = 0; j < naturalBasketItemDTOList.size(); j++) {
                            Log.e("finalI", finalI + "......");
                            Log.e("j", j + "......");
                            if (j == finalI) {
                                naturalBasketItemDTOList.get(j).setCheckBoxStatus(true);
                            } else {
                                naturalBasketItemDTOList.get(j).setCheckBoxStatus(false);
                            }
                        }
                        // Redrawing unchecks the other rows on screen and gives every row a new
                        // listener.
                        showItemViews();
                    } else {
                        naturalBasketItemDTOList.get(finalI).setCheckBoxStatus(false);
                    }
                }

            });

            // Rows are added in list order, so screen order matches the numbering.
            ll_parent_layout.addView(inflate);
        }

    }

}
