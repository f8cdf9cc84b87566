// Stand-in for aakira's expandable-layout ExpandableLinearLayout: a LinearLayout that opens and
// shuts at once (VISIBLE / GONE, no animation), telling its listener. It starts shut.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded;
    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        setVisibility(expanded ? VISIBLE : GONE);
        if (listener != null) {
            if (expanded) listener.onOpened(); else listener.onClosed();
        }
    }
}
