// Stands in for MPAndroidChart (no registry here serves it): the x axis and where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /**
     * This starts at BOTTOM here, while the library's XAxis starts at TOP.
     */
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private boolean mAvoidFirstLastClipping;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /** true: the labels at the ends are moved inward so that they are not cut off */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
