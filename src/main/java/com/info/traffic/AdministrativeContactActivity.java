package com.info.traffic;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.info.adapter.CallMessageAdapter;
import com.info.dto.CallMesaageDto;
import com.info.dto.ThanaContactDto;
import com.info.service.AdminContactService;

import java.util.ArrayList;

/**
 * Administrative contacts of the chosen city (home tile 3): officials with designation, mobile
 * and landline. The rows kept in the app's database (AdminContactService) show at once; when
 * online they are refreshed from the server (key getAdminContactList_Json). The search box matches
 * name, designation or either number; a tap offers to call either number or to message the mobile.
 */
public class AdministrativeContactActivity extends CityContactActivity {

	AdminContactService service = new AdminContactService(this);
	Dialog spinnerDialog;

	public AdministrativeContactActivity() {
		super(R.string.call_administrative_new, "getAdminContactList_Json", R.string.no_admin_contact);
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
	void onContactClick(ThanaContactDto cdt) {
		final ArrayList<CallMesaageDto> contactlist = new ArrayList<CallMesaageDto>();
		if (cdt.getCotnactNo() != null && !cdt.getCotnactNo().trim().equals("")) {
			contactlist.add(new CallMesaageDto(0, cdt.getCotnactNo(), true));
		}
		if (cdt.getLandLineNo() != null && !cdt.getLandLineNo().trim().equals("")) {
			contactlist.add(new CallMesaageDto(1, cdt.getLandLineNo(), false));
		}
		spinnerDialog = new Dialog(this);
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.setContentView(R.layout.spinercustom);
		TextView txt = (TextView) spinnerDialog.findViewById(R.id.txtdialogtitle);
		txt.setText(cdt.getNameof_Contact() + " - " + cdt.getDesignation());
		Button btnCancle = (Button) spinnerDialog.findViewById(R.id.btnCancle);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spinnerDialog.dismiss();
			}
		});
		ListView li = (ListView) spinnerDialog.findViewById(R.id.spinneritemlist);
		li.setAdapter(new CallMessageAdapter(this, contactlist, new CallMessageAdapter.BtnClickListener() {
			@Override
			public void onBtnCall(int pos) {
				Intent i = new Intent(Intent.ACTION_DIAL);
				i.setData(Uri.parse("tel:" + contactlist.get(pos).getContactNo()));
				startActivity(i);
			}

			@Override
			public void onBtnMessage(int pos) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("smsto:" + contactlist.get(pos).getContactNo()));
				startActivity(i);
			}
		}));
		spinnerDialog.show();
	}
}
