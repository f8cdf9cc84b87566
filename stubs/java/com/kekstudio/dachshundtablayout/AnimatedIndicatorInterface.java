// Stand-in for DachshundTabLayout's AnimatedIndicatorInterface: the type of indicator a
// DachshundTabLayout is handed. The app only hands one over; drawing is left to material's
// TabLayout, so no drawing members are needed here.
package com.kekstudio.dachshundtablayout;

public interface AnimatedIndicatorInterface {
}
