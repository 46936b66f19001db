/*
 * Shows a random line from the bundled quotes.txt asset, with a banner ad, a button that picks
 * another line and a button that shares the shown text. onCreate reads the asset into the static
 * currentQuoteArray only while it is still null, so later recreations of the activity in the same
 * process reuse it. It then styles the views and wires both buttons, and the random button calls
 * randomFactText on the shared array. randomFactText picks a line and sizes the text by its length
 * and the screen height. onDestroy releases the ad view.
 */
package com.pellarex.interestingfacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity {
	
	private AdView adView;
	/**
	 * Shared by every instance of the activity; null means the asset has not been read yet in this
	 * process.
	 */
	static String []currentQuoteArray = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		if (currentQuoteArray==null){
			List<String> arrayList = new ArrayList<String>();
			try {
				InputStream is = getAssets().open("quotes.txt");
				InputStreamReader isr = new InputStreamReader(is); 
				BufferedReader br = new BufferedReader(isr);
				String line;
				while ((line=br.readLine())!=null) {
					arrayList.add(line);
				}
				
				br.close();
			} catch (IOException e) { }
			// If reading stops with an IOException, the lines read before it are kept.
			currentQuoteArray =  arrayList.toArray(new String[0]);
		}
	
	    adView = new AdView(this, AdSize.SMART_BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
	    adsLayout.addView(adView);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
	    
	    Typeface mainfont = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
	    RelativeLayout defLayout = (RelativeLayout) findViewById(R.id.mainLayout);
	    final TextView factTv = (TextView) findViewById(R.id.currentFactView);
	    Button randButton = (Button) findViewById(R.id.randButton);
	    Button shareButton = (Button) findViewById(R.id.shareButton);
	    factTv.setTypeface(mainfont);
	    randButton.setTypeface(mainfont);
	    shareButton.setTypeface(mainfont);
	    
	    randButton.setBackgroundResource(R.drawable.randshare_button);
	    shareButton.setBackgroundResource(R.drawable.randshare_button);
		defLayout.setBackgroundResource(R.drawable.a01);
	   
	    // Fills the view at once, so a fact is shown before any click.
	    randomFactText(currentQuoteArray, factTv);
	    
		randButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				randomFactText(currentQuoteArray, factTv);
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// Adds a fixed attribution line after a blank line to the fact that is currently
				// shown.
				shareIntent.putExtra(Intent.EXTRA_TEXT, factTv.getText() + "\n\n -- from the App: https://play.google.com/store/apps/details?id=com.pellarex.interestingfacts");
				startActivity(Intent.createChooser(shareIntent, "Share Via"));
			}
		});
	}
	
	/**
	 * quotes must not be empty, because nextInt needs a positive bound. Sizes apply only on
	 * displays under 801 pixels tall: a 120-character fact on an 800-pixel display gets 20sp, a
	 * 200-character one 14sp, and one under 100 characters stays at 25sp.
	 */
	private void randomFactText(String []quotes, TextView factTv){
		String currentFactText = quotes[new Random().nextInt(quotes.length)];
		// Reset on every call so that a size shrunk for an earlier long fact does not carry over.
		factTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Shrink the text for longer facts on short screens
		if (currentFactText.length()>=100 && currentFactText.length()<=155 && metrics.heightPixels < 801){
			factTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		} else if (currentFactText.length()>=156 && metrics.heightPixels < 801){
			factTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		factTv.setText(currentFactText);
	}
	
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
