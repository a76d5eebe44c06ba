/*
 * Lets the user tick images in a grid and, on submit, appends the chosen paths to the shared
 * Bimp.paths list, capped at six. The image list arrives through the "imagelist" intent extra and
 * goes straight to the adapter. The adapter tracks picks in selectedImagePaths and reports the
 * count back through a text callback and over messageHandler. On the first submit while
 * Bimp.firstLoad is set, the course-add screen is opened and the flag is cleared before this
 * screen closes.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.module.course.ui.CourseAddNewActivityKt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ImageGridAdapter;
import com.lornenex.sporteducation.beans.ImageItem;
import com.lornenex.sporteducation.utils.AlbumHelper;
import com.lornenex.sporteducation.utils.Bimp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageGridActivity extends Activity {

	GridView gridView;
	ImageGridAdapter gridAdapter;
	AlbumHelper albumHelper;
	Button submitButton;
	List<ImageItem> selectedImages;

	/**
	 * Given to the adapter; message 0 shows a toast saying at most six images may be picked, and
	 * other codes are ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ToastUtils.showToast("最多选择6张图片");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(getApplicationContext());
		selectedImages = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		initGridView();
		submitButton = (Button) findViewById(R.id.bt);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> list = new ArrayList<String>();
				// Copies the selected paths out of the adapter's map in the map's value iteration
				// order, which decides which paths survive the cap below.
				Collection<String> c = gridAdapter.selectedImagePaths.values();
				Iterator<String> it = c.iterator();
				for (; it.hasNext();) {
					list.add(it.next());
				}
				// Cleared right after the first launch, so later submits only add paths and close.
				if (Bimp.firstLoad) {
					CourseAddNewActivityKt.startCourseAddNewActivity(ImageGridActivity.this);
					Bimp.firstLoad = false;
				}
				// keep at most 6 selected images
				for (int i = 0; i < list.size(); i++) {
					// The cap counts paths already in Bimp.paths. With 4 held and 3
					// selected, only the first 2 in iteration order are added, and the rest are
					// dropped silently.
					if (Bimp.paths.size() < 6) {
						Bimp.paths.add(list.get(i));
					}
				}
				finish();
			}
		});
	}

	private void initGridView() {
		gridView = findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new ImageGridAdapter(ImageGridActivity.this, selectedImages, messageHandler);
		gridView.setAdapter(gridAdapter);
		gridAdapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			public void onCountChanged(int count) {
				// Keeps the button label in step with the pick count; for example, three picks
				// show 完成(3).
				submitButton.setText("完成" + "(" + count + ")");
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Redraws the whole grid on every tap.
				gridAdapter.notifyDataSetChanged();
			}
		});

	}
}
