/*
 * Runs the startup screen: it goes full screen, starts ad initialisation and fetches the
 * advertising ID on a worker thread into Global.USER_ID. MyThread shows the layout and a spinning
 * image after about three seconds, then hides the spinner about three seconds later and shows a
 * start button. Tapping that button shows an entrance ad, and WallpaperActivity opens only once
 * that ad ends. The back key is ignored.
 */
package com.fenvifen.crosslivewallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ironsource.mediationsdk.IronSource;
import com.ledensoft.ads.InitialisationAdsListener;
import com.ledensoft.ads.InterstitialAdsListener;
import com.ledensoft.ads.manager.AdsManager;

public class SplashActivity extends Activity {

    private ImageView animImg;

    /**
     * Its constructor runs on the creating thread, here the UI thread in onCreate, so it must be
     * built after setContentView or the lookups return null.
     */
    class MyThread extends Thread {
        PercentRelativeLayout ll_wrapper;
        ImageView startBtn;

        MyThread() {
            ll_wrapper = findViewById(R.id.relativePercent);
            // Sets the activity's animImg field, which startLoadAnim later rotates.
            animImg = findViewById(R.id.animImg);
            animImg.setVisibility(View.INVISIBLE);

            startBtn = findViewById(R.id.startBtn);
            startBtn.setVisibility(View.INVISIBLE);
            startBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startMainAct();
                }
            });
        }

        /**
         * Background thread, so every view change is posted back to the UI thread through the
         * views themselves.
         */
        public void run() {
            try {
                // An interrupt ends the wait early and the sequence simply goes on.
                sleep(3000);
            } catch (Exception e) {
            }

            // View.post queues the change while the view is detached, so leaving the screen during
            // the waits is safe.
            ll_wrapper.post(new Runnable() {
                public void run() {
                    ll_wrapper.setVisibility(View.VISIBLE);
                }
            });
            animImg.post(new Runnable() {
                @Override
                public void run() {
                    animImg.setVisibility(View.VISIBLE);
                    startLoadAnim();
                }
            });

            try {
                sleep(3000);
            } catch (Exception e) {
            }

            animImg.post(new Runnable() {
                @Override
                public void run() {
                    // Clears the endless rotation before the image is hidden.
                    animImg.setAnimation(null);
                    animImg.setVisibility(View.GONE);
                }
            });

            startBtn.post(new Runnable() {
                @Override
                public void run() {
                    startBtn.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        // The interstitial is requested only after initialisation finishes; an initialisation
        // error is ignored and requests none.
        AdsManager.InitialisationAds(this, getResources().getString(R.string.cross_promotion_ads_links_dropbox), new InitialisationAdsListener() {

            @Override
            public void onInitalisationFinish() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInitialisationError(String message, String details) {
            }
        });

        // getAdvertisingIdInfo blocks and must not run on the main thread. On failure the
        // exception is printed and Global.USER_ID keeps its previous value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Global.USER_ID = AdvertisingIdClient.getAdvertisingIdInfo(SplashActivity.this).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


        new MyThread().start();
    }

    public void startMainAct() {
        // The next screen opens only from onAdsEnd; an ad error is just logged, with its source
        // used as the log tag.
        AdsManager.showAdsEntrance(new InterstitialAdsListener() {
            @Override
            public void onAdsEnd() {
                Intent mainIntent = new Intent(SplashActivity.this, WallpaperActivity.class);
                startActivity(mainIntent);
                finish();
            }

            @Override
            public void onAdsStart() {
            }

            @Override
            public void onAdsError(String error_from, String error_description) {
                Log.d(error_from, error_description);
            }
        }, SplashActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void startLoadAnim() {
        // One full turn per second about the image centre, repeated until run() clears it.
        RotateAnimation theAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        theAnimation.setRepeatCount(Animation.INFINITE);
        theAnimation.setDuration(1000);
        animImg.startAnimation(theAnimation);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed, so this screen cannot be left with the back key.
        return;
    }

}
