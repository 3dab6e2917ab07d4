/*
 * Shows a swipeable run of 23 help slides, loaded from assets into a ViewFlipper, with an "n/23"
 * page label. onCreate adds one ImageView for each name in imageName, in order. onTouchEvent turns
 * a horizontal swipe into showNext or showPrevious with matching slide animations and moves
 * pageStatus along with the flipper. The skip button, the toolbar home arrow and btnBackClick all
 * close the screen.
 */
package com.info.traffic;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class Help_Slides_Activity extends DashBoard {

    ViewFlipper viewFlipper;
    private float lastX;
    /**
     * Shared by all four slide animations.
     */
    int duration = 250; // Duration in ms

    TextView txtNoStatus, p1, p2, p3, p4, p5, p6, p7;
    Button btnskip, btnhelpicon;

    /**
     * Each entry names an asset file "drawable/<name>.jpg", and array order is slide order. The
     * forward-swipe bound in onTouchEvent uses this length (23), so it must match the number of
     * images actually added.
     */
    String[] imageName = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18","19","20","21","22","23"};
    /**
     * 1-based page number shown in the label, kept separately from the flipper's 0-based displayed
     * index.
     */
    int pageStatus = 1;
    Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helppage);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Log.e("gallerygrid.size", "" + imageName.length);
        initialize();

        txtNoStatus = (TextView) findViewById(R.id.txtPageNo);


        viewFlipper = (ViewFlipper) findViewById(R.id.flipper);

        // Adds slides in array order, so "01" becomes child 0 and "23" becomes child 22.
        for (int index = 0; index < imageName.length; index++) {
            Log.e("gallerygrid.size", "" + imageName.length);
            setFlipperImage(imageName[index]);
        }
        txtNoStatus.setText(pageStatus + "/23");
        int viewCOunt = viewFlipper.getChildCount();
    }

    public void initialize() {
        btnskip = findViewById(R.id.btnskip);
        btnskip.setOnClickListener(new OnButtonClick());
    }

    /**
     * Decodes one asset into a new ImageView and appends it to the flipper. If opening or decoding
     * throws, the exception is dropped and no view is added, so each later slide sits one index
     * lower. The finally block closes the stream on both paths.
     */
    private void setFlipperImage(String res) {
        ImageView image = new ImageView(getApplicationContext());
        InputStream is = null;
        try {
            AssetManager asset = getResources().getAssets();
            is = new BufferedInputStream(asset.open("drawable/" + res + ".jpg"));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            image.setImageBitmap(bitmap);
            viewFlipper.addView(image);
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops every slide to release its bitmap; nothing in this class adds them back.
        viewFlipper.removeAllViews();

        Toast.makeText(getApplicationContext(), "Low Memory", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {

        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only the press position is stored; the swipe direction is decided on release.
                lastX = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float currentX = touchevent.getX();

                // Finger moved right: go back one slide, unless child 0 is showing, in which case
                // the break leaves the switch with no change. When the x values are equal, neither
                // branch matches, so a tap does nothing.
                if (lastX < currentX) {
                    if (viewFlipper.getDisplayedChild() == 0)
                        break;
                    viewFlipper.setInAnimation(inFromLeftAnimation());
                    viewFlipper.setOutAnimation(outToRightAnimation());
                    viewFlipper.showPrevious();
                    // Floors at 1, e.g. 1 stays 1 and 5 becomes 4.
                    pageStatus = pageStatus > 1 ? pageStatus - 1 : pageStatus;
                }
                if (lastX > currentX) {
                    // Finger moved left: with 23 names the last index is 22, so a forward swipe on
                    // that slide stops here.
                    if (viewFlipper.getDisplayedChild() == imageName.length - 1)
                        break;
                    viewFlipper.setInAnimation(inFromRightAnimation());
                    viewFlipper.setOutAnimation(outToLeftAnimation());
                    viewFlipper.showNext();
                    // Stays in step with the displayed child: on child 22 this reaches 23, and the
                    // check above blocks any further increment there.
                    pageStatus = pageStatus < imageName.length + 1 ? pageStatus + 1 : pageStatus;
                }
                break;
            }
        }
        // Runs for every touch action, including moves, and the total is fixed at 23 instead of
        // being read from the array.
        txtNoStatus.setText(pageStatus + "/23");
        return false;
    }

    private Animation inFromRightAnimation() {
        // Starts one parent width to the right (+1.0) and slides to its resting x of 0; both y
        // values are 0, so the motion is only horizontal.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);

        inFromRight.setDuration(duration);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    private Animation outToLeftAnimation() {
        // Moves the outgoing slide from 0 to one width left; it pairs with inFromRightAnimation
        // for a forward swipe.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(duration);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    private Animation inFromLeftAnimation() {
        // Mirror of inFromRightAnimation for a backward swipe: the slide enters from one width to
        // the left.
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(duration);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    private Animation outToRightAnimation() {
        // Pairs with inFromLeftAnimation and pushes the old slide off to the right.
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(duration);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }


    public void btnBackClick(View v) {
        this.finish();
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity, and the item is still passed to the superclass
        // handler afterwards.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class OnButtonClick implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                // Skip ends the help screen without reaching the last slide.
                case R.id.btnskip:
                    Help_Slides_Activity.this.finish();
                    break;

            }
        }

    }

    public void BtnClick(View v) {
    }
}
