/*
 * Opens the rifle list and compares it with Data: the title first, then every flattened gun in
 * order with its name and left thumbnail.
 */
package com.telvafen.sniperguns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {

	@Test
	public void listShowsTheTitleAndEachGunWithItsThumbnailInOrder() {
		SectionActivity activity = Robolectric.buildActivity(SectionActivity.class).setup().get();
		// The activity's content view is the ScrollView, and its single child is the column.
		ScrollView scroll = (ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup list = (ViewGroup) scroll.getChildAt(0);
		// Twenty children: one title at 0 and guns from 1 to 19, the last being WA2000.
		assertEquals(20, list.getChildCount());
		assertEquals("Sniper Rifles", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("AS50", ((TextView) list.getChildAt(1)).getText().toString());
		assertEquals("WA2000", ((TextView) list.getChildAt(19)).getText().toString());
		List<Composer> guns = Data.getFlattenedData();
		for (int i = 0; i < guns.size(); i++) {
			// Gun i sits one row down, behind the title.
			TextView row = (TextView) list.getChildAt(i + 1);
			assertEquals(guns.get(i).name, row.getText().toString());
			// Slot 0 of the compound drawables is the left one.
			assertEquals(guns.get(i).image, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
		}
	}
}
