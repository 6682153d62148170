// Stand-in for Facebook Conceal (not served by any registry), which Hawk's default ConcealEncryption
// calls. The real library needs its native crypto; here Crypto.isAvailable() answers false, so Hawk
// falls back to its NoEncryption, as it does on a device where Conceal can't load.
package com.facebook.android.crypto.keychain;

import android.content.Context;

import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.keychain.KeyChain;

public class SharedPrefsBackedKeyChain implements KeyChain {
  public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
  }
}
