/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the legend's on/off setting (this stand-in draws no legend). */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
