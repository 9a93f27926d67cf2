// Stands in for MPAndroidChart (no registry here serves it): the legend switch. The stand-in
// charts draw no legend; every caller hides it.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
