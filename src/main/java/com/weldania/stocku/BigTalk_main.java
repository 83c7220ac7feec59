/*
 * Shows the non-header lines of a title-list asset as a list, numbering each entry and splitting
 * it into lines, and opens BigTalk_body for the tapped entry. The options menu searches the same
 * asset, reloads everything, reopens a stored file name and position, and changes the text size
 * and the two alternating row colours. Those settings live in the "spna" shared preferences and
 * are applied by restarting this activity, whose onCreate reads them into fields that TV_Adapter
 * uses when it draws each row. When the body activity returns RESULT_OK, this activity finishes
 * too.
 */
package com.weldania.stocku;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class BigTalk_main extends ListActivity
{
	/**
	 * Set from the list's scroll offset when an entry is tapped and applied again by fillList the
	 * next time a result list is shown.
	 */
	private short lastPosY = 0; //Scroll y position

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The left-icon feature is requested before loadAllTitles calls setListAdapter, because
		// ListActivity then installs its content view and Android rejects requestFeature after
		// that.
		Window w = this.getWindow();
		//標題列左側圖示
		w.requestFeature(Window.FEATURE_LEFT_ICON);
		//填入 list 資料
		loadAllTitles();	

		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"spna",
				Context.MODE_PRIVATE);
		// Prefs are read after loadAllTitles, which works because the adapter only reads these
		// fields when rows are drawn after onCreate returns. The defaults 32, index 5 and index 1
		// must match those used in showDialogTxtsize and showDialogTxtcolor.
		tv_size = pref.getInt("list_tv_size", 32);
		tv_color = getColorInt(pref.getInt("list_tv_color_idx", 5));   //Cyan
		tv_color2 = getColorInt(pref.getInt("list_tv_color2_idx", 1));	//Green
		
		w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.logo48);
			
		Toast.makeText(getApplicationContext(),
						getString(R.string.greetings),
						Toast.LENGTH_LONG).show();		
		
		//ListView 動畫設定
		Animation anim = AnimationUtils.loadAnimation(
										this, R.anim.anim_set);
		// Rows animate in list order, and each row starts 0.2 of the animation's duration after
		// the one before it.
		LayoutAnimationController lac =				
					new LayoutAnimationController(anim);
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		lac.setDelay(.2f);
		this.getListView().setLayoutAnimation(lac);
	}
	//顯示search 的結果
	private void fillList(ArrayList<String> al)
	{
		// With no matches the toast is shown and the current adapter stays, so the list the user
		// was viewing is kept.
		if(al==null || al.size()<1)
			Toast.makeText(getApplicationContext(),
					getString(R.string.cancel),
					Toast.LENGTH_LONG).show();
		else
		{
			ListAdapter lst = new TV_Adapter(this, al);
			ListView lv = this.getListView();
			lv.scrollTo(0,lastPosY);
			lv.setTextFilterEnabled(true);// 啟用 listview 的文字過濾
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, 
										View view, int position, long id)
				{
					// The scroll offset is kept before leaving so that a later fillList can return
					// the list to the same place.
					lastPosY = (short) parent.getScrollY();
					// The full displayed text is passed as the file name. For loadAllTitles
					// entries that text includes the number prefix; for search results it does
					// not.
					String s = (String)parent.getItemAtPosition(position);
					goPage(s,0);
				}	  	
			});
			this.setListAdapter(lst);			
		}
	}
	/**
	 * Matching is a case-insensitive substring test on the raw asset line, and the caller never
	 * passes an empty string. For example, searching "ab" matches the line "Abc,Def", which is
	 * added as "Abc\nDef". Lines are not trimmed here, and a read error is rethrown unchecked.
	 */
	private ArrayList<String> getSearchResult(String str)
	{
		String s=str.toLowerCase();
		ArrayList<String> al = new ArrayList<String>();

		try
		{
		InputStreamReader isr = new InputStreamReader(
								this.getApplicationContext().
				  								  getAssets().
				  								  open(getString(R.string.titlelistfile)));
		BufferedReader  br = new BufferedReader(isr);
		String s1;
		// The first line is the header and is skipped, as in loadAllTitles. Unlike there, no number
		// prefix is added.
		br.readLine();
		while((s1=br.readLine())!=null)					  				  						  				  				  							  
		{ 
			if(s1.toLowerCase().contains(s))
				al.add(s1.replaceAll("[ ,]", "\n")) ; 
		}
		br.close();
		}
		catch(IOException ioe)
		{
			throw new RuntimeException(ioe);
		}		

		return al;
	}	
	/**
	 * The request code is 0, but onActivityResult checks only the result code.
	 */
	private void goPage(String fn, int scrolly)
	{
			Intent it = new Intent();
			it.setClass(this, BigTalk_body.class);
			it.putExtra("filename", fn);
			it.putExtra("scrolly", scrolly);
	        startActivityForResult(it,0);
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater menuinf = this.getMenuInflater();
		menuinf.inflate(R.menu.menumain, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items not handled here are passed to the superclass.
		boolean b = false;
		switch(item.getItemId())
		{
		case R.id.mnsearch:			
			dlgInputSearchText();
			b = true;
			break;
		case R.id.mnloadall:			
			loadAllTitles();
			b = true;
			break;
		case R.id.mnlastpos:
			String s = pref_get_str("fn_last");
			// An empty string is the pref_get_str default, so with no stored file name this item
			// does nothing. The stored y position defaults to 0.
			if(!s.equals("") )
			{
				int last_y = pref_get("y_last");
				goPage(s,last_y);
			}
			b = true;
			break;
		case R.id.mntxtsize:
			showDialogTxtsize();
			b = true;
			break;
		case R.id.mntxtcolor:
			showDialogTxtcolor(true);
			b = true;
			break;
		case R.id.mntxtcolor2:
			showDialogTxtcolor(false);
			b = true;
			break;
		case R.id.mnexit:
			// The exit item opens the help dialog, and only its negative button quits.
			showDialogHelp();
			b = true;
			break;
		}
		return b? true:super.onOptionsItemSelected(item);
	}
	
	public void showDialogHelp()
	{	    
		View content = this.getLayoutInflater().inflate(R.layout.help, 
										(ViewGroup)findViewById(R.id.llhelp));	
		new AlertDialog.Builder(this).
			setView(content).
	  		setIcon(R.drawable.applogo).
		  	setTitle(getString(R.string.app_name)).
		  	setPositiveButton(getString(R.string.cancel), null).
		  	setNegativeButton(getString(R.string.exit), 
		  		new DialogInterface.OnClickListener()
		  	{		@Override
		  			public void onClick(DialogInterface dialog, int which) 
		  			{
		  				// finish() alone would leave the process alive, so System.exit(0) follows
		  				// to end it.
		  				BigTalk_main.this.finish();
		  				System.exit(0);
		  			}	  			
		  	}).									    
		  	show();		
	}
	
	//來自 Body 的 finish, 故 child 也要被 finish 掉
	@Override
	protected void onActivityResult(int requestCode, 
			  						int resultCode, 
			  						Intent data) 
	{
	  // Any other result, such as the body being closed with Back, leaves this list showing.
	  if (resultCode == Activity.RESULT_OK)
		  this.finish();		
	}
	
	private void dlgInputSearchText()
	{
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		    
		ViewGroup.LayoutParams lpwc = 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
										   ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout ll0 = new LinearLayout(this);
		ll0.setLayoutParams(lpwc);					    
		final EditText et0 = new EditText(this); 
		et0.setInputType(InputType.TYPE_CLASS_TEXT);
		et0.setHint(getString(R.string.search));
		ll0.addView(et0);				    
				    
		ll.addView(ll0);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.search);
		builder.setView(ll);
		builder.setTitle(getString(R.string.search));
	    			  
		builder.setPositiveButton(getString(R.string.ok), 
				new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The input is trimmed, so input made only of spaces is treated as empty and only
				// shows a toast.
				String strdesc = et0.getText().toString().trim();
				if (strdesc.length() == 0)
					Toast.makeText(getApplicationContext(),
								getString(R.string.cancel), 
								Toast.LENGTH_SHORT).show();
				else
					fillList(getSearchResult(strdesc));
			}
		});

		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.show();
	}
	
    @Override
     public void onDestroy()
    {
    	super.onDestroy();
    }
	  
	/**
	 * Skips the header line, trims each line and drops blank ones. Kept lines are numbered from 0
	 * with no gaps, and their spaces and commas become newlines. For example, after the header, "A
	 * B", "" and "C,D" become "0\nA\nB" and "1\nC\nD". An asset holding only a header leaves the
	 * adapter unchanged.
	 */
	private void loadAllTitles()
	{
		ArrayList<String> al = new ArrayList<String>();
		try
		{			
			InputStreamReader isr = new InputStreamReader(
										getApplicationContext().
										getAssets().
										open(getString(R.string.titlelistfile)));
			BufferedReader  br = new BufferedReader(isr);
			br.readLine(); 
			String s1; int i=0;
			while((s1=br.readLine())!=null)
			{
				s1 = s1.trim();
				if(!s1.equals(""))
					al.add(i++ +"\n"+ s1.replaceAll("[ ,]", "\n"));
			}
			br.close();
				
			if(al!=null && al.size()>=1)
				fillList(al);
		}
		catch(IOException ioe)
		{
			throw new RuntimeException(ioe);
		}		
	}
	
	//當執行中若被切走後再回來時發生
	@Override
	public void onWindowFocusChanged(boolean hasFocus )
	{
		super.onWindowFocusChanged(hasFocus);
		// The slide-down animation runs on every focus gain, including after a dialog closes.
		if(hasFocus)
		{
			Animation an = AnimationUtils.loadAnimation(
					this, R.anim.lv_slidedown);
			this.getListView().startAnimation(an);
		}
	}
	//===================== Dialog Setting ====================
	private int tv_size;
	
	/**
	 * The field is prefilled with the stored size. A valid entry is saved with commit and the
	 * activity is restarted, so every row is redrawn at the new size.
	 */
	public void showDialogTxtsize()
	{
		final SharedPreferences prefs = getSharedPreferences(
				"spna",
				Context.MODE_PRIVATE);		
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		final EditText et1 = new EditText(this);
		et1.setInputType(InputType.TYPE_CLASS_NUMBER);
		et1.setHint("    (5-300)");
		et1.setText(""+prefs.getInt("list_tv_size", 32));
		ll.addView(et1);
		new AlertDialog.Builder(this).
			setView(ll).
		  	setIcon(R.drawable.fontsize).
		  	setTitle(getString(R.string.set) + " "+
		  			 getString(R.string.mntxtsize)).
		  	setPositiveButton(getString(R.string.ok), 
		  		new DialogInterface.OnClickListener() 
		  	{
			  public void onClick(DialogInterface dialog, 
					  			  int which) 
			  {
				  String sv = et1.getText().toString().trim();
				  if (sv.equals(""))
					Toast.makeText(getApplicationContext(),
								getString(R.string.cancel), 
								Toast.LENGTH_SHORT).show();
				  else 
				  {
					int isize;
					try
					{
						isize = Integer.parseInt(sv);
					}
					catch (NumberFormatException e)
					{
						// too many digits for an int: treat as out of range
						isize = -1;
					}
					// Accepted sizes are 5 to 300 inclusive. Values outside that range, including
					// unparsable input, are only reported with a toast.
					if ( isize<5 || isize>300) 
					  Toast.makeText(getApplicationContext(),
							  		getString(R.string.cancel)+":", 
							  		Toast.LENGTH_SHORT).show();
					else
					{
						tv_size = isize;
						SharedPreferences.Editor prefs_editor = prefs.edit();
						prefs_editor.putInt("list_tv_size", isize);
						prefs_editor.commit();
						restart_app();
					}
				  }
			  }
		  }).
		  setNegativeButton(getString(R.string.cancel), null).
		  show();		
	}
	
	/**
	 * Returns "" when the key is absent.
	 */
	private String pref_get_str(String key)
	{
		SharedPreferences pref = getApplicationContext().
				getSharedPreferences(
				"spna",
				Context.MODE_PRIVATE);
		return pref.getString(key, "");
	}
	/**
	 * Returns 0 when the key is absent.
	 */
	private int pref_get(String key)
	{
		SharedPreferences pref = getApplicationContext().
				getSharedPreferences(
				"spna",
				Context.MODE_PRIVATE);
		return pref.getInt(key, 0);
	}
	/**
	 * commit writes synchronously, so the value is stored before restart_app starts the new
	 * instance.
	 */
	private void pref_save(String key, int value)
	{
		SharedPreferences pref = getApplicationContext().
				getSharedPreferences(
				"spna",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor pe = pref.edit();
		pe.putInt(key, value);
		pe.commit();
	}
	private int tv_color, tv_color2;	
	/**
	 * Maps a stored menu index to a colour constant, and must stay in the same order as the
	 * colorid string array. For example, 5 gives CYAN and 1 gives GREEN; any index outside 0 to 8
	 * gives RED.
	 */
	private int getColorInt(int idx)
	{
		int i;
		switch(idx)
		{
		case 0: i=Color.RED; break; 	  
	    case 1: i=Color.GREEN; break;  	  
	    case 2: i=Color.BLUE; break;  	  	  
	    case 3: i=Color.GRAY; break; 
	    case 4: i=Color.YELLOW; break; 
	    case 5: i=Color.CYAN; break; 	  
	    case 6: i=Color.MAGENTA; break; 
	    case 7: i=Color.BLACK; break;
	    case 8: i=Color.WHITE; break;
	    default: i=Color.RED;
		}
		return i;
	}
	
	public void showDialogTxtcolor(boolean isFirst)
	{
		String[] items = getResources().getStringArray(R.array.colorid);
		SharedPreferences prefs = getSharedPreferences(
										"spna",
										Context.MODE_PRIVATE);			
		int coloridx; String title;
		if(isFirst)
		{
			coloridx = prefs.getInt("list_tv_color_idx", 5); //5:Cyan
			title = getString(R.string.mntxtcolor);
		}
		else
		{
			coloridx = prefs.getInt("list_tv_color2_idx", 1); //1:Green
			title = getString(R.string.mntxtcolor2);
		}
		// Marks the current choice by wrapping its label in asterisks, for example "Cyan" becomes
		// " * Cyan * ".
		items[coloridx] = " * "+items[coloridx]+" * ";
		
		new AlertDialog.Builder(this).
					setIcon(R.drawable.fontcolor).
					setTitle(title).
					setItems(items, 
						new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The tapped row index is both converted to a colour and stored as the new index.
				if(isFirst)
				{
					tv_color = getColorInt(which);
					pref_save("list_tv_color_idx", which);
				}
				else
				{
					tv_color2 = getColorInt(which);
					pref_save("list_tv_color2_idx", which);
				}
				// Restarting makes onCreate read the saved indices again and rebuild the list.
				restart_app();
			}
		}).
		setNegativeButton(getString(R.string.cancel), null).
		show();		
	}
	
	/**
	 * Starts a fresh instance before finishing this one, so onCreate runs again and the greeting
	 * toast reappears.
	 */
	private void restart_app()
	{
		Intent it = new Intent();
		it.setClass(getApplicationContext(), BigTalk_main.class);
		startActivity(it);
		this.finish();			
	}
	//=============================================================
	//===================== List_item Adapter ===================== 
	
	private class TV_Adapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		private ArrayList<String> DATA; 
		
		public TV_Adapter(Context context, ArrayList<String> sa)
		{
			mInflater = LayoutInflater.from(context);
			DATA = sa;
		}

		public int getCount()
		{
			return DATA.size();
		}

		public Object getItem(int position)
		{
			return DATA.get(position);
		}

		public long getItemId(int position)
		{
			// Rows have no stable ids, so the position serves as the id.
			return position;
		}
		
		@Override		
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			// Recycled rows reuse the TextView stored in their tag, so findViewById runs once per
			// inflated row.
			if(convertView==null)
			{
				convertView = mInflater.inflate(R.layout.mylisttxt, null);
				holder = new ViewHolder();
				holder.text = (TextView)convertView.findViewById(R.id.listtxt);
        
				convertView.setTag(holder);
			}
			else
			{holder = (ViewHolder)convertView.getTag();}
      
			// setTextSize(float) is in scaled pixels, so the default 32 means 32sp.
			holder.text.setTextSize(tv_size);	
			// Rows alternate colours: with the defaults, position 0 is cyan, position 1 is green
			// and position 2 is cyan again.
			if(position%2 == 0)			
				holder.text.setTextColor(tv_color);
			else
				holder.text.setTextColor(tv_color2);

			holder.text.setText(DATA.get(position));
			return convertView;		    
		}
		
		/**
		 * Holds the row's TextView so that getView does not look it up again.
		 */
		class ViewHolder
		{
			TextView text;
		}
	}	
}
