/* Stand-in for XBanner (com.stx.xhb.androidx, not served by any registry): page transition styles. */
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
