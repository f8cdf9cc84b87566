/*
 * Holds the styleable attribute array for autofit text and each attribute's index within it, for
 * reading a TypedArray.
 */
package autofit.text;

import maurya.indar.torrentmovies.R;

public final class AutofitAttrs {

    public static final int[] AutofitTextView = new int[]{R.attr.minTextSize, R.attr.precision, R.attr.sizeToFit};

    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
}
