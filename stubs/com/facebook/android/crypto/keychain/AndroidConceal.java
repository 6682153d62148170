// Stand-in for Facebook Conceal (not served by any registry), which Hawk's default ConcealEncryption
// calls. The real library needs its native crypto; here Crypto.isAvailable() answers false, so Hawk
// falls back to its NoEncryption, as it does on a device where Conceal can't load.
package com.facebook.android.crypto.keychain;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.keychain.KeyChain;

public class AndroidConceal {
  private static final AndroidConceal INSTANCE = new AndroidConceal();

  public static AndroidConceal get() {
    return INSTANCE;
  }

  public Crypto createDefaultCrypto(KeyChain keyChain) {
    return new Crypto();
  }
}
