package unnamed;

public abstract class AbstractNetworkItem implements ZipExtraField, Cloneable {
}
