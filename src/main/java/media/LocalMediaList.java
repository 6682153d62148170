package media;

import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Result of a media pick: the chosen items, or onCancel.
 */
public interface LocalMediaList<T> extends OnResultCallbackListener<T> {
}
