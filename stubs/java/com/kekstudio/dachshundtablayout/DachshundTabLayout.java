// Stand-in for DachshundTabLayout: material's TabLayout does all the tab work (tabs,
// setupWithViewPager, the selected-tab indicator); the animated indicator it is handed is not
// drawn.
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class DachshundTabLayout extends TabLayout {

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real layout draws the indicator it is handed.
     */
    public void setAnimatedIndicator(AnimatedIndicatorInterface animatedIndicator) {
    }
}
