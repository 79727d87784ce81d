/*
 * Shows an info screen with fonts loaded from assets, a tappable privacy link and a banner ad that
 * becomes visible only once it loads. The done button leaves the screen, and the ad view is
 * released in onDestroy.
 */
package com.fenvifen.crosslivewallpapers;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Info extends Activity {
	private TextView infoTxt;
	private TextView titleTxt;
	private ImageView done;
	private AdView mAdView;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_info);
	infoTxt = findViewById(R.id.infoTxt);
	titleTxt = findViewById(R.id.titleTxt);
	done = findViewById(R.id.done);
	
	Typeface fontTypefaceBlack = Typeface.createFromAsset(getAssets(), "lithosproblack.otf");
	Typeface fontTypefaceRegular = Typeface.createFromAsset(getAssets(), "lithosproregular.otf");
	infoTxt.setTypeface(fontTypefaceBlack);
	titleTxt.setTypeface(fontTypefaceRegular);
	
	TextView tv = findViewById(R.id.privacyLink);
	tv.setClickable(true);
	// LinkMovementMethod makes the link spans in this text react to taps; without it the link text
	// shows but does not open.
	tv.setMovementMethod(LinkMovementMethod.getInstance());
	tv.setTypeface(fontTypefaceBlack);
	
	mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            mAdView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // INVISIBLE, not GONE, keeps the banner's layout space, so the rest of the screen does
            // not move.
            mAdView.setVisibility(View.INVISIBLE);
        }
    });

    mAdView.loadAd(adRequest);
	
	View.OnClickListener gotIt = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Leaves the same way as the system back key, which by default finishes this activity.
			onBackPressed();
		}
	};
	done.setOnClickListener(gotIt);
}

@Override
protected void onDestroy() {
	mAdView.destroy();
	super.onDestroy();
}
}
