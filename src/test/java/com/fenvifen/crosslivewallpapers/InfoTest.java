/*
 * Opens Info and checks that its two text views use different non-default typefaces, that the
 * privacy link holds exactly one URL span and can be tapped, and that Done finishes the activity.
 */
package com.fenvifen.crosslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void showsFontsAndTappableLinkAndDoneCloses() {
        Info activity = Robolectric.setupActivity(Info.class);
        Typeface black = ((TextView) activity.findViewById(R.id.infoTxt)).getTypeface();
        Typeface regular = ((TextView) activity.findViewById(R.id.titleTxt)).getTypeface();
        assertNotSame(Typeface.DEFAULT, black);
        assertNotEquals(black, regular);

        TextView link = activity.findViewById(R.id.privacyLink);
        // Without LinkMovementMethod a URLSpan is drawn but a tap does nothing.
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals(1, spans.length);

        // Done must finish the screen rather than start another one.
        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
    }
}
