/*
 * Lists phone contacts with name, number and a checkbox, and keeps a stored set of SMS contacts in
 * step with that checkbox through ChangeCityStateFunction. Checking a row adds its contact unless
 * the number is already stored, and unchecking deletes it. On each getView call the stored state
 * decides whether the row starts out checked. Item ids are simply positions.
 */
package com.info.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.info.comman.CheckableRelativeLayout;
import com.info.dto.Contact_DTO;
import com.info.traffic.ChangeCityStateFunction;
import com.info.traffic.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {

    ArrayList<Contact_DTO> contactDTOList = new ArrayList<Contact_DTO>();
    LayoutInflater inflater;
    Context context;
    public static  ArrayList<String> mylist=new ArrayList<String>();

    /**
     * Leaves context unset and the list empty, so getCount returns 0 and no rows are requested.
     */
    public ContactAdapter() {
    }

    public ContactAdapter(Context context, ArrayList<Contact_DTO> contacts) {
        this.context = context;
        this.contactDTOList = contacts;
    }

    @Override
    public int getCount() {
        return contactDTOList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactDTOList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // convertView is discarded and a new row inflated on every call.
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.contact_list, null);
            final ChangeCityStateFunction changeCityStateFunction= new ChangeCityStateFunction(context);
            TextView txt_name = (TextView) convertView
                    .findViewById(R.id.txt_name);
            TextView txt_number = (TextView) convertView
                    .findViewById(R.id.txt_number);
            CheckableRelativeLayout relativeLayout = (CheckableRelativeLayout) convertView.findViewById(R.id.checkableRelativeLayout);

            txt_name.setText(contactDTOList.get(position).getName());
            txt_number.setText(contactDTOList.get(position).getNumber());

            CheckBox cb = (CheckBox) convertView.findViewById(R.id.myCheckBox);

            // The lookup goes by phone number; a number already stored marks the row's checkable
            // layout as checked.
            final boolean isContactAlreadyAdded= changeCityStateFunction.isContactAlreadyAdded(contactDTOList.get(position).getNumber());
            if(isContactAlreadyAdded) {
                relativeLayout.setChecked(true);
            }

            // The listener is attached after the initial check state is set, so that initial state
            // does not reach it; only later changes add or delete contacts.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {



                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    // buttonView.isChecked() gives the same value as isChecked; the presence check
                    // keeps the same number from being stored twice.
                    if (buttonView.isChecked()) {
                        ChangeCityStateFunction cityStateFunction = new ChangeCityStateFunction(context);
                        if(!cityStateFunction.isContactAlreadyAdded(contactDTOList.get(position).getNumber())) {
                            cityStateFunction.AddContactForSMS(contactDTOList.get(position));
                        }

                    } else {
                        // Deletion is requested without first checking that the contact is stored.
                        new ChangeCityStateFunction(context).deleteContactForSMS(contactDTOList.get(position));
                    }

                }

            });

        }catch (OutOfMemoryError e){
           Log.e("out of memory issue", e.toString());
           // Rethrowing after logging means the caller still sees the out-of-memory failure.
           throw e;
        }
        return convertView;

    }





}
