/*
 * Runs the wallpaper settings screen. Each row on the layout either opens a single-choice dialog
 * or flips a toggle, and the choice is committed at once into the private "myAppPrefs" store. Most
 * list choices are stored as their row index in string form, while life and density store mapped
 * numbers. onCreate loads the font, starts the banner and an interstitial preload, looks up the
 * row views, paints the initial on/off texts and colours from the stored values, then attaches one
 * click listener per row. The slide-show flag ties two rows together: while it is on, only the
 * interval row reacts and the wallpaper row is dimmed, and while it is off the reverse holds.
 * Leaving through Done or Back runs the same ad-then-finish sequence, guarded by isNeedToShowAds.
 */
package com.fenvifen.crosslivewallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.ledensoft.ads.InterstitialAdsListener;
import com.ledensoft.ads.manager.AdsManager;

import java.util.ArrayList;

public class SettingsActivity extends Activity {

    /**
     * Font loaded in onCreate and applied to the screen title and to the labels in applyFont; it
     * must be assigned before applyFont runs.
     */
    Typeface tf;
    private SharedPreferences shareprefs;
    /**
     * Private store named "myAppPrefs"; every preference read or write made by the handlers in
     * this class goes through this store.
     */
    private SharedPreferences myPrefs;

    /**
     * Row labels: slideTxt and touchTxt show the current on/off state as text, while intervalTxt
     * and wallpaperTxt show through their colour whether their row currently reacts to taps.
     */
    TextView title, wallpaperTxt, intervalTxt, sizeTxt, spriteTxt, speedTxt, styleTxt, lifeTxt, densityTxt, densitySubtxt, touchTxt, titleTxt,slideTxt,doneTxt;
    /**
     * Clickable row containers; onCreate attaches one click listener to each row it looks up.
     */
    LinearLayout intervalLayout,wallpaperLayout, sizeLayout, spriteLayout, speedLayout, styleLayout, lifeLayout, densityLayout, touchLayout, titleLayout,slideLayout;
    LinearLayout intervalBtn, wallpaperBtn, sizeBtn, spriteBtn, speedBtn, styleBtn, lifeBtn, densityBtn, touchBtn, titleBtn, slideBtn;
    ImageView done;

    AdRequest adRequest1;
    // Adview
    private AdView mAdView;
    /**
     * Guards the leave sequence in Done and onBackPressed. True lets the next press schedule a
     * delayed finish. Scheduling it sets the flag to false, and the ad listener's onAdsEnd sets it
     * back to true.
     */
    boolean isNeedToShowAds = true;
    boolean isNeedToShowExitDialog = true;


    /**
     * Builds the screen in one pass. All findViewById lookups must come before applyFont and
     * before the listeners, because both use the view fields directly and a missing lookup would
     * end in a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Requests an interstitial load up front, so one can be available by the time the user
        // leaves through Done or Back.
        IronSource.loadInterstitial();
        
            // createFromAsset fails with an exception if the font file is not in the assets
            // folder, so the file name must match exactly.
            tf = Typeface.createFromAsset(getAssets(), "lithosproregular.otf");

        //Setup Admob
        mAdView = findViewById(R.id.adView);

        // Plain request with no extras. The listener below is attached before loadAd so that the
        // first load result reaches it.
        AdRequest adRequest1 = new AdRequest.Builder().build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only once an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // INVISIBLE rather than GONE, so the banner's space in the layout stays reserved
                // when loading fails.
                mAdView.setVisibility(View.INVISIBLE);
            }
        });

        mAdView.loadAd(adRequest1);

        shareprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Each key used below must be identical in the read that picks the checked row and in the
        // write made by the same dialog; some keys come from string resources and others are
        // literals.
        myPrefs = getApplicationContext().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);

        // Read once here only to paint the initial state; each click handler reads the flag again
        // so it follows toggles made after the screen opened.
        final Boolean slideShowOn = myPrefs.getBoolean(getString(R.string.key_cb_slidewallpaper), AppConstant.SLIDESHOW_DEFAULT);

        title = findViewById(R.id.title);
        title.setTypeface(tf);

        intervalTxt = findViewById(R.id.intervalTxt);

        final String slideShowInterval = myPrefs.getString(getString(R.string.key_lp_timing), AppConstant.SLIDESHOW_INTERVAL_DEFAULT);

        // Parallel arrays: timeNameArray[i] is the label shown in the dialog and timeValueArray[i]
        // is the value stored, so both resources need the same length and order.
        final String[] timeNameArray = getResources().getStringArray(R.array.timeName);
        final String[] timeValueArray = getResources().getStringArray(R.array.timeValue);

        // Slide show off: the interval row is dimmed, matching its click handler, which ignores
        // taps in this state.
        if (!slideShowOn){
            intervalTxt.setTextColor(getResources().getColor(R.color.disabledTxt));
        }

        intervalLayout = findViewById(R.id.intervalLayout);

        wallpaperLayout = findViewById(R.id.wallpaperLayout);
        wallpaperTxt = findViewById(R.id.wallpaperTxt);
        // Slide show on: the wallpaper row is dimmed, matching its click handler, which ignores
        // taps while the slide show is enabled.
        if(slideShowOn)
            wallpaperTxt.setTextColor(getResources().getColor(R.color.disabledTxt));

        sizeTxt = findViewById(R.id.sizeTxt);
        sizeLayout = findViewById(R.id.sizeLayout);

        spriteTxt = findViewById(R.id.spriteTxt);
        spriteLayout = findViewById(R.id.spriteLayout);

        speedTxt = findViewById(R.id.speedTxt);
        speedLayout = findViewById(R.id.speedLayout);

        styleTxt = findViewById(R.id.styleTxt);
        styleLayout = findViewById(R.id.styleLayout);

        lifeTxt = findViewById(R.id.lifeTxt);
        lifeLayout = findViewById(R.id.lifeLayout);

        densityTxt = findViewById(R.id.densityTxt);
        densityLayout = findViewById(R.id.densityLayout);

        // The touch flag uses the literal key "touch", unlike the slide-show and interval keys,
        // which come from string resources; the touch toggle below reads and writes the same
        // literal.
        boolean touchOn = myPrefs.getBoolean("touch", AppConstant.TOUCH_DEFAULT);

        touchLayout = findViewById(R.id.touchLayout);
        touchTxt = findViewById(R.id.touchTxt);
        if (touchOn){
            // The \n splits the label across two lines inside the row; the touch toggle handler
            // writes these same two strings.
            touchTxt.setText("Touch \n On");
        }
        else {
            touchTxt.setText("Touch \n Off");
        }

        titleTxt = findViewById(R.id.titleTxt);
        titleLayout = findViewById(R.id.titleLayout);

        slideLayout = findViewById(R.id.slideLayout);
        slideTxt = findViewById(R.id.slideTxt);

        if (slideShowOn){
            slideTxt.setText("Slide Show \n On");
        }
        else{
            slideTxt.setText("Slide Show \n Off");
        }
        
        done = findViewById(R.id.done);

        // Must run after every findViewById above, since it sets the typeface on those fields
        // directly.
        applyFont();

        intervalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again instead of using the onCreate copy, because slideLayout may have
                // flipped the flag since the screen opened.
                final Boolean slideShowOn = myPrefs.getBoolean(getString(R.string.key_cb_slidewallpaper), AppConstant.SLIDESHOW_DEFAULT);

                if (slideShowOn) {

                    String slideShowInterval = myPrefs.getString(getString(R.string.key_lp_timing), AppConstant.SLIDESHOW_INTERVAL_DEFAULT);
                    // Linear search for the stored interval. If several entries match, the last
                    // one wins. If none matches, valuePos stays 0 and the first row is shown
                    // checked.
                    int valuePos = 0;
                    for (int i = 0; i < timeValueArray.length; i++) {
                        if (slideShowInterval.equals(timeValueArray[i])) {
                            valuePos = i;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle("Slide Show Interval");

                    // Tapping a row commits the matching value and closes the dialog at once;
                    // there is no OK button, and Cancel closes it without writing anything.
                    builder.setSingleChoiceItems(timeNameArray, valuePos, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor prefsEditor = myPrefs.edit();

                            // which indexes timeValueArray, so the stored string is the value
                            // entry, not the display name; for example, tapping row 2 stores
                            // timeValueArray[2].
                            prefsEditor.putString(getString(R.string.key_lp_timing), timeValueArray[which]);

                            // commit writes synchronously and returns only after the store is
                            // updated, so the new interval is saved before the dialog closes.
                            prefsEditor.commit();

                            dialog.dismiss();

                        }

                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });


                    builder.create().show();

                } else {
                    // DO NOTHING ON CLICK //
                }
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Read at click time so the handler follows the current slide-show state, not the
                // one at onCreate.
                Boolean slideShowOn = myPrefs.getBoolean(getString(R.string.key_cb_slidewallpaper), AppConstant.SLIDESHOW_DEFAULT);

                if (!slideShowOn){
                    // Ten labels and ten drawables are paired by index into ListData rows, and the
                    // tapped row index is what gets stored, so the order of these two arrays
                    // defines the saved wallpaper number.
                    String[] tmpwallpaperName = new String[] { "Wallpaper 1", "Wallpaper 2", "Wallpaper 3", "Wallpaper 4", "Wallpaper 5", "Wallpaper 6",
                            "Wallpaper 7", "Wallpaper 8", "Wallpaper 9", "Wallpaper 10"};

                    int[] tmpIcons = new int[] { R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4,R.drawable.w_5, R.drawable.w_6,
                            R.drawable.w_7, R.drawable.w_8, R.drawable.w_9, R.drawable.w_10};

                    ArrayList<ListData> mylist = new ArrayList<ListData>();
                    mylist.clear();
                    for (int i = 0; i < tmpIcons.length; i++) {

                    ListData pd = new ListData();
                    pd.fname = tmpwallpaperName[i];
                    pd.photo = tmpIcons[i];

                    mylist.add(pd);
                    }

                    // Unlocked count, stored as a string with default "0"; parseInt throws
                    // NumberFormatException if the stored text is not a plain decimal integer.
                    String unlockedval = myPrefs.getString(getResources().getString(R.string.key_lp_unlocked), "0");

                    int unlocked = Integer.parseInt(unlockedval);

                    // Declared final so that the row click listener below can call setposition on
                    // it.
                    final MyAdp myadapter = new MyAdp(mylist, SettingsActivity.this, 0);

                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle("Select Wallpaper");

                    // The stored wallpaper index becomes the pre-checked row; it has to be a
                    // decimal integer string, otherwise parseInt throws before the dialog is
                    // built.
                    int currentWallpaperInt = Integer.parseInt(myPrefs.getString(getString(R.string.key_lp_wall), AppConstant.WALLPAPER_DEFAULT));

                    Log.d("Mire", "currentWallpaperInt " + currentWallpaperInt);

                    // Only rows with an index below unlocked + AppConstant.UNLOCKED_START are
                    // acted on. Any other tap skips the whole block, so nothing is saved and the
                    // dialog stays open. For example, if that sum is 5, rows 0 to 4 save and
                    // close, while rows 5 to 9 do nothing.
                    builder.setSingleChoiceItems(myadapter, currentWallpaperInt, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // only wallpapers below the unlocked count can be selected
                            if (which < unlocked + AppConstant.UNLOCKED_START) {

                                // Have the right image selected
                                ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                                // Passes the chosen row to the adapter through setposition, next
                                // to the list view's own checked state set just above.
                                myadapter.setposition(which);

                                SharedPreferences.Editor prefsEditor = myPrefs.edit();

                                // The index is stored as a decimal string, the same form the
                                // parseInt above reads back when the dialog opens again.
                                prefsEditor.putString(getString(R.string.key_lp_wall), Integer.toString(which));

                                prefsEditor.commit();

                                // Close dialog
                                dialog.dismiss();

                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });


                    builder.create().show();
                } else {
                    // DO NOTHING ON CLICK //
                }
            }
        });

        // Flips the stored slide-show flag, then repaints the three dependent labels so their
        // colours match which of the interval and wallpaper rows will now react.
        slideLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Boolean slideShowOn = myPrefs.getBoolean(getString(R.string.key_cb_slidewallpaper), AppConstant.SLIDESHOW_DEFAULT);
                slideShowOn = !slideShowOn;

                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.putBoolean(getString(R.string.key_cb_slidewallpaper), slideShowOn);
                // Written before the labels change, so the next tap on the interval or wallpaper
                // row reads the new state.
                prefsEditor.commit();

                if (slideShowOn){
                    slideTxt.setText("Slide Show \n On");
                    intervalTxt.setTextColor(getResources().getColor(R.color.activeTxt));
                    wallpaperTxt.setTextColor(getResources().getColor(R.color.disabledTxt));
                }
                else{
                    slideTxt.setText("Slide Show \n Off");
                    intervalTxt.setTextColor(getResources().getColor(R.color.disabledTxt));
                    wallpaperTxt.setTextColor(getResources().getColor(R.color.activeTxt));
                }
            }
        } );

        sizeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The option order is the stored index: "0" Parallax, "1" Small, "2" Medium, "3"
                // Big.
                CharSequence size[] = new CharSequence[] {"Parallax", "Small", "Medium", "Big"};

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Particles Size");

                String currentCheckedVal = myPrefs.getString("particleSize", AppConstant.SIZE_DEFAULT);

                // The stored index becomes the checked row; Integer.valueOf throws
                // NumberFormatException on non-numeric text.
                int currentCheckedInt = Integer.valueOf(currentCheckedVal).intValue();

                builder.setSingleChoiceItems(size, currentCheckedInt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();

                        // Each case writes the tapped index as a string under "particleSize". An
                        // index with no case writes nothing, but the dialog still closes, so a new
                        // option needs a matching case here.
                        switch (which) {
                            case 0:
                                prefsEditor.putString("particleSize", "0");
                                prefsEditor.commit(); break;
                            case 1:
                                prefsEditor.putString("particleSize", "1");
                                prefsEditor.commit(); break;
                            case 2:
                                prefsEditor.putString("particleSize", "2");
                                prefsEditor.commit(); break;
                            case 3:
                                prefsEditor.putString("particleSize", "3");
                                prefsEditor.commit(); break;

                        }
                        // Close dialog
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

              }
            });

                builder.create().show();

            }

        });

        spriteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Names come from a string resource while icons are listed in code; the resource
                // array needs at least as many entries as tmpIcons (21), or the loop throws
                // ArrayIndexOutOfBoundsException.
                String[] tmpspriteName = getResources().getStringArray(R.array.spriteName);

                ArrayList<ListData> mylist = new ArrayList<ListData>();

                // Row 0 is moving_object_mixed and rows 1 to 20 follow the numbered drawables, so
                // a stored "0" selects the mixed entry and "7" selects moving_object_7.
                int[] tmpIcons = new int[] { R.drawable.moving_object_mixed, R.drawable.moving_object_1, R.drawable.moving_object_2, R.drawable.moving_object_3, R.drawable.moving_object_4, R.drawable.moving_object_5, R.drawable.moving_object_6, R.drawable.moving_object_7, R.drawable.moving_object_8, R.drawable.moving_object_9, R.drawable.moving_object_10, R.drawable.moving_object_11 ,R.drawable.moving_object_12,R.drawable.moving_object_13,R.drawable.moving_object_14, R.drawable.moving_object_15,R.drawable.moving_object_16,R.drawable.moving_object_17,R.drawable.moving_object_18,R.drawable.moving_object_19, R.drawable.moving_object_20};

                mylist.clear();
                for (int i = 0; i < tmpIcons.length; i++) {

                ListData pd = new ListData();
                pd.fname = tmpspriteName[i];
                pd.photo = tmpIcons[i];

                mylist.add(pd);
                }


                // Declared final so the row listener below can call setposition on it when a
                // sprite is picked.
                final MyAdp myadapter = new MyAdp(mylist, SettingsActivity.this, 1);

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Particles Sprite");

                String currentCheckedVal = myPrefs.getString("particleSprite", AppConstant.SPRITE_DEFAULT);
                // Converts the stored "particleSprite" string to the row index that is shown
                // checked; non-numeric text throws here.
                int currentCheckedInt = Integer.valueOf(currentCheckedVal).intValue();


                builder.setSingleChoiceItems(myadapter, currentCheckedInt, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Have the right image selected
                        ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                        myadapter.setposition(which);

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();

                        // Stores the row index directly with Integer.toString, so any row of the
                        // list can be saved without a per-row case.
                        prefsEditor.putString("particleSprite", Integer.toString(which));
                        prefsEditor.commit();

                        // Close dialog
                        dialog.dismiss();

                    }

                        });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

              }
            });

                builder.create().show();

            }

        });

                        speedLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        // Six speed levels; the stored index "0" to "5" follows this order, so "0"
                        // is Minimum and "5" is Maximum.
                        CharSequence speed[] = new CharSequence[] {"Minimum", "Low", "Medium", "High", "Very High", "Maximum"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                        builder.setTitle("Particles Speed");

                        String currentCheckedVal = myPrefs.getString("particleSpeed", AppConstant.SPEED_DEFAULT);

                        int currentCheckedInt = Integer.valueOf(currentCheckedVal).intValue();

                        builder.setSingleChoiceItems(speed, currentCheckedInt, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();

                        // Same pattern as the size dialog: the case list has to cover every entry
                        // of speed, or a tapped row closes the dialog without saving.
                        switch (which) {

                        case 0:
                        prefsEditor.putString("particleSpeed", "0");
                        prefsEditor.commit(); break;
                        case 1:
                        prefsEditor.putString("particleSpeed", "1");
                        prefsEditor.commit(); break;
                        case 2:
                        prefsEditor.putString("particleSpeed", "2");
                        prefsEditor.commit(); break;
                        case 3:
                        prefsEditor.putString("particleSpeed", "3");
                        prefsEditor.commit(); break;
                        case 4:
                        prefsEditor.putString("particleSpeed", "4");
                        prefsEditor.commit(); break;
                        case 5:
                        prefsEditor.putString("particleSpeed", "5");
                        prefsEditor.commit(); break;
                        }

                        // Close dialog
                        dialog.dismiss();

                        }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

              }
            });

                        builder.create().show();

                        }

                        });

                        styleLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        // Nine directions with "0" meaning Random; they are stored under the key
                        // "heartStyle", and any change to this order changes the meaning of values
                        // already saved.
                        CharSequence direction[] = new CharSequence[] {"Random", "Right", "Left", "Up", "Down", "Top Right", "Top Left", "Down Right", "Down Left"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                        builder.setTitle("Particles Direction");

                        String currentCheckedVal = myPrefs.getString("heartStyle", AppConstant.DIRECTION_DEFAULT);

                        int currentCheckedInt = Integer.valueOf(currentCheckedVal).intValue();

                        builder.setSingleChoiceItems(direction, currentCheckedInt, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();

                        // Writes the tapped index 0 to 8 as a string; the nine cases match the
                        // nine entries of direction one to one.
                        switch (which) {
                        case 0:
                        prefsEditor.putString("heartStyle", "0");
                        prefsEditor.commit(); break;
                        case 1:
                        prefsEditor.putString("heartStyle", "1");
                        prefsEditor.commit(); break;
                        case 2:
                        prefsEditor.putString("heartStyle", "2");
                        prefsEditor.commit(); break;
                        case 3:
                        prefsEditor.putString("heartStyle", "3");
                        prefsEditor.commit(); break;
                        case 4:
                        prefsEditor.putString("heartStyle", "4");
                        prefsEditor.commit(); break;
                        case 5:
                        prefsEditor.putString("heartStyle", "5");
                        prefsEditor.commit(); break;
                        case 6:
                        prefsEditor.putString("heartStyle", "6");
                        prefsEditor.commit(); break;
                        case 7:
                        prefsEditor.putString("heartStyle", "7");
                        prefsEditor.commit(); break;
                        case 8:
                        prefsEditor.putString("heartStyle", "8");
                        prefsEditor.commit(); break;


                        }

                        // Close dialog
                        dialog.dismiss();

                        }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

              }
            });

                        builder.create().show();

                        }

                        });

                        lifeLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        // The labels are the stored values themselves, in steps of 40.
                        CharSequence life[] = new CharSequence[] {"40", "80", "120", "160"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                        builder.setTitle("Particles life duration");

                        String currentCheckedVal = myPrefs.getString("heartLife", AppConstant.LIFE_DEFAULT);

                        // Maps the stored duration to a row: "120" gives 120 / 40 - 1 = 2, the
                        // third row. The mapping assumes the stored value is one of 40, 80, 120 or
                        // 160.
                        int currentCheckedInt = (Integer.valueOf(currentCheckedVal).intValue()/40) - 1;

                        builder.setSingleChoiceItems(life, currentCheckedInt, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();

                        switch (which) {
                        case 0:
                        prefsEditor.putString("heartLife", "40");
                        prefsEditor.commit(); break;
                        case 1:
                        prefsEditor.putString("heartLife", "80");
                        prefsEditor.commit(); break;
                        case 2:
                        prefsEditor.putString("heartLife", "120");
                        prefsEditor.commit(); break;
                        case 3:
                        prefsEditor.putString("heartLife", "160");
                        prefsEditor.commit(); break;
                        }

                        // Close dialog
                        dialog.dismiss();

                        }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

              }
            });

                        builder.create().show();

                        }

                        });

                        densityLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Five levels shown in order; the stored values are not these row indices
                        // but the numbers handled by the two switches below.
                        CharSequence density[] = new CharSequence[] {"Minimum", "Low", "Medium", "High", "Maximum"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                        builder.setTitle("Particles Density");


                        String currentCheckedVal = myPrefs.getString("nrHearts", AppConstant.DENSITY_DEFAULT);

                        int currentCheckedInt = Integer.valueOf(currentCheckedVal).intValue();

                        // Stored density values are -5, -2, -1, 1 and 2. This switch turns them
                        // into rows 0 to 4; for example, "-1" becomes row 2, Medium. Values
                        // outside these five are left unchanged.
                        switch (currentCheckedInt) {
                        case -5:
                        currentCheckedInt = 0;
                        break;
                        case -2:
                        currentCheckedInt = 1;
                        break;
                        case -1:
                        currentCheckedInt = 2;
                        break;
                        case 1:
                        currentCheckedInt = 3;
                        break;
                        case 2:
                        currentCheckedInt = 4;
                        break;
                        }

                        builder.setSingleChoiceItems(density, currentCheckedInt, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();

                        // Reverse of the mapping above, from row back to stored number; both
                        // switches must be changed together or the checked row will not match what
                        // was saved.
                        switch (which) {
                        case 0:
                        prefsEditor.putString("nrHearts", "-5");
                        prefsEditor.commit(); break;
                        case 1:
                        prefsEditor.putString("nrHearts", "-2");
                        prefsEditor.commit(); break;
                        case 2:
                        prefsEditor.putString("nrHearts", "-1");
                        prefsEditor.commit(); break;
                        case 3:
                        prefsEditor.putString("nrHearts", "1");
                        prefsEditor.commit(); break;
                        case 4:
                        prefsEditor.putString("nrHearts", "2");
                        prefsEditor.commit(); break;
                        }

                        // Close dialog
                        dialog.dismiss();

                        }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

              }
            });

                        builder.create().show();

                        }

                        });


                        touchLayout.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                        // Reads and writes the same literal key "touch" used in onCreate, then
                        // repaints touchTxt with the same two-line strings.
                        Boolean touchOn = myPrefs.getBoolean("touch", AppConstant.TOUCH_DEFAULT);
                        touchOn = !touchOn;

                        SharedPreferences.Editor prefsEditor = myPrefs.edit();
                        prefsEditor.putBoolean("touch", touchOn);
                        prefsEditor.commit();

                        if (touchOn){
                        touchTxt.setText("Touch \n On");
                        }
                        else{
                        touchTxt.setText("Touch \n Off");
                        }
                        }
                        } );

                        titleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Text dialog for the "title" setting; a new EditText is built on each
                        // click and pre-filled with the stored title or AppConstant.TITLE_DEFAULT.
                        AlertDialog.Builder alert = new AlertDialog.Builder(SettingsActivity.this);
                        alert.setTitle("Title");
                        final EditText input = new EditText(SettingsActivity.this);
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                        input.setText(myPrefs.getString("title", AppConstant.TITLE_DEFAULT));
                        alert.setView(input);



                        // Focus and the soft keyboard are requested before alert.show();
                        // SHOW_IMPLICIT is only a request that the input method may decline.
                        input.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);


                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        SharedPreferences.Editor prefsEditor = myPrefs.edit();
                        // Whatever the field holds is stored, including an empty string; there is
                        // no length or content check.
                        prefsEditor.putString("title", input.getText().toString());
                        prefsEditor.commit();

                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the focused view's window token, passing null
                        // when nothing has focus.
                        imm.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel closes the dialog without writing, so the stored title keeps its
                        // previous value.
                        dialog.cancel();
                        }
                        });
                        alert.show();
                        }
                        });

                        done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the exit to AdsManager with a listener. onAdsEnd re-arms
                            // isNeedToShowAds and finishes the activity, onAdsStart does nothing,
                            // and onAdsError only logs the tag and message.
                            AdsManager.showAdsLeavingSetAs(new InterstitialAdsListener() {
                                @Override
                                public void onAdsEnd() {
                                    isNeedToShowAds = true;
                                    SettingsActivity.this.finish();
                                }
                                @Override
                                public void onAdsStart() {
                                }
                                @Override
                                public void onAdsError(String tag, String message) {
                                    Log.d(tag,message);
                                }
                            },SettingsActivity.this);
                            // Whatever the ad result, the first press schedules finish after 500
                            // ms and clears the flag, so further presses before onAdsEnd do not
                            // post another finish; the activity ends at whichever finish call runs
                            // first.
                            if (isNeedToShowAds) {
                                isNeedToShowAds = false;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SettingsActivity.this.finish();
                                    }
                                }, 500);
                            }

                        }
                        });

                        }

    /**
     * Sets the shared font on the eleven row labels; the screen title gets it separately in
     * onCreate, and every field used here must already be assigned.
     */
    private void applyFont() {
        speedTxt.setTypeface(tf);
        styleTxt.setTypeface(tf);
        lifeTxt.setTypeface(tf);
        densityTxt.setTypeface(tf);
        titleTxt.setTypeface(tf);
        spriteTxt.setTypeface(tf);
        sizeTxt.setTypeface(tf);
        wallpaperTxt.setTypeface(tf);
        intervalTxt.setTypeface(tf);
        slideTxt.setTypeface(tf);
        touchTxt.setTypeface(tf);
    }

    /**
     * Releases the banner view before the activity is torn down, calling destroy ahead of
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * Replaces the default Back behaviour with the same ad-then-finish sequence as the Done
     * button; super.onBackPressed is not called, so the activity closes only through the
     * listener's finish or the delayed runnable.
     */
    @Override
    public void onBackPressed() {
        AdsManager.showAdsLeavingSetAs(new InterstitialAdsListener() {
            @Override
            public void onAdsEnd() {
                isNeedToShowAds = true;
                SettingsActivity.this.finish();
            }

            @Override
            public void onAdsStart() {

            }

            @Override
            public void onAdsError(String tag, String message) {
                Log.d(tag,message);
            }
        },this);
        if (isNeedToShowAds) {
            isNeedToShowAds = false;
            // Fallback finish 500 ms after the press. Because isNeedToShowAds is cleared first,
            // repeated Back presses before onAdsEnd post no extra runnables.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SettingsActivity.this.finish();
                }
            }, 500);
        }
    }
}
