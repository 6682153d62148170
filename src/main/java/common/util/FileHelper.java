package common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 文件工具
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * True when the path names an existing regular file.
     */
    public static boolean isFileExists(String filePath) {
        if (filePath == null || filePath.length() == 0) return false;
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * The whole file as text in the given charset; null when it cannot be read.
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        if (!isFileExists(filePath)) return null;
        StringBuilder result = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(filePath), charsetName)) {
            char[] buffer = new char[8192];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                result.append(buffer, 0, count);
            }
        } catch (IOException e) {
            return null;
        }
        return result;
    }
}
