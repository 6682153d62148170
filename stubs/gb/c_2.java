// Stand-in for UpdateAppUtils, the maker's fork (not served by any registry): OnInitUiListener
// (obfuscated gb.c_2): a(view, updateConfig, uiConfig) is called once the update dialog's layout
// is shown, with the dialog's root view.
package gb;

import android.view.View;

public interface c_2 {

    void a(View view, mb.b_2 updateConfig, mb.a_2 uiConfig);
}
