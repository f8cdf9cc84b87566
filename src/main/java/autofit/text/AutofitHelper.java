/*
 * Shrinks a TextView's text so that it fits the view's content width within its line limit. The
 * constructor records the view's current size as the starting size and upper bound, a default
 * minimum of 8sp in pixels, and the line limit. setEnabled(true) attaches a text watcher and a
 * layout listener that both call resizeText, and setEnabled(false) detaches them and restores the
 * original size. resizeText measures the text at the upper bound and, if it overflows, asks
 * findOptimalTextSize to bisect between the minimum and that bound. It then applies the result and
 * notifies resizeListeners if the size changed.
 */
package autofit.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class AutofitHelper {
    //region: Fields and Consts

    public boolean enabled;

    public TextView textView;
    public TextWatcher textWatcher;
    public View.OnLayoutChangeListener layoutChangeListener;

    public int maxLines;

    public float minTextSize;
    public float originalTextSize;
    public float precision;
    public float currentTextSize;

    public TextPaint textPaint;

    public boolean resizing;

    public ArrayList<OnTextSizeChangeListener> resizeListeners;

    //endregion

    //region: Constructor

    public AutofitHelper(TextView textView) {
        textWatcher = new TextChangeWatcher();
        layoutChangeListener = new LayoutChangeListener();

        float defaultMinTextSizeSp = 8.0f;

        DisplayMetrics dm = textView.getContext().getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale; for example 8sp at 3.0 gives 24 px.
        float minSpToPx = defaultMinTextSizeSp * dm.scaledDensity;

        this.textView = textView;
        textPaint = new TextPaint();

        float textSize = textView.getTextSize();
        // originalTextSize is still 0 here, so it takes the view's pixel size unless that size is
        // 0.
        if (originalTextSize != textSize) {
            originalTextSize = textSize;
        }


        TransformationMethod method = textView.getTransformationMethod();
        // A single-line transformation means one line. Otherwise getMaxLines is used, and
        // resizeText ignores limits of 0 or below and Integer.MAX_VALUE.
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else {
            maxLines = textView.getMaxLines();
        }

        minTextSize = minSpToPx;

        // resizeText always searches downward from this value, so text that becomes shorter can
        // grow back to the original size.
        currentTextSize = originalTextSize;
        // Bisection stops once its bounds are within half a pixel.
        precision = 0.5f;
    }

    //endregion

    //region: Public API

    public AutofitHelper setTextSize(int unit, float size) {
        Context context = textView.getContext();
        // Falls back to system metrics when the view has no context.
        Resources r = Resources.getSystem();

        if (context != null) {
            r = context.getResources();
        }

        // Converts to pixels; for example unit SP, size 12 at scaledDensity 2 gives 24 px. The
        // value becomes the lower bound of the search, and a resize runs only when that bound
        // changes.
        float spToPx = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        if (spToPx != minTextSize) {
            minTextSize = spToPx;
            resizeText();
        }
        return this;
    }

    public AutofitHelper setEnabled(boolean enabled) {
        // Listeners are added or removed only when the state actually flips, so repeated calls
        // never register them twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;

            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                resizeText();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                // Restores the size captured in the constructor, in pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    //endregion

    //region: Implementation

    public final void resizeText() {
        // Kept so that listeners are told only about a real change.
        float startSize = textView.getTextSize();

        resizing = true;


        TextView textView = this.textView;
        TextPaint textPaint = this.textPaint;
        float minTextSize = this.minTextSize;
        float maxTextSize = this.currentTextSize;
        int maxLines = this.maxLines;
        float precision = this.precision;

        // With no usable line limit, the size is left alone.
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {

            // The width is 0 or less before the first layout; the layout listener calls again once
            // the view has a width.
            int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (targetWidth > 0) {

                CharSequence text = textView.getText();
                TransformationMethod method = textView.getTransformationMethod();
                if (method != null) {
                    // Measures the text as it is displayed, after the transformation (for example,
                    // single-line) is applied.
                    text = method.getTransformation(text, textView);
                }

                Context context = textView.getContext();
                Resources r = Resources.getSystem();
                DisplayMetrics displayMetrics;


                if (context != null) {
                    r = context.getResources();
                }
                displayMetrics = r.getDisplayMetrics();

                textPaint.set(textView.getPaint());
                textPaint.setTextSize(maxTextSize);

                // One line is checked by its measured width. More lines are checked by building a
                // StaticLayout at the upper bound and counting wrapped lines.
                if ((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > targetWidth)) {
                    maxTextSize = findOptimalTextSize(text, textPaint, targetWidth, maxLines, minTextSize, maxTextSize, precision, displayMetrics);
                } else {
                    // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so this
                    // sets the paint to the upper bound in pixels.
                    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, maxTextSize, displayMetrics));

                    StaticLayout layout = new StaticLayout(text, textPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                    if (layout.getLineCount() > maxLines) {
                        maxTextSize = findOptimalTextSize(text, textPaint, targetWidth, maxLines, minTextSize, maxTextSize, precision, displayMetrics);
                    }
                }

                // The result never goes below the minimum, even if the text then still overflows.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (maxTextSize < minTextSize ? minTextSize : maxTextSize));
            }
        }

        resizing = false;

        float endSize = textView.getTextSize();

        // Listeners get the new size first, then the old one.
        if (endSize != startSize) {
            if (resizeListeners != null) {
                for (OnTextSizeChangeListener listener : resizeListeners) {
                    listener.onTextSizeChanged(endSize, startSize);
                }
            }
        }
    }

    // binary search for the largest text size that fits the width and line limit
    public static float findOptimalTextSize(CharSequence text, TextPaint textPaint, float targetWidth, int maxLines, float minSize, float maxSize, float precision, DisplayMetrics displayMetrics) {
        // Each call tries the midpoint, and the recursion narrows one bound to it. Example: bounds
        // 24..48 try 36; too many lines narrows to 24..36 and tries 30; too few lines narrows to
        // 30..36.
        float currentSize = (minSize + maxSize) / 2;
        CharSequence sourceText = text;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, currentSize, displayMetrics));
        StaticLayout layout;
        float tempWidth = 0.0f;
        int lineCount;
        // For one line no layout is built; the count is taken as 1 and the decision falls to the
        // width check below.
        if (maxLines != 1) {
            layout = new StaticLayout(sourceText, textPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        } else {
            layout = null;
            lineCount = 1;
        }

        // Too many lines search the lower half, or return the lower bound once the bounds are
        // closer than precision.
        if (lineCount > maxLines) {
            if (maxSize - minSize < precision) {
                return minSize;
            }
            return findOptimalTextSize(text, textPaint, targetWidth, maxLines, minSize, currentSize, precision, displayMetrics);

        } else if (lineCount < maxLines) {
            return findOptimalTextSize(text, textPaint, targetWidth, maxLines, currentSize, maxSize, precision, displayMetrics);
        } else {
            // With exactly maxLines lines, the widest line (or the whole single line) is compared
            // with the target width.
            if (maxLines == 1) {
                tempWidth = textPaint.measureText(sourceText, 0, sourceText.length());
            } else {
                for (int line = 0; line < lineCount; line++) {
                    if (layout.getLineWidth(line) > tempWidth) {
                        tempWidth = layout.getLineWidth(line);
                    }
                }
            }

            // Converged: the lower bound is returned as the size to use.
            if (maxSize - minSize < precision) {
                return minSize;
            } else if (tempWidth > targetWidth) {
                return findOptimalTextSize(text, textPaint, targetWidth, maxLines, minSize, currentSize, precision, displayMetrics);
            } else if (tempWidth < targetWidth) {
                return findOptimalTextSize(text, textPaint, targetWidth, maxLines, currentSize, maxSize, precision, displayMetrics);
            } else {
                // An exact width match ends the search at the midpoint.
                return currentSize;
            }

        }
    }

    //endregion

    //region: Events

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(float textSize, float oldTextSize);
    }

    public class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // A change in bounds, such as a new width, reruns the fit.
            resizeText();
        }
    }

    public class TextChangeWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int after) {
            // Every text edit reruns the fit against the new text.
            resizeText();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    //endregion
}
