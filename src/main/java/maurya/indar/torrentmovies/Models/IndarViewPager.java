package maurya.indar.torrentmovies.Models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the screenshots dialog. Zooming a PhotoView page with two fingers can make the
 * plain ViewPager throw IllegalArgumentException (pointer index out of range); such a touch is
 * dropped instead.
 */
public class IndarViewPager extends ViewPager {

    /**
     * This two-argument constructor is the one used when the pager is inflated from a layout.
     */
    public IndarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The dropped touch counts as not consumed.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child page.
            return false;
        }
    }
}
