package unnamed;

public abstract class AsiExtraField implements ZipExtraField, Cloneable {
}
