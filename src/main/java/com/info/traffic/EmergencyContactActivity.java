package com.info.traffic;

import android.content.Intent;
import android.net.Uri;

import com.info.dto.ThanaContactDto;
import com.info.service.EmergencyContactService;

import java.util.ArrayList;

/**
 * Emergency numbers of the chosen city (home tile 15). The numbers kept in the app's database
 * (EmergencyContactService) show at once; when online they are refreshed from the server
 * (key getEmergencyContactList_Json). The search box filters by name or number, and a tap on a row
 * opens the dialer with that number.
 */
public class EmergencyContactActivity extends CityContactActivity {

	EmergencyContactService service = new EmergencyContactService(this);

	public EmergencyContactActivity() {
		super(R.string.emergency_contact, "getEmergencyContactList_Json", R.string.no_emergency_contact);
	}

	@Override
	ArrayList<ThanaContactDto> listContacts() {
		return service.ListContact(cityId);
	}

	@Override
	ArrayList<ThanaContactDto> searchContacts(String text) {
		return service.searchLikeThisContact(cityId, text);
	}

	@Override
	void deleteContacts() {
		service.delet(cityId);
	}

	@Override
	void addContact(ThanaContactDto dto) {
		service.AddContact(dto);
	}

	@Override
	void onContactClick(ThanaContactDto dto) {
		Intent i = new Intent(Intent.ACTION_DIAL);
		i.setData(Uri.parse("tel:" + dto.getCotnactNo()));
		startActivity(i);
	}
}
