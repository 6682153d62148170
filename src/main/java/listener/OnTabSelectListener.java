package listener;

/**
 * 标签选中监听
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    /**
     * The already selected tab was tapped again.
     */
    void onTabReselect(int position);
}
