package com.weldania.stocku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.robolectric.shadows.ShadowAlertDialog;

/** What a person does on the screen: picks a menu item, answers a dialog. */
class Ui {

	/** Inflates the activity's own options menu and picks the item, as the menu key does. */
	static void clickMenu(Activity a, int id) {
		Menu m = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
		a.onCreateOptionsMenu(m);
		a.onOptionsItemSelected(m.findItem(id));
		idle();
	}

	/** Taps the list's row and returns the intent that it starts the page with. */
	static Intent openRow(BigTalk_main main, int i) {
		main.getListView().performItemClick(null, i, i);
		Intent it = shadowOf(main).getNextStartedActivity();
		assertEquals(BigTalk_body.class.getName(), it.getComponent().getClassName());
		return it;
	}

	static AlertDialog dialog() {
		return (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types the text into the dialog's field and presses the given button. */
	static void answer(String text, int button) {
		field(shadowOf(dialog()).getView()).setText(text);
		press(button);
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void pick(int item) {
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static EditText field(View v) {
		return v instanceof EditText ? (EditText)v : field(((ViewGroup)v).getChildAt(0));
	}
}
