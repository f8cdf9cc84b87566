// Stand-in for aakira's expandable-layout ExpandableLinearLayout: a LinearLayout that opens and
// shuts at once (VISIBLE / GONE, no animation), telling its listener. It starts shut, unless the
// layout gives it an ael_expanded="true" attribute (only if the app's resources declare that attr).
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded;
    private ExpandableLayoutListener listener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("ael_expanded".equals(attrs.getAttributeName(i))) {
                expanded = attrs.getAttributeBooleanValue(i, false);
            }
        }
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onPreOpen();
        }
        setVisibility(VISIBLE);
        expanded = true;
        if (listener != null) {
            listener.onAnimationEnd();
            listener.onOpened();
        }
    }

    public void collapse() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onPreClose();
        }
        setVisibility(GONE);
        expanded = false;
        if (listener != null) {
            listener.onAnimationEnd();
            listener.onClosed();
        }
    }
}
