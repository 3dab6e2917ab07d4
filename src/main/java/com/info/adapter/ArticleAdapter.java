/*
 * Feeds a list of selected article records into a list view, building a fresh row for every
 * position with a one-based serial number, the article type name, the article number and an extra
 * detail field. Item ids come from each record's article type id.
 */
package com.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.dto.SelectedArticleDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter {


    Context context;
    ArrayList<SelectedArticleDto> list = new ArrayList<SelectedArticleDto>();
    /**
     * Overwritten on every getView call with position plus one, so it only serves as the serial
     * number of the row being built.
     */
    int counter = 0;

    public ArticleAdapter(Context context, ArrayList<SelectedArticleDto> Selectedarticleslist) {
        this.list = Selectedarticleslist;
        this.context = context;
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
        // Two entries of the same article type report the same id.
        return list.get(position).getArticleTypeid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        counter = position+1;
        // convertView is ignored, so every call inflates a new row; with a null root the parent's
        // layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.article_list_item, null);

        TextView txtSno = (TextView) view.findViewById(R.id.txtSno);
        TextView txtArticleType = (TextView) view.findViewById(R.id.txtArticleType);
        TextView txtArticleNo = (TextView) view.findViewById(R.id.txtArticleNo);
        TextView txtOtherDetial = (TextView) view.findViewById(R.id.txtOtherDetial);




        // The check is case-sensitive: a type name containing "ATM" or "Mobile" shows the number
        // with a trailing comma, e.g. "1234" becomes "1234,". A null type name throws here.
        if (list.get(position).getArticleTypeName().contains("ATM") || list.get(position).getArticleTypeName().contains("Mobile") ){
            txtArticleNo.setText(list.get(position).getArticleNumber()+",");
        }else{
            txtArticleNo.setText(list.get(position).getArticleNumber());
        }

        // Appending "" makes it a String; passing the int directly would call the setText overload
        // that expects a string resource id.
        txtSno.setText(counter+"");
        txtArticleType.setText(list.get(position).getArticleTypeName());
        txtOtherDetial.setText(list.get(position).getOtherField1());

        return view;
    }

}
