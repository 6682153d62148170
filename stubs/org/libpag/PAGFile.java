/* Stand-in for libpag (org.libpag, not served by any registry): a PAG animation file read from the assets.
 * This stand-in has no PAG decoder: it keeps the file's bytes and a nominal duration. */
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    final String path;
    final byte[] data;

    private PAGFile(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    /** null when the asset cannot be read, as the library answers. */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) {
            return null;
        }
        try (InputStream in = manager.open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new PAGFile(path, out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
}
