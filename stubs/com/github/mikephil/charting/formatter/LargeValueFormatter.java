// Stands in for MPAndroidChart (no registry here serves it): base of the project's
// SelectDisplayValueFormatter, holding the text appended to each label. Its subclass does the
// formatting.
package com.github.mikephil.charting.formatter;

/**
 * This class is abstract here and formats nothing, while the library's LargeValueFormatter formats
 * values itself.
 */
public abstract class LargeValueFormatter implements IAxisValueFormatter {

    /** appended to every label */
    protected String mText;

    public LargeValueFormatter(String appendix) {
        mText = appendix;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
