package com.info.traffic;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.comman.SharedPreference;
import com.info.dto.GridItems;
import com.info.dto.NavDrawerItem;
import com.info.dto.PledgeDto;
import com.info.service.SosService;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: pages of the city's tiles (GridFragment, from pref CityFeatureListResponse) and
 * the FragmentDrawer menu, whose rows are handled in onDrawerItemSelected. The grid is built again
 * when the city's features change ("com.info.displayevent") or the city was changed; when that
 * broadcast says the city has pledges (IsPledge), the pledges not yet taken are shown.
 */
public class IndoreTPNActivity extends DashBoard implements FragmentDrawer.FragmentDrawerListener {

    public static String IMEINo = "";
    public static String Msg = "";
    public static String Tit = "";
    public static boolean changeCityStatus = false;
    public static int currenPage = 0;
    public static ViewPager mPager;

    static final int TILES_PER_PAGE = 12;

    Toolbar mToolbar;
    FragmentDrawer drawerFragment;
    GridPagerAdapter pagerAdapter;

    private final BroadcastReceiver displayEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showGrid();
            if ("true".equalsIgnoreCase(intent.getStringExtra("IsPledge"))) {
                showPledges();
            }
        }
    };
    Dialog pledgeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indore_tpn);
        IMEINo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        readSavedCity();

        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);

        mPager = (ViewPager) findViewById(R.id.pager);
        showGrid();
        registerReceiver(displayEventReceiver, new IntentFilter(BROADCAST_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (changeCityStatus) {
            changeCityStatus = false;
            readSavedCity();
            drawerFragment.updateDrawerList();
            showGrid();
        }
        setRowOn(R.string.sos_timer_on_off, "1".equals(getSharedPreferences("citizen_cop", Context.MODE_PRIVATE)
                .getString(SharedPreference.SOS_TIMER_PREF, "0")));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(displayEventReceiver);
        super.onDestroy();
    }

    private void readSavedCity() {
        SharedPreferences pref = getSharedPreferences("savecity", Context.MODE_PRIVATE);
        CommonUtilities.STATE_ID = pref.getString("stateid", "0");
        CommonUtilities.CITY_ID = pref.getString("cityid", "0");
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(pref.getString("cityName", getString(R.string.app_name)));
    }

    /** The city's tiles, in the order saved (by SeqId), TILES_PER_PAGE to a page. */
    void showGrid() {
        List<GridItems> items = null;
        try {
            items = new Gson().fromJson(SharedPreference.getSharedPrefer(this, SharedPreference.CityFeatureListResponse),
                    new TypeToken<List<GridItems>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<List<GridItems>> pages = new ArrayList<List<GridItems>>();
        if (items != null) {
            for (int i = 0; i < items.size(); i += TILES_PER_PAGE) {
                pages.add(new ArrayList<GridItems>(items.subList(i, Math.min(items.size(), i + TILES_PER_PAGE))));
            }
        }
        pagerAdapter = new GridPagerAdapter(getSupportFragmentManager(), pages);
        mPager.setAdapter(pagerAdapter);
        mPager.setCurrentItem(currenPage < pages.size() ? currenPage : 0);
    }

    /** The city's stored pledges still at "remind later", one form at a time (unless one is on screen). */
    void showPledges() {
        if (pledgeDialog != null && pledgeDialog.isShowing()) {
            return;
        }
        List<PledgeDto> later = new ArrayList<PledgeDto>();
        for (PledgeDto pledge : pledgeFunctions.getPledgeDetail()) {
            if (getResources().getString(R.string.pledge_status_remind_later).equals(pledge.getPledgeSReadtatus())) {
                later.add(pledge);
            }
        }
        showPledge(later, 0);
    }

    /** The pledge form: OK records the pledge taken, Close leaves it for later; either goes on to the next. */
    private void showPledge(final List<PledgeDto> later, final int index) {
        if (index >= later.size()) {
            return;
        }
        final PledgeDto pledge = later.get(index);
        pledgeDialog = new Dialog(this);
        pledgeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pledgeDialog.setContentView(R.layout.information_form_layout);
        ((TextView) pledgeDialog.findViewById(R.id.txtPledgeTitle)).setText(pledge.getPledgeTitle());
        ((TextView) pledgeDialog.findViewById(R.id.txtPledgeDiscription)).setText(Html.fromHtml(pledge.getPledge()).toString().trim());
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btnOk) {
                    pledgeFunctions.updatePledgeReadStatus(String.valueOf(pledge.getPledgeContentId()),
                            getResources().getString(R.string.pledge_status_taken));
                }
                pledgeDialog.dismiss();
                showPledge(later, index + 1);
            }
        };
        pledgeDialog.findViewById(R.id.btnOk).setOnClickListener(next);
        pledgeDialog.findViewById(R.id.btnClose).setOnClickListener(next);
        pledgeDialog.show();
    }

    /** The GridFragment of the page on screen. */
    GridFragment currentGrid() {
        return (GridFragment) pagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
    }

    class GridPagerAdapter extends FragmentStatePagerAdapter {
        final List<List<GridItems>> pages;

        GridPagerAdapter(FragmentManager fm, List<List<GridItems>> pages) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return new GridFragment(IndoreTPNActivity.this, pages.get(position), IndoreTPNActivity.this);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int setFragment, int position) {
        if (setFragment == R.string.change_language) {
            startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
        } else if (setFragment == R.string.change_city) {
            Intent intent = new Intent(this, ChangeCityActivity.class);
            intent.putExtra("first", "change");
            startActivity(intent);
        } else if (setFragment == R.string.shake_to_send || setFragment == R.string.proxitmity_sensor) {
            CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), this);
        } else if (setFragment == R.string.e_laxman_rekha) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!rowOn(setFragment) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                currentGrid().createGpsDisabledAlert(112);
            } else {
                toggleService(LakshmanRekhaService.class.getName(), setFragment);
            }
        } else if (setFragment == R.string.power_on_off) {
            toggleService("com.info.service.PowerCitizencopService", setFragment);
        } else if (setFragment == R.string.handset_on_off) {
            toggleService("com.info.service.HandsetCopService", setFragment);
        } else if (setFragment == R.string.sos_timer_on_off) {
            getSharedPreferences("citizen_cop", Context.MODE_PRIVATE).edit().putString(SharedPreference.SOS_TIMER_PREF, "1").commit();
            setRowOn(setFragment, true);
            startActivity(new Intent(this, SosTimerActivity.class));
        } else if (setFragment == R.string.over_speed_alert) {
            startActivity(new Intent(this, OverSpeedAlertActivity.class));
        } else if (setFragment == R.string.help_me_timer) {
            if (new SosService(this).getList().size() == 0) {
                Intent sosIntent = new Intent(this, SOSActivity.class);
                sosIntent.putExtra("from", "rekha");
                startActivity(sosIntent);
            } else {
                Intent helpMeTimer = new Intent(this, HelpMeTimerActivity.class);
                helpMeTimer.putExtra("revertMsg", "");
                helpMeTimer.putExtra("status", "");
                startActivity(helpMeTimer);
            }
        } else if (setFragment == R.string.search_criminal) {
            startActivity(new Intent(this, com.info.CrimeDossier.LoginActivity.class));
        } else if (setFragment == R.string.youtube_video) {
            String url = SharedPreference.getSharedPrefer(this, SharedPreference.IsYoutubeUrl);
            if (url.contains("=")) {
                Intent video = new Intent(this, VideoActivity.class);
                video.putExtra("URL", url);
                startActivity(video);
            } else {
                CommanFunction.AboutBox(getResources().getString(R.string.feature_not_available), this);
            }
        } else if (setFragment == R.string.share_app) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_text));
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_app)));
        } else if (setFragment == R.string.about_citizen_cop_menu) {
            openPage(setFragment, "http://www.appsite.example/?page_id=1039");
        } else if (setFragment == R.string.developer_menu) {
            openPage(setFragment, "http://www.appsite.example/?page_id=1035");
        } else if (setFragment == R.string.diclaimer_menu) {
            openPage(setFragment, "http://www.appsite.example/?page_id=1042");
        } else if (setFragment == R.string.usage_tips) {
            startActivity(new Intent(this, Help_Slides_Activity.class));
        } else if (setFragment == R.string.my_profile) {
            currentGrid().new DownloadCardStatus().execute("");
        } else if (setFragment == R.string.officer_login) {
            // shown to a responder device (its id is registered): the complaints forwarded to it
            startActivity(new Intent(this, CompaintListActivity.class).putExtra("flag", 0));
        } else if (setFragment == R.string.add_guest_details) {
            startActivity(new Intent(this, AddHotelVisitorActivity.class));
        } else if (setFragment == R.string.show_guest_details) {
            startActivity(new Intent(this, HotelDetailsActivity.class));
        } else if (setFragment == R.string.traffic_iq) {
            startActivity(new Intent(this, TrafficIQDashBoard.class));
        } else if (setFragment == R.string.Thana_Login) {
            startActivity(new Intent(this, MalKhana_Patrolling_LoginActivity.class));
        }
    }

    @Override
    public void onDrawerItemSelectedLong(View view, int position, int setFragment) {
    }

    private void openPage(int title, String link) {
        Intent intent = new Intent(this, AboutCitizenCOPActivity.class);
        intent.putExtra("Title", getResources().getString(title));
        intent.putExtra("Link", link);
        startActivity(intent);
    }

    /** Starts or stops the service of a toggle row, as its switch shows, and flips the switch. */
    private void toggleService(String className, int title) {
        Intent service = new Intent().setClassName(this, className);
        boolean on = !rowOn(title);
        if (on) {
            startService(service);
        } else {
            stopService(service);
        }
        setRowOn(title, on);
    }

    private NavDrawerItem row(int title) {
        if (FragmentDrawer.listydata != null) {
            for (NavDrawerItem item : FragmentDrawer.listydata) {
                if (item.getTitle().equals(getResources().getString(title))) {
                    return item;
                }
            }
        }
        return null;
    }

    private boolean rowOn(int title) {
        NavDrawerItem item = row(title);
        return item != null && item.isOnOffSetting();
    }

    private void setRowOn(int title, boolean on) {
        NavDrawerItem item = row(title);
        if (item != null) {
            item.setOnOffSetting(on);
            drawerFragment.adapter.notifyDataSetChanged();
        }
    }
}
