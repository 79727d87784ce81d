/*
 * Works SettingsActivity by clicking its row layouts, handling the AlertDialogs they open and
 * reading back "myAppPrefs". open clicks a row, idles the main looper and returns the latest
 * dialog; choose picks a list row and requires the dialog to close; checkedRow reopens a row to
 * read its pre-checked position. A row that opens nothing leaves the latest dialog unchanged,
 * which the slide-show test uses to tell disabled rows from working ones.
 */
package com.fenvifen.crosslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        prefs = activity.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    }

    private AlertDialog open(int layoutId) {
        activity.findViewById(layoutId).performClick();
        // Idling runs the work the click left on the main looper, so the dialog is showing before
        // it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recent dialog shown so far, or null if none has been shown.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void choose(int layoutId, int row) {
        AlertDialog dialog = open(layoutId);
        shadowOf(dialog).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
        // Single-choice rows close as soon as a row is picked.
        assertFalse(dialog.isShowing());
    }

    private int checkedRow(int layoutId) {
        AlertDialog dialog = open(layoutId);
        // Reopening shows which row the saved value pre-checks.
        int row = dialog.getListView().getCheckedItemPosition();
        dialog.dismiss();
        return row;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachParticleRowSavesItsChoiceAndPreChecksIt() {
        // Pairs of row layout and list position to pick.
        int[][] rows = {{R.id.sizeLayout, 2}, {R.id.spriteLayout, 7}, {R.id.speedLayout, 4},
                {R.id.styleLayout, 5}, {R.id.lifeLayout, 2}, {R.id.densityLayout, 0}};
        for (int[] row : rows) choose(row[0], row[1]);

        assertEquals("2", prefs.getString("particleSize", null));
        assertEquals("7", prefs.getString("particleSprite", null));
        assertEquals("4", prefs.getString("particleSpeed", null));
        assertEquals("5", prefs.getString("heartStyle", null));
        // Size, sprite, speed and style save the picked position itself, while life and density
        // save values from their lists: life row 2 saves "120" and density row 0 saves "-5".
        assertEquals("120", prefs.getString("heartLife", null));
        assertEquals("-5", prefs.getString("nrHearts", null));
        for (int[] row : rows) assertEquals(row[1], checkedRow(row[0]));
    }

    @Test
    public void wallpaperRowSavesUnlockedRowsOnlyAndDimsLockedOnes() {
        choose(R.id.wallpaperLayout, 2);
        assertEquals("2", prefs.getString(activity.getString(R.string.key_lp_wall), null));

        AlertDialog dialog = open(R.id.wallpaperLayout);
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        ListAdapter adapter = dialog.getListView().getAdapter();
        // With nothing unlocked, row 4 is the last open wallpaper at full alpha 255 and row 5 is
        // dimmed to 20.
        ImageView open = adapter.getView(AppConstant.UNLOCKED_START - 1, null, dialog.getListView()).findViewById(R.id.photo);
        ImageView locked = adapter.getView(AppConstant.UNLOCKED_START, null, dialog.getListView()).findViewById(R.id.photo);
        assertEquals(255, open.getImageAlpha());
        assertEquals(20, locked.getImageAlpha());

        // A locked row leaves the dialog open and the saved wallpaper unchanged.
        shadowOf(dialog).clickOnItem(AppConstant.UNLOCKED_START);
        assertTrue(dialog.isShowing());
        assertEquals("2", prefs.getString(activity.getString(R.string.key_lp_wall), null));
    }

    @Test
    public void slideShowToggleSwitchesBetweenIntervalAndWallpaperRows() {
        String slideKey = activity.getString(R.string.key_cb_slidewallpaper);
        // Slide show starts off, so the interval row opens no dialog at all.
        assertNull(open(R.id.intervalLayout));
        AlertDialog wallpaperDialog = open(R.id.wallpaperLayout);
        wallpaperDialog.dismiss();

        activity.findViewById(R.id.slideLayout).performClick();
        assertEquals("Slide Show \n On", text(R.id.slideTxt));
        assertTrue(prefs.getBoolean(slideKey, false));
        // With the slide show on, the wallpaper row opens nothing new, so the latest dialog is
        // still the dismissed one.
        assertSame(wallpaperDialog, open(R.id.wallpaperLayout));

        choose(R.id.intervalLayout, 1);
        String[] values = activity.getResources().getStringArray(R.array.timeValue);
        // Saves the timeValue entry for the picked row, not the row number.
        assertEquals(values[1], prefs.getString(activity.getString(R.string.key_lp_timing), null));
        assertEquals(1, checkedRow(R.id.intervalLayout));

        activity.findViewById(R.id.slideLayout).performClick();
        assertEquals("Slide Show \n Off", text(R.id.slideTxt));
        assertFalse(prefs.getBoolean(slideKey, true));
        AlertDialog last = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Off again: the interval row opens nothing, while the wallpaper row opens a new dialog.
        assertSame(last, open(R.id.intervalLayout));
        assertNotSame(last, open(R.id.wallpaperLayout));
    }

    @Test
    public void touchToggleFlipsLabelAndValue() {
        // Touch starts on, so the first click turns it off.
        activity.findViewById(R.id.touchLayout).performClick();
        assertEquals("Touch \n Off", text(R.id.touchTxt));
        assertFalse(prefs.getBoolean("touch", true));
        activity.findViewById(R.id.touchLayout).performClick();
        assertEquals("Touch \n On", text(R.id.touchTxt));
        assertTrue(prefs.getBoolean("touch", false));
    }

    @Test
    public void titleSavesItsTextEvenWhenEmpty() {
        // The input is prefilled with the saved title, the default at first; an empty title is
        // saved as empty rather than replaced by the default.
        for (String title : new String[] {"Hello", ""}) {
            AlertDialog dialog = open(R.id.titleLayout);
            EditText input = (EditText) shadowOf(dialog).getView();
            assertEquals(prefs.getString("title", AppConstant.TITLE_DEFAULT), input.getText().toString());
            input.setText(title);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(title, prefs.getString("title", null));
        }
    }

    @Test
    public void doneAndBackCloseTheScreen() {
        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());

        SettingsActivity other = Robolectric.setupActivity(SettingsActivity.class);
        // Back finishes the screen just as Done does.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
