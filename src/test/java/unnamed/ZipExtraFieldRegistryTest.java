package unnamed;

import static org.junit.Assert.assertEquals;

import org.apache.commons.compress.archivers.zip.ZipShort;
import org.junit.Test;

/** The registry loads and maps each zip extra field's header ID to its class. */
public class ZipExtraFieldRegistryTest {
  @Test
  public void eachHeaderIdMapsToItsField() {
    assertEquals(AsiExtraField.class, ZipExtraFieldRegistry.registry.get(new ZipShort(0x756E)));
    assertEquals(JarMarker.class, ZipExtraFieldRegistry.registry.get(new ZipShort(0xCAFE)));
    assertEquals(UnicodePathExtraField.class, ZipExtraFieldRegistry.registry.get(new ZipShort(0x7075)));
    assertEquals(UnicodeCommentExtraField.class, ZipExtraFieldRegistry.registry.get(new ZipShort(0x6375)));
    assertEquals(Zip64ExtendedInformationExtraField.class, ZipExtraFieldRegistry.registry.get(new ZipShort(0x0001)));
  }
}
