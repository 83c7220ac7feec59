/*
 * Robolectric tests for the talk page, driven the way a reader drives it. Each test starts the
 * list and taps its second row to capture the page's intent, then builds a page from that intent.
 * The tests work its menus and dialogs through the Ui helpers and check the body view's text size,
 * text colour, background and whether the page finishes. Rebuilding a page from the same intent
 * checks that a choice is still in force on the next opening.
 */
package com.weldania.stocku;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigTalkBodyTest {

	/**
	 * The list stays alive so that the page's result can be handed back to it when the page exits.
	 */
	private BigTalk_main main;
	/**
	 * The intent that the row tap produced, which every rebuilt page is built from.
	 */
	private Intent opened;
	private BigTalk_body page;

	/** Starts the app and taps the list's second row, as a reader does. */
	@Before
	public void openTalk() {
		// setup() takes the activity through create, start and resume, so its list adapter is
		// ready to be tapped.
		main = Robolectric.buildActivity(BigTalk_main.class).setup().get();
		opened = Ui.openRow(main, 1);
		page = reopen();
	}

	/**
	 * Builds a new page from the same intent, then runs the main looper so any work the page
	 * posted has finished before a test reads its views.
	 */
	private BigTalk_body reopen() {
		BigTalk_body b = Robolectric.buildActivity(BigTalk_body.class, opened).setup().get();
		Ui.idle();
		return b;
	}

	private TextView text(BigTalk_body b) {
		return b.findViewById(R.id.body);
	}

	/**
	 * Label of entry i in the latest dialog; the entry for the current choice reads as its name
	 * between asterisks.
	 */
	private String item(int i) {
		return shadowOf(Ui.dialog()).getItems()[i].toString();
	}

	@Test
	public void aPageWithoutAFilenameOrAnAssetClosesAtOnce() {
		// A null filename and a name that matches no asset must each leave the new page finishing
		// straight after setup.
		for (String fn : new String[] {null, "9\nNo\nSuch\nTalk"}) {
			Intent it = new Intent().putExtra("filename", fn);
			assertTrue(Robolectric.buildActivity(BigTalk_body.class, it).setup().get().isFinishing());
		}
	}

	@Test
	public void textSizeIsAppliedAndSavedAndMistakesAreRefused() {
		// Each pair holds the typed text and what must follow the cancel string in the toast. An
		// empty entry gives the bare cancel text, while "4" and a number too large for an int give
		// cancel plus ":"; the size must stay at 28 each time.
		String[][] refused = {{"", ""}, {"4", ":"}, {"99999999999", ":"}};
		for (String[] r : refused) {
			Ui.clickMenu(page, R.id.mntxtsize);
			Ui.answer(r[0], BUTTON_POSITIVE);
			assertEquals(page.getString(R.string.cancel) + r[1], ShadowToast.getTextOfLatestToast());
			assertEquals(28f, text(page).getTextSize(), 0.01f);
		}
		Ui.clickMenu(page, R.id.mntxtsize);
		Ui.answer("40", BUTTON_POSITIVE);
		assertEquals(40f, text(page).getTextSize(), 0.01f);
		// A rebuilt page still shows 40, so the size outlived the page it was set on.
		assertEquals(40f, text(reopen()).getTextSize(), 0.01f);
	}

	@Test
	public void textColourMarksTheOneShownAndKeepsTheChoice() {
		Ui.clickMenu(page, R.id.mntxtcolor);
		// Entry 4 is marked, so yellow is the text colour before any choice; picking entry 2 must
		// turn the text blue.
		assertEquals(" * Yellow * ", item(4));
		Ui.pick(2);
		assertEquals(Color.BLUE, text(page).getCurrentTextColor());
		page = reopen();
		assertEquals(Color.BLUE, text(page).getCurrentTextColor());
		Ui.clickMenu(page, R.id.mntxtcolor);
		assertEquals(" * Blue * ", item(2));
	}

	@Test
	public void backgroundMarksTheOneShownAndKeepsTheChoice() {
		Ui.clickMenu(page, R.id.mnbgcolor);
		// Black, at entry 7, is marked before any choice; entry 8 gives white.
		assertEquals(" * Black * ", item(7));
		Ui.pick(8);
		assertEquals(Color.WHITE, ((ColorDrawable)text(page).getBackground()).getColor());
		page = reopen();
		assertEquals(Color.WHITE, ((ColorDrawable)text(page).getBackground()).getColor());
		Ui.clickMenu(page, R.id.mnbgcolor);
		assertEquals(" * White * ", item(8));
	}

	@Test
	public void titleMenuOffersTheSettingsGoBackAndExit() {
		// Tapping the title opens a menu whose first entry is the cite string. Entries 1 to 3 open
		// the same size, text-colour and background dialogs as the options menu.
		page.findViewById(R.id.authortitle).performClick();
		assertEquals(page.getString(R.string.cite), item(0));
		Ui.pick(1);
		Ui.answer("60", BUTTON_POSITIVE);
		assertEquals(60f, text(page).getTextSize(), 0.01f);
		page.findViewById(R.id.authortitle).performClick();
		Ui.pick(2);
		assertEquals(" * Yellow * ", item(4));
		page.findViewById(R.id.authortitle).performClick();
		Ui.pick(3);
		assertEquals(" * Black * ", item(7));

		page.findViewById(R.id.authortitle).performClick();
		AlertDialog menu = Ui.dialog();
		// The neutral button replaces the title menu with a new dialog titled with the app name,
		// and its positive button leaves the page open.
		Ui.press(BUTTON_NEUTRAL);
		assertNotSame(menu, Ui.dialog());
		assertEquals(page.getString(R.string.app_name), shadowOf(Ui.dialog()).getTitle().toString());
		Ui.press(BUTTON_POSITIVE);
		assertFalse(page.isFinishing());

		page.findViewById(R.id.authortitle).performClick();
		// The positive button of the title menu itself finishes the page.
		Ui.press(BUTTON_POSITIVE);
		assertTrue(page.isFinishing());
	}

	@Test
	public void helpExitClosesThePageAndTheList() {
		Ui.clickMenu(page, R.id.mnexit);
		Ui.press(BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// The page's RESULT_OK is passed back to the list by hand, and the list must then finish
		// as well.
		shadowOf(main).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertTrue(main.isFinishing());
	}
}
