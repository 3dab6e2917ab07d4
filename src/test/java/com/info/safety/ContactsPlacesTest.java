package com.info.safety;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.dto.Contact_DTO;
import com.info.dto.PlacesDto;
import com.info.dto.ThanaContactDto;
import com.info.traffic.AdministrativeContactActivity;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.ContactActivity;
import com.info.traffic.EmergencyContactActivity;
import com.info.traffic.NearByPlaceItem;
import com.info.traffic.NearbyActivity;
import com.info.traffic.R;
import com.info.traffic.Selected_Contact;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emergency and administrative numbers, nearby places, and the close-group invite. */
@Config(shadows = PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ContactsPlacesTest extends SafetyTestBase {

    @Test
    public void emergencyNumbersOfTheCityAreListedSearchedAndDialled() throws Exception {
        saveCity("1", "1");
        EmergencyContactActivity screen = Robolectric.buildActivity(EmergencyContactActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listViewContact);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        ((EditText) screen.findViewById(R.id.edtsearchcontact)).setText("amb");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:108", dial.getDataString());
    }

    @Test
    public void administrativeContactOffersMobileAndLandline() throws Exception {
        saveCity("1", "1");
        AdministrativeContactActivity screen = Robolectric.buildActivity(AdministrativeContactActivity.class).setup().get();
        final ListView list = screen.findViewById(R.id.listViewContact);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        ((EditText) screen.findViewById(R.id.edtsearchcontact)).setText("SP");
        assertEquals("Superintendent of Police", ((ThanaContactDto) list.getAdapter().getItem(0)).getNameof_Contact());
        shadowOf(list).performItemClick(0);
        Dialog numbers = ShadowDialog.getLatestDialog();
        ListView choices = numbers.findViewById(R.id.spinneritemlist);
        assertEquals(2, choices.getAdapter().getCount());
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.imgCallonNumber).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0731 244 0002", call.getDataString());
    }

    @Test
    public void nearbyPlacesOfTheChosenKindAreListedNearestFirstWithDetails() throws Exception {
        deviceAt(22.7200, 75.8580);
        NearByPlaceItem kinds = Robolectric.buildActivity(NearByPlaceItem.class).setup().get();
        shadowOf((ListView) kinds.findViewById(R.id.listPlaceKind)).performItemClick(1);
        Intent search = shadowOf(kinds).getNextStartedActivity();
        assertEquals("hospital", search.getStringExtra("key"));
        assertEquals(R.drawable.nearby_hospital, search.getIntExtra("id", 0));

        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, search).setup().get();
        final ListView list = nearby.findViewById(R.id.propertylist);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        PlacesDto first = (PlacesDto) list.getAdapter().getItem(0);
        assertEquals("City Hospital", first.getTitle());
        assertTrue(first.getDistance() < ((PlacesDto) list.getAdapter().getItem(1)).getDistance());

        shadowOf(list).performItemClick(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("City Hospital", ((TextView) detail.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("0731 260 0001", ((TextView) detail.findViewById(R.id.txtcontact)).getText().toString());
    }

    @Test
    public void closeGroupInviteTextsTheKeyToTheTickedContacts() {
        Contact_DTO asha = new Contact_DTO();
        asha.setName("Asha");
        asha.setNumber("9876501234");
        new ChangeCityStateFunction(app).AddContactForSMS(asha);
        Intent invite = new Intent(app, ContactActivity.class).putExtra("groupkey", "GK123");
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, invite).setup().get();
        screen.findViewById(R.id.btnSendInvite).performClick();

        assertEquals("9876501234", lastSms().getDestinationAddress());
        assertTrue(lastSms().getText().endsWith("GK123"));
        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(Selected_Contact.class.getName(), shown.getComponent().getClassName());
        ArrayList<String> invited = shown.getStringArrayListExtra("mylist");
        assertEquals("Asha (9876501234)", invited.get(0));
        assertEquals(0, new ChangeCityStateFunction(app).getAllContact().size());
    }
}
