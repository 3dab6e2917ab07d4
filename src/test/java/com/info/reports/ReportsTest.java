package com.info.reports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.info.AppTest;
import com.info.traffic.IWitnessActivity;
import com.info.traffic.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends AppTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String latestMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a gallery picture for the request the screen has just started. */
    void pickPicture(Activity a) throws Exception {
        File f = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** C1: a report with a photo reaches the server, gets a number and is kept for "My complaints". */
    @Test
    public void incidentReportIsSentWithPhoto() throws Exception {
        saveCity("1", "1");
        IWitnessActivity a = open(IWitnessActivity.class, new Intent(app, IWitnessActivity.class));
        Spinner category = a.findViewById(R.id.spinnerCategory);
        waitFor(() -> category.getCount() == 3);
        category.setSelection(1);
        idle();
        Spinner sub = a.findViewById(R.id.spinnerSubCategory);
        assertEquals(3, sub.getCount());
        sub.setSelection(2);
        type(a, R.id.edtDescription, "Truck blocking the flyover");
        a.findViewById(R.id.btnPhoto).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btnGallery).performClick();
        pickPicture(a);
        a.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestMessage().contains("Complaint No: 1002"));

        Map<String, Object> row = Store.first("complaints", "ComplaintNo", "1002");
        assertEquals("Truck blocking the flyover", row.get("Description"));
        assertEquals("Signal Jumping", row.get("SubCategoryName"));
        assertTrue(Store.first("received_files", "Name", row.get("CitizenCopImage")) != null);
    }
}
