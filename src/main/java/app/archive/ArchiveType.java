/*
 * Enumerates two archive kinds, each fixing at construction whether it is compressed and indexed:
 * STANDARD is both, IWORK_ARCHIVE is neither.
 */
package app.archive;

public enum ArchiveType {

	STANDARD(true, true),

	IWORK_ARCHIVE(false, false);

	private final boolean compressed;
	private final boolean indexed;

	private ArchiveType(boolean compressed, boolean indexed) {
		this.compressed = compressed;
		this.indexed = indexed;
	}

	public boolean getCompressed() {
		return compressed;
	}

	public boolean getIndexed() {
		return indexed;
	}

	
}
