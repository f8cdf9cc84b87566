// Stand-in for DachshundTabLayout's DachshundIndicator: the indicator is the plain one that
// material's TabLayout draws under the selected tab.
package com.kekstudio.dachshundtablayout.indicators;

import com.kekstudio.dachshundtablayout.AnimatedIndicatorInterface;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;

public class DachshundIndicator implements AnimatedIndicatorInterface {

    /**
     * The layout is ignored; the real indicator keeps it to draw on.
     */
    public DachshundIndicator(DachshundTabLayout dachshundTabLayout) {
    }
}
