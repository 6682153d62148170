// Stand-in for UpdateAppUtils, the maker's fork (not served by any registry): UiConfig
// (obfuscated mb.a_2), with the fork's parameter names: uiType ("CUSTOM" shows the layout
// customLayoutId, any other value a plain built-in dialog) and btn_text_confirm, the confirm
// button's text. Kotlin, because the app passes btn_text_confirm as a named argument.
package mb

class a_2(
    val uiType: String,
    val customLayoutId: Int?,
    val btn_text_confirm: String
)
