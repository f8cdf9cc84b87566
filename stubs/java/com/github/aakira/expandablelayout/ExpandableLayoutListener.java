// Stand-in for aakira's expandable-layout ExpandableLayoutListener: the callbacks an
// ExpandableLinearLayout reports to when it has opened or closed.
package com.github.aakira.expandablelayout;

/**
 * The library interface also declares onPreOpen, onPreClose and animation callbacks; this stub has
 * only these two.
 */
public interface ExpandableLayoutListener {

    void onOpened();

    void onClosed();
}
