package com.weldania.stocku;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app under Robolectric as Android's launcher does and prints what the
 * screen shows. Left out of the default test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		BigTalk_main main = Robolectric.buildActivity(BigTalk_main.class).setup().get();
		ListAdapter rows = main.getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("row " + i + ": " + rows.getItem(i).toString().replace("\n", " | "));
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
