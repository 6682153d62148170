/* Stand-in for puymvpjava (private MVP library, not served by any registry): state of a page indicator. */
package com.android.puy.puymvpjava.customs.pageindicatorview.draw.data;

public class IndicatorData {
    private int count = 3;
    private int selectedPosition;
    private long animationDuration = 350;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }
}
