/*
 * A RecyclerView that scrolls itself in small steps while its LooperLayoutManager reports
 * overflowing content. startAutoScroll posts a ScrollTask that scrolls 2 px and reposts itself
 * every scrollInterval ms until running, autoRun or overflow turns false; stopAutoScroll clears
 * running and removes the posted task. Touch down pauses the loop, lifting or cancelling resumes
 * it, and detaching stops it.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.SoftReference;

import utils.Log;

public class MarqueeRecyclerView extends RecyclerView {
    private boolean autoRun = true;

    private boolean running;

    private long scrollInterval = 60L;

    private ScrollTask scrollTask;

    static class ScrollTask implements Runnable{
        /**
         * A soft reference lets the posted task reach the view without keeping it strongly
         * reachable.
         */
        private final SoftReference<MarqueeRecyclerView> viewRef;

        public ScrollTask(MarqueeRecyclerView view){
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void run() {
            MarqueeRecyclerView view = viewRef.get();

            if (view!=null && view.running && view.autoRun && view.isOverflowing()){

                // RecyclerView applies each axis only if the layout manager can scroll it, so only
                // the active axis moves 2 px; at the default 60 ms that is about 33 px per second.
                view.scrollBy(2,2);
                view.postDelayed(view.scrollTask,view.scrollInterval);
            }
        }
    }

    public MarqueeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean isOverflowing(){
        // False with any other layout manager, and before the first layout, since exceedRange is
        // set only by onLayoutChildren.
        return getLayoutManager()!=null&&getLayoutManager() instanceof LooperLayoutManager &&((LooperLayoutManager) getLayoutManager()).isExceedRange();
    }

    public boolean hasAdapter(){
        return getAdapter()!=null;
    }

    public void startAutoScroll(){
        // Stopping first removes a pending task, so repeated calls never leave two chains posting.
        if (running) stopAutoScroll();
        Log.INSTANCE.log("==MarqueeRecyclerView==start==>isExceedRange:"+isOverflowing());
        if (autoRun && isOverflowing()){
            if (scrollTask == null) {
                scrollTask = new ScrollTask(this);
            }
            running = true;
            postDelayed(scrollTask,scrollInterval);
        }
    }

    public void stopAutoScroll(){
        running = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (running){
                    stopAutoScroll();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Resumes after any gesture end, whether or not that touch paused the loop.
                if (autoRun){
                    startAutoScroll();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void setInterval(long interval) {
        this.scrollInterval = interval;
    }
}
