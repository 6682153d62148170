/* Stand-in for the TapAd SDK (ads host, cannot run here): stores downloaded ad videos in a cache
 * directory (its package was shortened to "storage" in the copy). */
package storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoStorage {
    /** The cached file's path, or "" when it is not cached. */
    public static String getCachedPath(File dir, String fileName) {
        if (dir == null) {
            return "";
        }
        File file = new File(dir, fileName);
        return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    public static String saveBytes(byte[] bytes, File dir, String fileName) throws IOException {
        if (dir == null) {
            throw new IOException("no cache directory");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(dir, fileName + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        File file = new File(dir, fileName);
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot write " + file);
        }
        return file.getAbsolutePath();
    }
}
