// Small replacement for androidx.percentlayout's PercentRelativeLayout (served only by Google's
// own repository): a RelativeLayout that layouts can inflate; no percent attributes are read.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
