package com.info.comman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * A RelativeLayout that is Checkable: its checked state is passed on to every Checkable view
 * inside it (the row's CheckBox), so a list row can be checked as a whole.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

	private boolean isChecked;
	private final ArrayList<Checkable> checkableViews = new ArrayList<Checkable>();

	public CheckableRelativeLayout(Context context) {
		super(context);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findCheckableChildren(this);
	}

	private void findCheckableChildren(View v) {
		if (v != this && v instanceof Checkable) {
			checkableViews.add((Checkable) v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				findCheckableChildren(vg.getChildAt(i));
			}
		}
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;
		for (Checkable c : checkableViews) {
			c.setChecked(checked);
		}
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked);
	}
}
