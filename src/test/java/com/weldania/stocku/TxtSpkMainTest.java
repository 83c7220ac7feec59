/*
 * Follows speak-out from start to end. The list opens row 1, and item 0 of the title menu starts
 * the speech activity with the talk's title. The test checks what that activity shows, reads back
 * the words queued on Robolectric's shadow speech engine, and confirms that destroying the
 * activity shuts the engine down.
 */
package com.weldania.stocku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TxtSpkMainTest {

	@Test
	public void speakOutSpeaksTheTitleThenEachLineInOrder() {
		BigTalk_main main = Robolectric.buildActivity(BigTalk_main.class).setup().get();
		BigTalk_body page = Robolectric.buildActivity(BigTalk_body.class, Ui.openRow(main, 1)).setup().get();
		page.findViewById(R.id.authortitle).performClick();
		// Entry 0 of the title menu starts the speech activity from the page.
		Ui.pick(0);

		Intent it = shadowOf(page).getNextStartedActivity();
		assertEquals(TxtSpk_main.class.getName(), it.getComponent().getClassName());
		String title = "1\nBread\nand\nRain\nTom\nField";
		assertEquals(title, it.getStringExtra("title"));
		ActivityController<TxtSpk_main> spk = Robolectric.buildActivity(TxtSpk_main.class, it).setup();
		String shown = ((TextView)spk.get().findViewById(R.id.spktext)).getText().toString();
		assertTrue(shown.startsWith(title) && shown.contains("keep the recipe"));

		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The shadow engine's listener is called by hand with SUCCESS, which makes the activity
		// queue its speech.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The title comes first, then each non-empty body line, trimmed and in order. Each line is
		// one part of the body cut at punctuation.
		assertEquals(Arrays.asList(title, "The baker rose before the rain", "flour", "salt",
				"water and patience", "By noon the loaves were warm", "and the street smelled of home",
				"Share the bread", "keep the recipe"), tts.getSpokenTextList());
		// onDestroy stops the engine and shuts it down, which the shadow records.
		spk.pause().stop().destroy();
		assertTrue(tts.isShutdown());
	}
}
