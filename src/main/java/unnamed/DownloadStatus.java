/*
 * Immutable value holding a download's in-progress flag, progress and failure flag, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class DownloadStatus {
    public final boolean downloading;
    public final boolean failed;
    public final int progress;

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public DownloadStatus(int progress, boolean downloading, int defaultsMask, boolean failed) {
        // Bit 1 resets downloading, bit 2 resets progress and bit 4 resets failed; e.g. mask 6
        // keeps the given downloading value but forces progress 0 and failed false.
        this.downloading = (defaultsMask & 1) != 0 ? false : downloading;
        this.progress = (defaultsMask & 2) != 0 ? 0 : progress;
        this.failed = (defaultsMask & 4) != 0 ? false : failed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadStatus)) {
            return false;
        }
        DownloadStatus downloadStatus = (DownloadStatus) other;
        if (this.downloading != downloadStatus.downloading) {
            return false;
        }
        if (this.progress != downloadStatus.progress) {
            return false;
        }
        return this.failed == downloadStatus.failed;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields equals compares with multiplier 31; e.g. downloading
        // true, progress 50, failed false gives (1*31+50)*31+0 = 2511.
        return ((((this.downloading ? 1 : 0) * 31) + this.progress) * 31) + (this.failed ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "DownloadStatus(downloading=" + this.downloading + ", progress=" + this.progress + ", failed=" + this.failed + ')';
    }
}
