/*
 * Robolectric tests for the title list. They check the rows shown at start, the search and
 * show-all menu items, and that a row opens the same talk whether it is tapped in the full list or
 * in a search result. They also check that the last-position item reopens a talk at the scroll
 * offset it was left at. The text size and the two colour choices are also covered, and each of
 * these makes the list start a new copy of itself, which restarted() checks and builds.
 */
package com.weldania.stocku;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigTalkMainTest {

	/**
	 * The adapter item for row 1, which is also passed unchanged as the "filename" extra when the
	 * row is tapped.
	 */
	private static final String ROW1 = "1\n1\nBread\nand\nRain\nTom\nField";
	private BigTalk_main main;

	@Before
	public void launch() {
		main = Robolectric.buildActivity(BigTalk_main.class).setup().get();
		Ui.idle();
	}

	private String row(BigTalk_main list, int i) {
		return (String)list.getListAdapter().getItem(i);
	}

	/**
	 * Asks the adapter for a view with no view to reuse, so the fresh row shows the size and
	 * colours the list applies now.
	 */
	private TextView drawnRow(BigTalk_main list, int i) {
		return (TextView)list.getListAdapter().getView(i, null, list.getListView());
	}

	/** Checks that the list asked for a new instance of itself and built it. */
	private BigTalk_main restarted() {
		Intent it = shadowOf(main).getNextStartedActivity();
		assertEquals(BigTalk_main.class.getName(), it.getComponent().getClassName());
		assertTrue(main.isFinishing());
		// The new list is built from the intent that the old one started, so the assertions see
		// the list as it will look after the restart.
		return Robolectric.buildActivity(BigTalk_main.class, it).setup().get();
	}

	@Test
	public void startListsEveryTitleNumberedAndGreets() {
		// Three rows are shown, and the greeting is the toast shown at start.
		assertEquals(3, main.getListAdapter().getCount());
		assertEquals("0\n0\nThe\nQuiet\nGarden\nMira\nStone", row(main, 0));
		assertEquals(ROW1, row(main, 1));
		assertEquals("2\n2\nSmall\nSteps\nUphill\nAda\nReed", row(main, 2));
		assertEquals(main.getString(R.string.greetings), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchListsMatchingLinesAndKeepsTheListOtherwise() {
		Ui.clickMenu(main, R.id.mnsearch);
		// "BREAD" finds the row holding "Bread", so matching ignores case. The row found has one
		// leading line fewer than the same row in the full list.
		Ui.answer("BREAD", BUTTON_POSITIVE);
		assertEquals(1, main.getListAdapter().getCount());
		assertEquals("1\nBread\nand\nRain\nTom\nField", row(main, 0));

		// The header line of the title list is no talk, and a blank query is no search.
		for (String query : new String[] {"author", " "}) {
			// Each refused query must add exactly one toast and leave the single search result in
			// place.
			int toasts = ShadowToast.shownToastCount();
			Ui.clickMenu(main, R.id.mnsearch);
			Ui.answer(query, BUTTON_POSITIVE);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(main.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
			assertEquals(1, main.getListAdapter().getCount());
		}

		// Show-all brings back all three rows, with row 1 as it was before the search.
		Ui.clickMenu(main, R.id.mnloadall);
		assertEquals(3, main.getListAdapter().getCount());
		assertEquals(ROW1, row(main, 1));
	}

	@Test
	public void aRowAndTheSameRowFoundBySearchOpenTheSameTalk() {
		Intent fromList = Ui.openRow(main, 1);
		assertEquals(ROW1, fromList.getStringExtra("filename"));
		Ui.clickMenu(main, R.id.mnsearch);
		Ui.answer("rain", BUTTON_POSITIVE);
		Intent fromSearch = Ui.openRow(main, 0);

		BigTalk_body a = Robolectric.buildActivity(BigTalk_body.class, fromList).setup().get();
		BigTalk_body b = Robolectric.buildActivity(BigTalk_body.class, fromSearch).setup().get();
		TextView title = a.findViewById(R.id.authortitle);
		TextView text = a.findViewById(R.id.body);
		// The title view shows the whole string it was given: all of ROW1's lines after the first
		// when opened from the list, and one line fewer when opened from the search. The body text
		// is the same from both openings.
		assertEquals("1\nBread\nand\nRain\nTom\nField", title.getText().toString());
		assertEquals("Bread\nand\nRain\nTom\nField",
				((TextView)b.findViewById(R.id.authortitle)).getText().toString());
		assertTrue(text.getText().toString().startsWith("The baker rose before the rain"));
		assertEquals(text.getText().toString(),
				((TextView)b.findViewById(R.id.body)).getText().toString());
		// These are the defaults before any choice: size 28, yellow text on black.
		assertEquals(28f, text.getTextSize(), 0.01f);
		assertEquals(Color.YELLOW, text.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable)text.getBackground()).getColor());
	}

	@Test
	public void lastPositionReopensTheTalkWhereItWasLeft() {
		// Before any talk has been opened, the last-position item starts nothing.
		Ui.clickMenu(main, R.id.mnlastpos);
		assertNull(shadowOf(main).getNextStartedActivity());

		Intent it = Ui.openRow(main, 2);
		ActivityController<BigTalk_body> page = Robolectric.buildActivity(BigTalk_body.class, it).setup();
		Ui.idle();
		// The body's parent is the view that scrolls. The test asserts only that y is above zero,
		// because the offset reached may be less than 120.
		View scroller = (View)page.get().findViewById(R.id.body).getParent();
		scroller.scrollTo(0, 120);
		int y = scroller.getScrollY();
		assertTrue(y > 0);
		// The page is taken through to destroy so that its position is recorded before the list
		// asks for it.
		page.pause().stop().destroy();

		Ui.clickMenu(main, R.id.mnlastpos);
		Intent again = shadowOf(main).getNextStartedActivity();
		assertEquals(BigTalk_body.class.getName(), again.getComponent().getClassName());
		assertEquals(it.getStringExtra("filename"), again.getStringExtra("filename"));
		// The "scrolly" extra carries the saved offset, and the reopened page must scroll back to
		// exactly that offset.
		assertEquals(y, again.getIntExtra("scrolly", -1));
		BigTalk_body reopened = Robolectric.buildActivity(BigTalk_body.class, again).setup().get();
		Ui.idle();
		assertEquals(y, ((View)reopened.findViewById(R.id.body).getParent()).getScrollY());
	}

	@Test
	public void listTextSizeIsSavedAndTheListRestartsWithIt() {
		Ui.clickMenu(main, R.id.mntxtsize);
		Ui.answer("", BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
		Ui.clickMenu(main, R.id.mntxtsize);
		// 301 is refused with cancel plus ":" and no restart, unlike 50 below.
		Ui.answer("301", BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.cancel) + ":", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		Ui.clickMenu(main, R.id.mntxtsize);
		Ui.answer("50", BUTTON_POSITIVE);
		assertEquals(50f, drawnRow(restarted(), 0).getTextSize(), 0.01f);
	}

	@Test
	public void listColoursMarkTheCurrentOneAndRestartWithTheChoice() {
		Ui.clickMenu(main, R.id.mntxtcolor);
		// Cyan is marked at entry 5 before any choice; picking entry 0 restarts the list.
		assertEquals(" * Cyan * ", shadowOf(Ui.dialog()).getItems()[5].toString());
		Ui.pick(0);
		BigTalk_main list = restarted();
		// Row 0 takes the first text colour and row 1 the second: red from entry 0, and green
		// while the second is unchanged.
		assertEquals(Color.RED, drawnRow(list, 0).getCurrentTextColor());
		assertEquals(Color.GREEN, drawnRow(list, 1).getCurrentTextColor());

		// main now points at the restarted list, so the next restarted() checks that copy.
		main = list;
		Ui.clickMenu(main, R.id.mntxtcolor2);
		assertEquals(" * Green * ", shadowOf(Ui.dialog()).getItems()[1].toString());
		// Entry 6 gives magenta for row 1, and row 0 keeps the red chosen earlier.
		Ui.pick(6);
		list = restarted();
		assertEquals(Color.RED, drawnRow(list, 0).getCurrentTextColor());
		assertEquals(Color.MAGENTA, drawnRow(list, 1).getCurrentTextColor());
	}

	@Test
	public void exitShowsTheHelpDialogWhoseCancelClosesIt() {
		// Its exit button calls System.exit, which would end the test run: it is not pressed.
		Ui.clickMenu(main, R.id.mnexit);
		// The exit item shows a dialog titled with the app name; its positive button only closes
		// the dialog.
		assertEquals(main.getString(R.string.app_name), shadowOf(Ui.dialog()).getTitle().toString());
		assertTrue(Ui.dialog().isShowing());
		Ui.press(BUTTON_POSITIVE);
		assertFalse(Ui.dialog().isShowing());
		assertFalse(main.isFinishing());
	}
}
