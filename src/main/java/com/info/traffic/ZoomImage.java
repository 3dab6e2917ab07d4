package com.info.traffic;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Full-screen viewer for a notice image: loads the URL given in the "img" extra and lets the user
 * zoom it with two fingers (1x to 5x).
 */
public class ZoomImage extends AppCompatActivity {

	ImageView imgZoom;
	Matrix matrix = new Matrix();
	float scale = 1f;
	ScaleGestureDetector scaleDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom_image);

		imgZoom = (ImageView) findViewById(R.id.imgZoom);
		String img = getIntent().getStringExtra("img");
		Picasso.get().load(img).placeholder(R.drawable.noimage).error(R.drawable.noimage).into(imgZoom);

		scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
				float factor = newScale / scale;
				scale = newScale;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				imgZoom.setScaleType(ImageView.ScaleType.MATRIX);
				imgZoom.setImageMatrix(matrix);
				return true;
			}
		});
		imgZoom.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleDetector.onTouchEvent(event);
				return true;
			}
		});
	}

	public void btnBackClick(View v) {
		finish();
	}
}
