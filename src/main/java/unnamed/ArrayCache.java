/*
 * Chooses the process-wide byte array cache once, when the class loads, from the
 * org.tukaani.xz.ArrayCache property. An unset value or Dummy keeps this class, which allocates
 * fresh arrays and ignores recycle. Basic switches to SharedBufferHolder.instance, and any other
 * value throws Error.
 */
package unnamed;

public class ArrayCache {

   public static volatile ArrayCache defaultCache;

   static {
      ArrayCache cache = new ArrayCache();
      String property = System.getProperty("org.tukaani.xz.ArrayCache");
      if (property == null) {
         property = "Dummy";
      }

      if (property.equals("Basic")) {
         cache = SharedBufferHolder.instance;
      } else if (!property.equals("Dummy")) {
         throw new Error("Unsupported value '" + property + "' in the system property org.tukaani.xz.ArrayCache. " + "Supported values: Dummy, Basic");
      }

      defaultCache = cache;
   }

   public void recycle(byte[] buffer) {
   }

   public byte[] allocate(int size) {
      return new byte[size];
   }
}
