/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): where a dragged float settles. */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
