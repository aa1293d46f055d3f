/*
 * Builds the rifle list in code, with no layout file: one vertical column filled from
 * Data.getAllData in its order, wrapped in a scroll view and set as the whole screen.
 */
package com.telvafen.sniperguns;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The rifle list: each section's title above its guns, each gun a row with its thumbnail and name.
 */
public class SectionActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (Pair<String, List<Composer>> section : Data.getAllData()) {
			TextView title = new TextView(this);
			title.setText(section.first);
			title.setTextSize(24);
			list.addView(title);
			for (Composer composer : section.second) {
				TextView row = new TextView(this);
				row.setText(composer.name);
				// The left slot takes composer.image as a resource id; the zeros leave the top,
				// right and bottom slots empty.
				row.setCompoundDrawablesWithIntrinsicBounds(composer.image, 0, 0, 0);
				row.setCompoundDrawablePadding(16);
				row.setGravity(Gravity.CENTER_VERTICAL);
				list.addView(row);
			}
		}
		// A ScrollView holds a single child, so the whole column goes in as one view.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}
}
