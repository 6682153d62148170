package listeners

import com.luck.picture.lib.entity.LocalMedia

/**
 * Result of a picture pick (media.LocalMediaList of LocalMedia).
 */
interface LocalMediaList : media.LocalMediaList<LocalMedia>
