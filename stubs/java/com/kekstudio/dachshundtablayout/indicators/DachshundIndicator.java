// Stand-in for DachshundTabLayout's DachshundIndicator: the indicator is the plain one that
// material's TabLayout draws under the selected tab; this only records the tab layout it is for.
package com.kekstudio.dachshundtablayout.indicators;

import com.kekstudio.dachshundtablayout.AnimatedIndicatorInterface;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

public class DachshundIndicator implements AnimatedIndicatorInterface {

    private final DachshundTabLayout dachshundTabLayout;

    public DachshundIndicator(DachshundTabLayout dachshundTabLayout) {
        this.dachshundTabLayout = dachshundTabLayout;
    }

    public DachshundTabLayout getTabLayout() {
        return dachshundTabLayout;
    }
}
