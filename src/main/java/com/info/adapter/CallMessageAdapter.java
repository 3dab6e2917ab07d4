/*
 * Shows contact numbers in a list, each row with a call icon and a message icon that is visible
 * only when the record allows sending a message. Taps on either icon are forwarded through the
 * nested BtnClickListener to the listener given at construction. The row position travels in the
 * icon's view tag. Rows are inflated fresh on each getView call.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.dto.CallMesaageDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class CallMessageAdapter extends BaseAdapter {

    ArrayList<CallMesaageDto> list = new ArrayList<CallMesaageDto>();
    Context context;
    /**
     * May be null; both click handlers check it before calling, so taps are then ignored.
     */
    private BtnClickListener mClickListener ;
    public CallMessageAdapter(Context context, ArrayList<CallMesaageDto> msg_call_list, BtnClickListener mClickListener) {
        this.list= msg_call_list;
        this.context= context;
        this.mClickListener=mClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.call_message_holder,null);

        TextView txtContactNo = (TextView) view.findViewById(R.id.txtContactNo);
        ImageView imgMessage = (ImageView) view.findViewById(R.id.imgMessage);
        ImageView imgCallOnNumber = (ImageView) view.findViewById(R.id.imgCallonNumber);

        txtContactNo.setText(list.get(position).getContactNo());


        // GONE removes the message icon from the layout, so it can neither be seen nor tapped for
        // that row.
        if (list.get(position).getSendMessage()){
            imgMessage.setVisibility(View.VISIBLE);
        } else {
            imgMessage.setVisibility(View.GONE);
        }

        // The position is stored as the view's tag and read back with an Integer cast in onClick,
        // so the handler reports the row the tapped icon was bound to.
        imgCallOnNumber.setTag(position);
        imgCallOnNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onBtnCall((Integer) view.getTag());
                }
            }
        });

        imgMessage.setTag(position);
        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onBtnMessage((Integer) view.getTag());
                }
            }
        });
return view;
    }

    /**
     * Callback contract for row taps; pos is an index into the list passed to the constructor.
     */
    public interface BtnClickListener {

        void onBtnCall(int pos);

        void onBtnMessage(int pos);

    }

}
