package media;

/**
 * Loading state of a long image: shown while it loads, hidden when done or failed.
 */
public interface LoadCallback {

    void onShowLoading();

    void onHideLoading();
}
