// Stand-in for Facebook Conceal (not served by any registry), which Hawk's default ConcealEncryption
// calls. The real library needs its native crypto; here Crypto.isAvailable() answers false, so Hawk
// falls back to its NoEncryption, as it does on a device where Conceal can't load.
package com.facebook.crypto;

public class Entity {
  private final String name;

  private Entity(String name) {
    this.name = name;
  }

  public static Entity create(String name) {
    return new Entity(name);
  }
}
