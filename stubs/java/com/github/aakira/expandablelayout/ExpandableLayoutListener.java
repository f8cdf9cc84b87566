// Stand-in for aakira's expandable-layout ExpandableLayoutListener: the callbacks an
// ExpandableLinearLayout reports to when it opens or closes.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
