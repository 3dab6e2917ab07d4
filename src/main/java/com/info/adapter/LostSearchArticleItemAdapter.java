/*
 * Shows lost-article search results as numbered rows with article type, article number and an
 * optional extra-detail row. When an article's name contains "Mobile", the labels switch to IMEI
 * and SIM wording. The extra-detail row is hidden when the entry has no detail text.
 */
package com.info.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.info.dto.ArticleResponseDto;
import com.info.traffic.R;

import java.util.ArrayList;

public class LostSearchArticleItemAdapter extends BaseAdapter {

	ArrayList<ArticleResponseDto> list = new ArrayList<ArticleResponseDto>();
	Context context;

	/**
	 * A scratch value rewritten on every getView call; it holds only the number of the row being
	 * built.
	 */
	int serial = 0;

	public LostSearchArticleItemAdapter(ArrayList<ArticleResponseDto> list,
			Context context) {
		this.list = list;
		this.context = context;

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Returns the article type id, so rows of the same type share an id.
		return list.get(arg0).getArticleTypeId();
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		// Serial numbers start at 1: position 0 shows "1" and position 4 shows "5".
		serial = arg0 + 1;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.lost_article_search_item, null);
		TextView txtSno = (TextView) v.findViewById(R.id.txtSno);
		TextView txtLable = (TextView) v.findViewById(R.id.txtArticleNoLable);
		TextView txtArticleNo = (TextView) v.findViewById(R.id.txtArticleNo);
		
		TextView txtOtherDetailLable = (TextView) v
				.findViewById(R.id.txtOtherDetailLable);
		
		TextView txtOtherDetail = (TextView) v
				.findViewById(R.id.txtOtherDetail);
		TextView txtArticleType = (TextView) v
				.findViewById(R.id.txtArticleType);
		
		TableRow rowOtherDetail=(TableRow)v.findViewById(R.id.rowOtherDetail);
		// The row starts visible on every new layout; the check on simNo_Other below may hide it
		// again.
		rowOtherDetail.setVisibility(View.VISIBLE);

		
		if(list.get(arg0).getArticleName().contains("ATM")){
			Log.e("in adapter mobile or atm selected item", "in adapter mobile or atm selected item");
		}
		
		// A case-sensitive substring test on the article name. For names that don't match, the
		// number label keeps the text set in the layout, and only the detail label changes.
		if(list.get(arg0).getArticleName().contains("Mobile")){
			txtLable.setText("IMEI No.");
			 txtOtherDetailLable.setText("SIM No.");
		
		}
			else{
			 txtOtherDetailLable.setText("Other Detail:");
			}

		txtSno.setText("" + serial);

		txtArticleNo.setText(list.get(arg0).getArticleNo().toString());
		txtArticleType.setText(list.get(arg0).getArticleName());
		
		String simNo_Other = list.get(arg0).getSimNo_Other();
		// simNo_Other must be non-null. An empty value hides the row with INVISIBLE, which keeps
		// the row's space in the layout, unlike GONE.
		if (!simNo_Other.equalsIgnoreCase("")) {
			txtOtherDetail.setText(simNo_Other);
		} else {
			rowOtherDetail.setVisibility(View.INVISIBLE);
		}

		return v;
	}

}
