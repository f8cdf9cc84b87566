// Stand-in for aakira's expandable-layout ExpandableLayoutListenerAdapter: every callback does
// nothing, so a caller overrides only the ones it needs.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }
}
