/*
 * Shows the police-contact screen as three swipeable tabs (contacts, location, map) under a
 * toolbar with a back arrow. onCreate fills a ViewPager through the inner adapter and then links a
 * TabLayout to it, which takes each tab's label from the adapter. The options menu opens
 * informational pages only when a network is connected, and the help item opens a small dialog
 * chosen by currenttab.
 */
package com.info.traffic;

import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.info.fragment.GeoFencingFragment;
import com.info.fragment.ShowMapExeFragment;
import com.info.fragment.ThanaContactFragment;

import java.util.ArrayList;
import java.util.List;

public class TabViewActivity extends AppCompatActivity  {
    TabHost tabHost;
    Toolbar mToolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    Dialog helpDialog;
    /**
     * Read by HelpDialog to choose the help dialog's title; 0 is the contacts tab.
     */
    int currenttab=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The title text goes into the toolbar's own TextView below, so the default title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.call_police));




        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager below, because the tabs are built from
        // the adapter's pages and titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The order of addFragment calls sets the tab order: contacts at 0, location at 1, map at 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new ThanaContactFragment(), getResources().getString(R.string.contact_tab));
        adapter.addFragment(new GeoFencingFragment(), getResources().getString(R.string.location_tab));
        adapter.addFragment(new ShowMapExeFragment(), getResources().getString(R.string.map_tab));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; the same position in each belongs to one
     * tab.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Only addFragment writes to these lists and it adds to both, so they always have the same
         * length.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time; a position at or past getCount() throws.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Must be called before the adapter is set on the pager, since the pager reads getCount
         * when it is attached.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    private void addTab(String labelId, Class<?> c) {
        LocalActivityManager mLocalActivityManager = new LocalActivityManager(this, false);
        mLocalActivityManager.dispatchCreate(null);
        tabHost.setup(mLocalActivityManager);
        Intent intent = new Intent(this, c);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + labelId);
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
                null, false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.title);
        title.setText(labelId);
        tabSpec.setIndicator(tabIndicator);
        tabSpec.setContent(intent);
        tabHost.addTab(tabSpec);
    }

    /**
     * Builds a new dialog with no title bar on every call and shows S as its heading. The close
     * button only dismisses it.
     */
    private void ShowHelpDailog(String S,int msg) {
        helpDialog = new Dialog(this);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.smallhelpdialog);
        Button mButtonCLose = (Button) helpDialog.findViewById(R.id.btnCloseD);
        TextView title1=(TextView)helpDialog.findViewById(R.id.txttitle) ;
        TextView txtdetail=(TextView)helpDialog.findViewById(R.id.txtdetail) ;
        title1.setText(S);
        txtdetail.setText(msg);
        mButtonCLose.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v)
            {
                helpDialog.dismiss();

            }
        });
        helpDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Entries from mymenu are added to the menu before the default handling runs.
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The toolbar's back arrow closes this screen and returns to the previous activity.
            case android.R.id.home:
                finish();
                break;
            case R.id.About:
                // Each page item opens AboutCitizenCOPActivity with a "Title" and a "Link" extra,
                // and only when online; otherwise a short toast is shown and nothing opens.
                if (haveInternet(TabViewActivity.this)== true) {
                    Intent i1=new Intent(TabViewActivity.this, AboutCitizenCOPActivity.class);
                    i1.putExtra("Title", getResources().getString(R.string.about_citizen_cop_menu));
                    i1.putExtra("Link", "http://www.info-portal.example/?page_id=1039");
                    startActivity(i1);
                }else {
                    Toast.makeText(TabViewActivity.this, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.Declimer:
                if (haveInternet(TabViewActivity.this)== true) {
                    Intent i1=new Intent(TabViewActivity.this, AboutCitizenCOPActivity.class);
                    i1.putExtra("Title", getResources().getString(R.string.diclaimer_menu));
                    i1.putExtra("Link", "http://www.info-portal.example/?page_id=1042");
                    startActivity(i1);
                }else {
                    Toast.makeText(TabViewActivity.this, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.DevlopedBy:
                if (haveInternet(TabViewActivity.this)== true) {
                    Intent i1=new Intent(TabViewActivity.this, AboutCitizenCOPActivity.class);
                    i1.putExtra("Title", getResources().getString(R.string.developer_menu));
                    i1.putExtra("Link", "http://www.info-portal.example/?page_id=1035");
                    startActivity(i1);
                }else {
                    Toast.makeText(TabViewActivity.this, "No Internet Connection", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.help:
            {
                HelpDialog();


            }
            break;

        }

        // Every case still reaches the default handling, so the result is whatever the parent
        // class returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Maps tab 0 to "Call Police", 1 to "My Location" and 2 to "My Location Map"; any other value
     * shows nothing.
     */
    public void HelpDialog() {
        currenttab = viewPager.getCurrentItem();
        switch (currenttab)
        {
            case 0:
            {
                ShowHelpDailog("Call Police",R.string.Police_Directory_Helpms);

            }break;
            case 1:
            {
                ShowHelpDailog("My Location",R.string.fencing_help);

            }break;
            case 2:
            {
                ShowHelpDailog("My Location Map",R.string.fencing_help);

            }break;
        }
    }
    public static boolean haveInternet(Context ctx) {

        NetworkInfo info = ((ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        // False when there is no active network or it is not connected; the same check Stratscreen
        // uses.
        return info != null && info.isConnected();

    }
}
