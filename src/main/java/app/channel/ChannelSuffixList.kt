/*
 * Holds a fixed list of dot-prefixed channel suffix strings, filled once by the constructor in the
 * order added. Because it is a plain mutable ArrayList, callers can still add or remove entries
 * afterwards.
 */
package app.channel

internal class ChannelSuffixList : ArrayList<String>() {
    /**
     * Every new instance rebuilds the same 34 entries. Duplicates are not checked, so contains and
     * indexOf follow insertion order.
     */
    init {
        this.add(".huawei")
        this.add(".baidu")
        this.add(".mi")
        this.add(".uc")
        this.add(".qihoo")
        this.add(".wdj")
        this.add(".anzhi")
        this.add(".dangle")
        this.add(".mzw")
        this.add(".vivo")
        this.add(".ewan")
        this.add(".lenovo")
        this.add(".am")
        this.add(".sy37")
        this.add(".mz")
        this.add(".yyh")
        this.add(".jifeng")
        this.add(".ks")
        this.add(".pps")
        this.add(".sogou")
        this.add(".snail")
        this.add(".ppw")
        this.add(".youxin")
        this.add(".coolpad")
        this.add(".tbt")
        this.add(".ky")
        this.add(".sky")
        this.add(".xy")
        this.add(".i4")
        this.add(".m4399")
        this.add(".aligames")
        this.add(".kunlun")
        this.add(".guopan")
        this.add(".aorayyh")
    }
}
