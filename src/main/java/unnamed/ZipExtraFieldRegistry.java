/*
 * Maps each zip extra field header ID to its class, in a concurrent map filled when this class
 * loads. register creates one instance through the class's public no-arg constructor to read its
 * header ID, then stores the class under that ID. A later class with the same ID replaces the
 * earlier one.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ZipExtraFieldRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();

    static {
        register(AsiExtraField.class);
        register(ExtendedTimestampExtraField.class);
        register(UnixOwnerExtraField.class);
        register(JarMarker.class);
        register(UnicodePathExtraField.class);
        register(UnicodeCommentExtraField.class);
        register(Zip64ExtendedInformationExtraField.class);
        register(NtfsTimesExtraField.class);
        register(X509CertificatesExtraField.class);
        register(FileCertificateIdExtraField.class);
        register(CentralDirectoryCertificateIdExtraField.class);
        register(StrongEncryptionHeaderExtraField.class);
        register(EncryptionRecipientCertificateListExtraField.class);
        register(ResourceAlignmentExtraField.class);
    }

    public static void register(Class clazz) {
        try {
            // Cast, instantiation and access failures are wrapped in RuntimeException, so a bad
            // entry in the static block fails class initialization.
            ZipExtraField zipExtraField = ((ZipExtraField)clazz.newInstance());
            registry.put(zipExtraField.getHeaderId(), clazz);
            return;
        }catch (ClassCastException classCastException) {
            throw new RuntimeException(clazz + " doesn't implement ZipExtraField");
        }catch (InstantiationException instantiationException) {
            throw new RuntimeException(clazz + " is not a concrete class");
        }catch (IllegalAccessException illegalAccessException) {
            throw new RuntimeException(clazz + "'s no-arg constructor is not public");
        }
    }

}
