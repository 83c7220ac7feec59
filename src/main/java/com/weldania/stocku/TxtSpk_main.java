package com.weldania.stocku;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

public class TxtSpk_main extends Activity implements TextToSpeech.OnInitListener {

	private TextToSpeech tts;
	private String title, body;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.txtspkmain);
		// BigTalk_body.goSpeakOut sends the title, and the text already split into lines at punctuation.
		title = getIntent().getStringExtra("title");
		body = getIntent().getStringExtra("body");
		((TextView)findViewById(R.id.spktext)).setText(title+"\n\n"+body);
		tts = new TextToSpeech(this, this);
	}

	/**
	 * Once the engine is ready, speaks the title, then each non-empty line of the text, in order.
	 */
	@Override
	public void onInit(int status) {
		if ( status==TextToSpeech.SUCCESS ) {
			tts.speak(title, TextToSpeech.QUEUE_FLUSH, null, null);
			for (String s : body.split("\n")) {
				if ( !s.trim().equals("") ) {
					tts.speak(s.trim(), TextToSpeech.QUEUE_ADD, null, null);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		tts.stop();
		tts.shutdown();
		super.onDestroy();
	}
}
