// Stand-in for UpdateAppUtils, the maker's fork (not served by any registry): OnBtnClickListener
// (obfuscated gb.b_2): a click on the update dialog's confirm or cancel button. Returning true
// means the click was handled here and the dialog's own action (download / close) is skipped.
package gb;

public interface b_2 {

    boolean onClick();
}
