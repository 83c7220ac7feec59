/*
 * Shows a text asset in a scrolling text view, with its text size, text color and background color
 * read from and saved to the "9softtextreader" preferences. onCreate splits the "filename" extra
 * into an asset name and a title, loads the asset through myReadAssetsFile, applies the stored
 * styling, and scrolls back to the "scrolly" extra once the view is laid out. Tapping the title
 * opens dlgMenu, which leads to the size and color dialogs, to goSpeakOut (which hands the title
 * and a punctuation-split body to TxtSpk_main), or to a dialog whose exit button finishes with
 * RESULT_OK. onDestroy records the talk and its scroll position in the "spna" preferences.
 */
package com.weldania.stocku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class BigTalk_body extends Activity {

	@Override
	public void onDestroy() {
		// Keeps the talk and how far its text was scrolled, for the list's last position menu.
		SharedPreferences.Editor pe = getSharedPreferences("spna", Context.MODE_PRIVATE).edit();
		pe.putString("fn_last", getIntent().getStringExtra("filename"));
		// The body's parent is the view that actually scrolls, so its getScrollY is the position
		// to keep; onCreate later restores the position by scrolling that same parent.
		pe.putInt("y_last", ((View)findViewById(R.id.body).getParent()).getScrollY());
		pe.commit();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		// requestFeature has to run before setContentView, or the window throws; the icon drawable
		// itself is set only after the content has been built.
		window.requestFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.body);
		
		// "filename" holds the asset name, a newline, then the title to show
		String fn = getIntent().getStringExtra("filename");
		// With no filename the activity closes at once, but onDestroy still runs and writes this
		// intent's filename extra and scroll position.
		if ( fn==null || fn.equals("") ) {
			finish();
		} else {
			TextView tvauthortitle = (TextView)findViewById(R.id.authortitle);
			// Example: "talk01\nMy Title" shows "My Title" here, and the next step opens the asset
			// "talk01.txt".
			tvauthortitle.setText(fn.substring(fn.indexOf("\n")+1) );
			tvauthortitle.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					dlgMenu();
				}
			});			
			String sfn = myReadAssetsFile(fn.substring(0, fn.indexOf("\n")) );
			// A missing or unreadable asset comes back as null, and the activity closes instead of
			// showing an empty body.
			if ( sfn==null ) {
				finish();
			} else {
				final TextView tv = (TextView)findViewById(R.id.body);
				SharedPreferences pref = getApplicationContext().getSharedPreferences("9softtextreader", Context.MODE_PRIVATE);
				
				// Defaults when nothing has been saved yet: size 28, text color index 4 (yellow),
				// background color index 7 (black).
				int tsize = pref.getInt("txtsize", 28);
				int tcoloridx = pref.getInt("txtcolor", 4);
				int tbgcoloridx = pref.getInt("bgcolor", 7);
				tv.setTextColor(getColorInt(tcoloridx));
				tv.setTextSize(tsize);
				tv.setBackgroundColor(getColorInt(tbgcoloridx));
				tv.setText(sfn);		
				// The text's scroll view can scroll only once it is laid out.
				final int scrolly = getIntent().getIntExtra("scrolly", 0);
				tv.post(new Runnable() {
					public void run() {
						((View)tv.getParent()).scrollTo(0, scrolly);
					}
				});
				window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.logo48);
			}
		}
	}
	


	/**
	 * Opens the name with ".txt" appended and reads it line by line, ending every line with "\n",
	 * including the last one. For example, "a\r\nb" becomes "a\nb\n". Any IOException yields null.
	 */
	private String myReadAssetsFile(String fn) {
		InputStreamReader isr;
		StringBuffer sb = new StringBuffer();
		String s=null;
		try {
			isr = new InputStreamReader(
					getApplicationContext().getAssets().open(fn+".txt") );
			BufferedReader br = new BufferedReader(isr);
			
			s = br.readLine();
			while (s!=null) {
				sb.append(s).append("\n");
				s = br.readLine();
			}
			br.close();
			s = sb.toString();
		} catch (IOException e) {
			s = null;
		}
		return s;
	}
	
	public void showDialogTxtsize() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout ll = new LinearLayout(this);  
        ll.setOrientation(LinearLayout.VERTICAL);
        final EditText et1 = new EditText(this);  
        et1.setInputType(InputType.TYPE_CLASS_NUMBER);
        et1.setHint("5-300");
        ll.addView(et1);  
		
		builder.setView(ll);
		builder.setTitle(getString(R.string.set)+" "+getString(R.string.mntxtsize));
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Context ctx = getApplicationContext();
				String sv = et1.getText().toString().trim();
				// Blank input only shows the cancel toast, leaving the size and the stored setting
				// unchanged.
				if ( sv.equals("") ) {
					Toast.makeText(ctx, getString(R.string.cancel), Toast.LENGTH_SHORT).show();
				} else {
					int isize;
					try {
						isize = Integer.parseInt(sv);
					} catch (NumberFormatException e) {
						// too many digits for an int: treat as out of range
						isize = -1;
					}
					// Valid sizes run from 5 to 300 inclusive. "4" or "301" shows "cancel:" and
					// changes nothing. "48" resizes the body at once and saves 48, so the next
					// onCreate starts at that size.
					if ( isize>=5 && isize<=300 ) {
						TextView tv = (TextView)findViewById(R.id.body);
						tv.setTextSize(isize);
						SharedPreferences.Editor prefs = getSharedPreferences("9softtextreader", Context.MODE_PRIVATE).edit();
						prefs.putInt("txtsize", isize);
						prefs.commit();
					} else {
						Toast.makeText(ctx, getString(R.string.cancel)+":", Toast.LENGTH_SHORT).show();						
					}
				}
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menusetting, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items not handled here go to the superclass, and its answer is returned.
		boolean bRet = true;
		switch ( item.getItemId() ) {
			case R.id.mntxtsize:
				showDialogTxtsize();
				break;
			case R.id.mntxtcolor:
				showDialogTxtcolor();
				break;
			case R.id.mnbgcolor:
				showDialogBgcolor();
				break;
			// mnexit opens showDialogHelp, whose negative button ends the activity with RESULT_OK.
			case R.id.mnexit:
				showDialogHelp();
				break;
			default:
				bRet = super.onOptionsItemSelected(item);
				break;
		}		
		return bRet;
	}
	

	/**
	 * When the remaining text starts with "%d", it drops that marker line, appends the following
	 * line with its newline, and then discards one more line. The loop repeats until a newline
	 * search comes back -1. The collected lines are trimmed and sent in the "str" extra.
	 */
	private void extractEng() {
		String s = ((TextView)findViewById(R.id.body)).getText().toString();
		StringBuffer sb = new StringBuffer();
		int idx=0;
		do {
			if ( s.startsWith("%d") ) {
				s = s.substring(s.indexOf("\n")+1);
				idx = s.indexOf("\n");
				sb.append( s.substring(0, idx+1) );
				s = s.substring(idx+1);
				idx = s.indexOf("\n");
				s = s.substring(idx+1);
			}
		} while (idx!=-1);
		Intent it = new Intent();
		it.putExtra("str", sb.toString().trim());
		startActivity(it);
	}
	
	
	public void showDialogBgcolor() {
		String[] items = getResources().getStringArray(R.array.colorid);
		int coloridx = getSharedPreferences("9softtextreader", Context.MODE_PRIVATE).getInt("bgcolor", 7);
		// A stored index outside 0..8 is shown as 8, which keeps the array access in range as long
		// as colorid has at least nine entries. The current choice is then marked with " * " on
		// both sides.
		if ( coloridx>8 || coloridx<0 ) coloridx=8;
		items[coloridx] = " * "+items[coloridx]+" * ";

		new AlertDialog.Builder(this)
		.setIcon(R.drawable.bgcolor)
		.setTitle(getString(R.string.set)+" "+getString(R.string.mnbgcolor))
		.setItems(items, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				TextView tv = (TextView)findViewById(R.id.body);
				// which is the tapped list position, so the order of the colorid entries must
				// match getColorInt's mapping from 0 to 8.
				tv.setBackgroundColor(getColorInt(which));
				
				SharedPreferences.Editor prefs = getSharedPreferences("9softtextreader", Context.MODE_PRIVATE).edit();
				prefs.putInt("bgcolor", which);
				prefs.commit();
			
			}			
		}).setNegativeButton(getString(R.string.cancel), null).show();
	}
	
	public void showDialogTxtcolor() {
		String[] items = getResources().getStringArray(R.array.colorid);
		int coloridx = getSharedPreferences("9softtextreader", Context.MODE_PRIVATE).getInt("txtcolor", 4);
		// The same clamping and marking as the background dialog, but with default index 4.
		if ( coloridx>8 || coloridx<0 ) coloridx=8;
		items[coloridx] = " * "+items[coloridx]+" * ";

		new AlertDialog.Builder(this)
		.setIcon(R.drawable.fontcolor)
		.setTitle(getString(R.string.set)+" "+getString(R.string.mntxtcolor))
		.setItems(items, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				TextView tv = (TextView)findViewById(R.id.body);
				tv.setTextColor(getColorInt(which));
				
				SharedPreferences.Editor prefs = getSharedPreferences("9softtextreader", Context.MODE_PRIVATE).edit();
				prefs.putInt("txtcolor", which);
				prefs.commit();
			
			}			
		}).setNegativeButton(getString(R.string.cancel), null).show();
	}
	
	private int getColorInt(int idx) {
		// Any index outside 0..8 falls through the switch and gives red.
		int color = Color.RED;
		switch (idx) {
			case 0:	color = Color.RED;	break;
			case 1:	color = Color.GREEN;	break;
			case 2:	color = Color.BLUE;	break;
			case 3:	color = Color.GRAY;	break;
			case 4:	color = Color.YELLOW;	break;
			case 5: color = Color.CYAN;	break;
			case 6: color = Color.MAGENTA;	break;
			case 7: color = Color.BLACK;	break;
			case 8: color = Color.WHITE;	break;
		}
		return color;
	}
	
	public void showDialogHelp() {
		// Inflates the help layout with llhelp as its parent. Cancel just dismisses, while exit
		// sets RESULT_OK and finishes.
		View content = getLayoutInflater().inflate(R.layout.help, (ViewGroup)findViewById(R.id.llhelp));
		new AlertDialog.Builder(this)
		.setView(content)
		.setIcon(R.drawable.applogo)
		.setTitle(getString(R.string.app_name))
		.setPositiveButton(R.string.cancel, null)
		.setNegativeButton(R.string.exit, 
			new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog,	int which) {
				setResult(Activity.RESULT_OK, new Intent());
				finish();
			}
		}).show();		
	}
	
	public void dlgMenu() {
		final String[] items = {
				getString(R.string.cite),
				getString(R.string.mntxtsize), 
				getString(R.string.mntxtcolor),
				getString(R.string.mnbgcolor)
		};
		new AlertDialog.Builder(this)
			.setIcon(R.drawable.applogo)
			.setTitle(getString(R.string.app_name))
			.setNegativeButton(R.string.cancel, null)
			.setItems(items, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which follows the items array order: 0 cite (speak out), 1 size, 2 text
					// color, 3 background color.
					switch (which) {					
						case 0: 
							goSpeakOut();
							break;
						case 1:
							showDialogTxtsize();
							break;
						case 2:
							showDialogTxtcolor();
							break;
						case 3:
							showDialogBgcolor();
							break;						
					}
					dialog.dismiss();
				}			
			})
			.setPositiveButton(getString(R.string.goback), new DialogInterface.OnClickListener() {
		 			@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
		 			}
		 		})
			.setNeutralButton(R.string.exit, 
			new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog,	int which) {
				// The neutral button is labelled exit but opens dlgHelp, and only that dialog's
				// own exit button finishes the activity.
				dlgHelp();
			}
		}).show();
	}
	
	private void goSpeakOut() {
		String stitle = ((TextView)findViewById(R.id.authortitle) ).getText().toString();
		String sbody  = ((TextView)findViewById(R.id.body) ).getText()
				.toString().replaceAll("[，。：:,\\.！!?？“”；;【】「」\"]", "\n").trim();
			
		Intent it = new Intent();
		it.putExtra("title", stitle);
		it.putExtra("body", sbody);
		it.setClass(getApplicationContext(), TxtSpk_main.class);
		startActivityForResult(it, 0);
	}
	
	
	/**
	 * Builds the same help content as showDialogHelp. Its cancel listener does nothing beyond the
	 * default dismiss, and exit finishes with RESULT_OK.
	 */
	private void dlgHelp() {
		View content = getLayoutInflater().inflate(R.layout.help, (ViewGroup)findViewById(R.id.llhelp));
		new AlertDialog.Builder(this)
		.setView(content)
		.setIcon(R.drawable.applogo)
		.setTitle(getString(R.string.app_name))
		.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setResult(Activity.RESULT_OK, new Intent());
				finish();
			}
		}).show();
	
	}
	
}
