// Stand-in for DachshundTabLayout: material's TabLayout does all the tab work (tabs,
// setupWithViewPager, the selected-tab indicator); this only keeps the animated indicator it is
// handed.
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class DachshundTabLayout extends TabLayout {

    private AnimatedIndicatorInterface animatedIndicator;

    public DachshundTabLayout(Context context) {
        super(context);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimatedIndicator(AnimatedIndicatorInterface animatedIndicator) {
        this.animatedIndicator = animatedIndicator;
    }

    public AnimatedIndicatorInterface getAnimatedIndicator() {
        return animatedIndicator;
    }
}
