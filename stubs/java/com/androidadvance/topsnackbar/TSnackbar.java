// Stand-in for TSnackbar (topsnackbar): a snackbar shown at the top of its parent. Material's
// Snackbar does the work; this moves it to the top, fades it in and out instead of sliding, and
// gives its message text view the app's R.id.snackbar_text so the app can find it.
package com.androidadvance.topsnackbar;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class TSnackbar {

    public static final int LENGTH_SHORT = Snackbar.LENGTH_SHORT;

    private final Snackbar snackbar;
    private final TextView messageView;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        messageView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getMessageView();
        messageView.setId(maurya.indar.torrentmovies.R.id.snackbar_text);
        ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        snackbarView.setLayoutParams(params);
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    /** Puts the drawable left of the message, sizeDp wide and high. */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(messageView.getContext(), drawableRes);
        if (drawable != null) {
            float density = messageView.getResources().getDisplayMetrics().density;
            int size = Math.round(sizeDp * density);
            drawable.setBounds(0, 0, size, size);
        }
        messageView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    /** Space in pixels between the icon and the message. */
    public TSnackbar setIconPadding(int padding) {
        messageView.setCompoundDrawablePadding(padding);
        return this;
    }

    /** The snackbar is never laid out wider than maxWidth pixels. */
    public TSnackbar setMaxWidth(final int maxWidth) {
        snackbar.getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left > maxWidth) {
                    v.getLayoutParams().width = maxWidth;
                    v.requestLayout();
                }
            }
        });
        return this;
    }

    public View getView() {
        return snackbar.getView();
    }

    public void show() {
        snackbar.show();
    }
}
