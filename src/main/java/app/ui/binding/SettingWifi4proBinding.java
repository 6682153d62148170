/*
 * Wraps the inflated activity_setting_wifi_4pro layout in an object whose public final fields give
 * typed access to its child views. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind, and both paths end in bind. bind looks
 * up each required child by id in a fixed order, casts it to its declared type and throws on the
 * first one absent. The title bar is wrapped in its own TitleBarBinding rather than kept as a raw
 * view. Every reference is set once in the private constructor and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.qeeyou.apps.android.onlinetreasure.R;

public final class SettingWifi4proBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bound from R.id.DualBandT. Field names and layout ids often differ in this class, so match
     * fields to the layout by the id used in bind, not by name.
     */
    @NonNull
    public final TextView dualBandLabel;

    /**
     * Bound from R.id.compatibleT.
     */
    @NonNull
    public final TextView compatibleLabel;

    /**
     * Bound from R.id.edit_wifi_name, the first of three name inputs looked up as a plain, _five
     * and _five_game set.
     */
    @NonNull
    public final EditText ssidEdit;

    /**
     * Bound from R.id.edit_wifi_name_five. Here the Alt in the field name corresponds to the _five
     * id.
     */
    @NonNull
    public final EditText ssidAltEdit;

    /**
     * Bound from R.id.edit_wifi_name_five_game.
     */
    @NonNull
    public final EditText ssidFiveGameEdit;

    /**
     * Bound from R.id.edit_wifi_password.
     */
    @NonNull
    public final EditText passwordEdit;

    /**
     * Bound from R.id.edit_wifi_password_five.
     */
    @NonNull
    public final EditText passwordAltEdit;

    /**
     * Bound from R.id.edit_wifi_password_five_game.
     */
    @NonNull
    public final EditText passwordFiveGameEdit;

    /**
     * Bound from R.id.frequency_band_2_4G.
     */
    @NonNull
    public final TextView frequencyBand24Label;

    /**
     * Bound from R.id.image_wifi_name_clean.
     */
    @NonNull
    public final ImageView ssidClearIcon;

    /**
     * Bound from R.id.image_wifi_name_clean_five.
     */
    @NonNull
    public final ImageView ssidClearAltIcon;

    /**
     * Bound from R.id.image_wifi_name_clean_five_game.
     */
    @NonNull
    public final ImageView ssidFiveGameClearIcon;

    /**
     * Bound from R.id.image_wifi_password_eye_five, an eye image like its two siblings even though
     * its name lacks Eye.
     */
    @NonNull
    public final ImageView passwordFiveIcon;

    /**
     * Bound from R.id.image_wifi_password_eye.
     */
    @NonNull
    public final ImageView passwordEyeIcon;

    /**
     * Bound from R.id.image_wifi_password_eye_five_game.
     */
    @NonNull
    public final ImageView passwordFiveGameEyeIcon;

    /**
     * Holds the view bind finds under a literal numeric id. The same view is called linearSsid in
     * bind and layoutSsid in the constructor, so search all three names when tracing it.
     */
    @NonNull
    public final LinearLayout lyWifiSettingFive;

    /**
     * Bound from R.id.ly_five_game. The similar R.id.ly_wifi_setting_five_game goes to
     * fiveGameSettingLayout instead.
     */
    @NonNull
    public final LinearLayout fiveGameLayout;

    /**
     * Bound from R.id.ly_second.
     */
    @NonNull
    public final LinearLayout layoutSecond;

    /**
     * Bound from R.id.ly_third.
     */
    @NonNull
    public final LinearLayout layoutThird;

    /**
     * Bound from R.id.ly_wifi_setting_five_game.
     */
    @NonNull
    public final LinearLayout fiveGameSettingLayout;

    /**
     * Declared as a plain View, so bind accepts whatever view class sits at R.id.mask_game_wifi,
     * and no cast can fail for it.
     */
    @NonNull
    public final View maskGameWifi;

    /**
     * SwitchButton from R.id.sbCompatible. Its container R.id.sbCompatibleRy is bound separately
     * as compatibleSwitchLayout.
     */
    @NonNull
    public final SwitchButton compatibleSwitch;

    /**
     * Bound from R.id.sbCompatibleRy.
     */
    @NonNull
    public final RelativeLayout compatibleSwitchLayout;

    /**
     * SwitchButton from R.id.sbDualBand, with its container R.id.sbDualBandRy held in
     * dualBandSwitchLayout.
     */
    @NonNull
    public final SwitchButton dualBandSwitch;

    /**
     * Bound from R.id.sbDualBandRy.
     */
    @NonNull
    public final RelativeLayout dualBandSwitchLayout;

    /**
     * Bound from R.id.sbHideWifi. Each of the three hide switches has a matching container field
     * below.
     */
    @NonNull
    public final SwitchButton hideWifiSwitch;

    /**
     * Bound from R.id.sbHideWifiFive.
     */
    @NonNull
    public final SwitchButton hideWifiFiveSwitch;

    /**
     * Bound from R.id.sbHideWifiFiveGame.
     */
    @NonNull
    public final SwitchButton hideWifiFiveGameSwitch;

    /**
     * Bound from R.id.sbHideWifiFiveGameRy. bind looks up the three hide containers in _FiveGame,
     * _Five, plain order, the same order these fields are declared in.
     */
    @NonNull
    public final RelativeLayout hideWifiFiveGameSwitchLayout;

    /**
     * Bound from R.id.sbHideWifiFiveRy.
     */
    @NonNull
    public final RelativeLayout hideWifiFiveSwitchLayout;

    /**
     * Bound from R.id.sbHideWifiRy.
     */
    @NonNull
    public final RelativeLayout hideWifiSwitchLayout;

    /**
     * Holds a nested binding rather than a view. bind passes the view at R.id.titleBarV to
     * TitleBarBinding.bind, so the title bar's own children are reached through this object.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * Bound from R.id.wifiHideT.
     */
    @NonNull
    public final TextView wifiHideLabel;

    /**
     * Bound from R.id.wifiHideT_five.
     */
    @NonNull
    public final TextView wifiHideFiveLabel;

    /**
     * Bound from R.id.wifiHideT_five_game.
     */
    @NonNull
    public final TextView wifiHideFiveGameLabel;

    /**
     * Bound from R.id.wifiPwdT.
     */
    @NonNull
    public final TextView wifiPwdLabel;

    /**
     * Bound from R.id.wifiPwdT_five.
     */
    @NonNull
    public final TextView wifiPwdFiveLabel;

    /**
     * Bound from R.id.wifiPwdT_five_game.
     */
    @NonNull
    public final TextView wifiPwdFiveGameLabel;

    /**
     * Bound from R.id.wifiQualityRy, even though the name suggests a position rather than that id.
     */
    @NonNull
    public final RelativeLayout layoutTenth;

    /**
     * Bound from R.id.wifiQualityRy_five.
     */
    @NonNull
    public final RelativeLayout layoutEleventh;

    /**
     * Bound from R.id.wifiQualityRy_five_game, the third of the wifiQualityRy set alongside
     * layoutTenth and layoutEleventh.
     */
    @NonNull
    public final RelativeLayout wifiQualityFiveGameLayout;

    /**
     * Bound from R.id.wifiQualityT.
     */
    @NonNull
    public final TextView wifiQualityLabel;

    /**
     * Bound from R.id.wifiQualityT_five.
     */
    @NonNull
    public final TextView wifiQualityFiveLabel;

    /**
     * Bound from R.id.wifiQualityT_five_game.
     */
    @NonNull
    public final TextView wifiQualityFiveGameLabel;

    /**
     * Bound from R.id.wifiTitleT.
     */
    @NonNull
    public final TextView wifiTitleLabel;

    /**
     * Bound from R.id.wifiTitleT_five.
     */
    @NonNull
    public final TextView wifiTitleFiveLabel;

    /**
     * Bound from R.id.wifiTitleT_five_game.
     */
    @NonNull
    public final TextView wifiTitleFiveGameLabel;

    /**
     * Only bind calls this private constructor, passing the root and then the 47 children
     * positionally. Many parameters share a type, such as the many TextView and EditText slots, so
     * reordering parameters or arguments would still compile but wire views into the wrong fields.
     * Any change here must be mirrored in bind's single new call.
     */
    private SettingWifi4proBinding(@NonNull LinearLayout rootLayout, @NonNull TextView dualBandLabel,
            @NonNull TextView compatibleLabel, @NonNull EditText ssidEdit, @NonNull EditText ssidAltEdit,
            @NonNull EditText ssidFiveGameEdit, @NonNull EditText passwordEdit, @NonNull EditText passwordAltEdit,
            @NonNull EditText passwordFiveGameEdit, @NonNull TextView frequencyBand24Label,
            @NonNull ImageView ssidClearIcon, @NonNull ImageView ssidClearAltIcon,
            @NonNull ImageView ssidFiveGameClearIcon, @NonNull ImageView passwordFiveIcon,
            @NonNull ImageView passwordEyeIcon, @NonNull ImageView passwordFiveGameEyeIcon,
            @NonNull LinearLayout layoutSsid, @NonNull LinearLayout fiveGameLayout,
            @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird,
            @NonNull LinearLayout fiveGameSettingLayout, @NonNull View maskGameWifi,
            @NonNull SwitchButton compatibleSwitch, @NonNull RelativeLayout compatibleSwitchLayout,
            @NonNull SwitchButton dualBandSwitch, @NonNull RelativeLayout dualBandSwitchLayout,
            @NonNull SwitchButton hideWifiSwitch, @NonNull SwitchButton hideWifiFiveSwitch,
            @NonNull SwitchButton hideWifiFiveGameSwitch, @NonNull RelativeLayout hideWifiFiveGameSwitchLayout,
            @NonNull RelativeLayout hideWifiFiveSwitchLayout, @NonNull RelativeLayout hideWifiSwitchLayout,
            @NonNull TitleBarBinding titleBar, @NonNull TextView wifiHideLabel,
            @NonNull TextView wifiHideFiveLabel, @NonNull TextView wifiHideFiveGameLabel,
            @NonNull TextView wifiPwdLabel, @NonNull TextView wifiPwdFiveLabel,
            @NonNull TextView wifiPwdFiveGameLabel, @NonNull RelativeLayout layoutTenth,
            @NonNull RelativeLayout layoutEleventh, @NonNull RelativeLayout wifiQualityFiveGameLayout,
            @NonNull TextView wifiQualityLabel, @NonNull TextView wifiQualityFiveLabel,
            @NonNull TextView wifiQualityFiveGameLabel, @NonNull TextView wifiTitleLabel,
            @NonNull TextView wifiTitleFiveLabel, @NonNull TextView wifiTitleFiveGameLabel) {
        // These are plain assignments with no null checks, so the constructor relies on bind
        // having rejected any absent child.
        this.rootLayout = rootLayout;
        this.dualBandLabel = dualBandLabel;
        this.compatibleLabel = compatibleLabel;
        this.ssidEdit = ssidEdit;
        this.ssidAltEdit = ssidAltEdit;
        this.ssidFiveGameEdit = ssidFiveGameEdit;
        this.passwordEdit = passwordEdit;
        this.passwordAltEdit = passwordAltEdit;
        this.passwordFiveGameEdit = passwordFiveGameEdit;
        this.frequencyBand24Label = frequencyBand24Label;
        this.ssidClearIcon = ssidClearIcon;
        this.ssidClearAltIcon = ssidClearAltIcon;
        this.ssidFiveGameClearIcon = ssidFiveGameClearIcon;
        this.passwordFiveIcon = passwordFiveIcon;
        this.passwordEyeIcon = passwordEyeIcon;
        this.passwordFiveGameEyeIcon = passwordFiveGameEyeIcon;
        // The layoutSsid parameter is stored in lyWifiSettingFive. Both names refer to the view
        // bind finds under its literal numeric id.
        this.lyWifiSettingFive = layoutSsid;
        this.fiveGameLayout = fiveGameLayout;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.fiveGameSettingLayout = fiveGameSettingLayout;
        this.maskGameWifi = maskGameWifi;
        this.compatibleSwitch = compatibleSwitch;
        this.compatibleSwitchLayout = compatibleSwitchLayout;
        this.dualBandSwitch = dualBandSwitch;
        this.dualBandSwitchLayout = dualBandSwitchLayout;
        this.hideWifiSwitch = hideWifiSwitch;
        this.hideWifiFiveSwitch = hideWifiFiveSwitch;
        this.hideWifiFiveGameSwitch = hideWifiFiveGameSwitch;
        this.hideWifiFiveGameSwitchLayout = hideWifiFiveGameSwitchLayout;
        this.hideWifiFiveSwitchLayout = hideWifiFiveSwitchLayout;
        this.hideWifiSwitchLayout = hideWifiSwitchLayout;
        // Stores the TitleBarBinding that bind built, which bind keeps in a local named inflate.
        this.titleBar = titleBar;
        this.wifiHideLabel = wifiHideLabel;
        this.wifiHideFiveLabel = wifiHideFiveLabel;
        this.wifiHideFiveGameLabel = wifiHideFiveGameLabel;
        this.wifiPwdLabel = wifiPwdLabel;
        this.wifiPwdFiveLabel = wifiPwdFiveLabel;
        this.wifiPwdFiveGameLabel = wifiPwdFiveGameLabel;
        this.layoutTenth = layoutTenth;
        this.layoutEleventh = layoutEleventh;
        this.wifiQualityFiveGameLayout = wifiQualityFiveGameLayout;
        this.wifiQualityLabel = wifiQualityLabel;
        this.wifiQualityFiveLabel = wifiQualityFiveLabel;
        this.wifiQualityFiveGameLabel = wifiQualityFiveGameLabel;
        this.wifiTitleLabel = wifiTitleLabel;
        this.wifiTitleFiveLabel = wifiTitleFiveLabel;
        this.wifiTitleFiveGameLabel = wifiTitleFiveGameLabel;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root is detached and
     * has no parent-derived layout params. The caller must add it to a hierarchy itself.
     */
    @NonNull
    public static SettingWifi4proBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SettingWifi4proBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so LayoutInflater returns the layout's own root, not the
        // parent it would return when attaching, and parent only supplies layout params. This
        // keeps bind working on the right view, with attachment done by hand below.
        View inflate = layoutInflater.inflate(R.layout.activity_setting_wifi_4pro, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly. With attachToParent false, parent may be null.
        if (attachToParent) {
            parent.addView(inflate);
        }
        // The root is already attached when bind runs, so if a child is missing the exception is
        // thrown with the root left inside parent.
        return bind(inflate);
    }

    /**
     * Every child is required, and the lookups run in a fixed nested order, each one reached only
     * when all earlier ones returned a view. The first null result skips the rest and falls
     * through to the throw at the end. The result is a fully populated binding or an exception,
     * never a partly filled binding.
     */
    @NonNull
    public static SettingWifi4proBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup, so when the chain falls through it holds the
        // id that failed. For example, with DualBandT and compatibleT present but edit_wifi_name
        // absent, id equals R.id.edit_wifi_name at the throw.
        int id = R.id.DualBandT;
        // ViewBindings.findChildViewById searches below the given root. The result is cast to the
        // field's type, so a view of another class under that id throws ClassCastException, not
        // the missing-view exception.
        TextView dualBandT = (TextView) ViewBindings.findChildViewById(view, R.id.DualBandT);
        if (dualBandT != null) {
            id = R.id.compatibleT;
            TextView compatibleT = (TextView) ViewBindings.findChildViewById(view, R.id.compatibleT);
            if (compatibleT != null) {
                id = R.id.edit_wifi_name;
                // The three name inputs are fetched in plain, _five, _five_game order, and the
                // password inputs below follow the same order.
                EditText editWifiName = (EditText) ViewBindings.findChildViewById(view, R.id.edit_wifi_name);
                if (editWifiName != null) {
                    id = R.id.edit_wifi_name_five;
                    EditText editWifiNameFive = (EditText) ViewBindings.findChildViewById(view, R.id.edit_wifi_name_five);
                    if (editWifiNameFive != null) {
                        id = R.id.edit_wifi_name_five_game;
                        EditText editWifiNameFiveGame = (EditText) ViewBindings.findChildViewById(view, R.id.edit_wifi_name_five_game);
                        if (editWifiNameFiveGame != null) {
                            id = R.id.edit_wifi_password;
                            EditText editWifiPassword = (EditText) ViewBindings.findChildViewById(view, R.id.edit_wifi_password);
                            if (editWifiPassword != null) {
                                id = R.id.edit_wifi_password_five;
                                EditText editWifiPasswordFive = (EditText) ViewBindings.findChildViewById(view, R.id.edit_wifi_password_five);
                                if (editWifiPasswordFive != null) {
                                    id = R.id.edit_wifi_password_five_game;
                                    EditText editWifiPasswordFiveGame = (EditText) ViewBindings.findChildViewById(view, R.id.edit_wifi_password_five_game);
                                    if (editWifiPasswordFiveGame != null) {
                                        id = R.id.frequency_band_2_4G;
                                        // From here the views are read into locals only. Nothing
                                        // is stored until the constructor call at the end.
                                        TextView frequencyBand24G = (TextView) ViewBindings.findChildViewById(view, R.id.frequency_band_2_4G);
                                        if (frequencyBand24G != null) {
                                            id = R.id.image_wifi_name_clean;
                                            ImageView imageWifiNameClean = (ImageView) ViewBindings.findChildViewById(view, R.id.image_wifi_name_clean);
                                            if (imageWifiNameClean != null) {
                                                id = R.id.image_wifi_name_clean_five;
                                                ImageView imageWifiNameCleanFive = (ImageView) ViewBindings.findChildViewById(view, R.id.image_wifi_name_clean_five);
                                                if (imageWifiNameCleanFive != null) {
                                                    id = R.id.image_wifi_name_clean_five_game;
                                                    ImageView imageWifiNameCleanFiveGame = (ImageView) ViewBindings.findChildViewById(view, R.id.image_wifi_name_clean_five_game);
                                                    if (imageWifiNameCleanFiveGame != null) {
                                                        id = R.id.image_wifi_password_eye;
                                                        ImageView imageWifiPasswordEye = (ImageView) ViewBindings.findChildViewById(view, R.id.image_wifi_password_eye);
                                                        if (imageWifiPasswordEye != null) {
                                                            id = R.id.image_wifi_password_eye_five;
                                                            ImageView imageWifiPasswordEyeFive = (ImageView) ViewBindings.findChildViewById(view, R.id.image_wifi_password_eye_five);
                                                            if (imageWifiPasswordEyeFive != null) {
                                                                id = R.id.image_wifi_password_eye_five_game;
                                                                ImageView imageWifiPasswordEyeFiveGame = (ImageView) ViewBindings.findChildViewById(view, R.id.image_wifi_password_eye_five_game);
                                                                if (imageWifiPasswordEyeFiveGame != null) {
                                                                    // This step uses a literal numeric id instead of an
                                                                    // R.id constant. id receives the same literal, so
                                                                    // the error message resolves it through
                                                                    // getResourceName like any other id.
                                                                    id = 2131363364;
                                                                    LinearLayout linearSsid = (LinearLayout) ViewBindings.findChildViewById(view, 2131363364);
                                                                    if (linearSsid != null) {
                                                                        id = R.id.ly_five_game;
                                                                        // The ly_* containers follow, ending with
                                                                        // ly_wifi_setting_five_game.
                                                                        LinearLayout linearFiveGame = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_five_game);
                                                                        if (linearFiveGame != null) {
                                                                            id = R.id.ly_second;
                                                                            LinearLayout linearSecond = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_second);
                                                                            if (linearSecond != null) {
                                                                                id = R.id.ly_third;
                                                                                LinearLayout linearThird = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_third);
                                                                                if (linearThird != null) {
                                                                                    id = R.id.ly_wifi_setting_five_game;
                                                                                    LinearLayout linearWifiSettingFiveGame = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ly_wifi_setting_five_game);
                                                                                    if (linearWifiSettingFiveGame != null) {
                                                                                        id = R.id.mask_game_wifi;
                                                                                        // mask_game_wifi is kept as a plain View, so this is
                                                                                        // the one lookup with no cast.
                                                                                        View maskGameWifi = ViewBindings.findChildViewById(view, R.id.mask_game_wifi);
                                                                                        if (maskGameWifi != null) {
                                                                                            id = R.id.sbCompatible;
                                                                                            // Each switch is fetched just before its Ry
                                                                                            // container, pairing sbCompatible with
                                                                                            // sbCompatibleRy and sbDualBand with sbDualBandRy.
                                                                                            SwitchButton sbCompatible = (SwitchButton) ViewBindings.findChildViewById(view, R.id.sbCompatible);
                                                                                            if (sbCompatible != null) {
                                                                                                id = R.id.sbCompatibleRy;
                                                                                                RelativeLayout sbCompatibleRy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sbCompatibleRy);
                                                                                                if (sbCompatibleRy != null) {
                                                                                                    id = R.id.sbDualBand;
                                                                                                    SwitchButton sbDualBand = (SwitchButton) ViewBindings.findChildViewById(view, R.id.sbDualBand);
                                                                                                    if (sbDualBand != null) {
                                                                                                        id = R.id.sbDualBandRy;
                                                                                                        RelativeLayout sbDualBandRy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sbDualBandRy);
                                                                                                        if (sbDualBandRy != null) {
                                                                                                            id = R.id.sbHideWifi;
                                                                                                            // The three hide switches are fetched first and
                                                                                                            // their three containers afterwards, not in pairs.
                                                                                                            SwitchButton sbHideWifi = (SwitchButton) ViewBindings.findChildViewById(view, R.id.sbHideWifi);
                                                                                                            if (sbHideWifi != null) {
                                                                                                                id = R.id.sbHideWifiFive;
                                                                                                                SwitchButton sbHideWifiFive = (SwitchButton) ViewBindings.findChildViewById(view, R.id.sbHideWifiFive);
                                                                                                                if (sbHideWifiFive != null) {
                                                                                                                    id = R.id.sbHideWifiFiveGame;
                                                                                                                    SwitchButton sbHideWifiFiveGame = (SwitchButton) ViewBindings.findChildViewById(view, R.id.sbHideWifiFiveGame);
                                                                                                                    if (sbHideWifiFiveGame != null) {
                                                                                                                        id = R.id.sbHideWifiFiveGameRy;
                                                                                                                        RelativeLayout sbHideWifiFiveGameRy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sbHideWifiFiveGameRy);
                                                                                                                        if (sbHideWifiFiveGameRy != null) {
                                                                                                                            id = R.id.sbHideWifiFiveRy;
                                                                                                                            RelativeLayout sbHideWifiFiveRy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sbHideWifiFiveRy);
                                                                                                                            if (sbHideWifiFiveRy != null) {
                                                                                                                                id = R.id.sbHideWifiRy;
                                                                                                                                RelativeLayout sbHideWifiRy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sbHideWifiRy);
                                                                                                                                if (sbHideWifiRy != null) {
                                                                                                                                    id = R.id.titleBarV;
                                                                                                                                    // The title bar is found as a raw view, then wrapped
                                                                                                                                    // on the next line.
                                                                                                                                    View titleBarV = ViewBindings.findChildViewById(view, R.id.titleBarV);
                                                                                                                                    if (titleBarV != null) {
                                                                                                                                        // TitleBarBinding.bind runs before the remaining
                                                                                                                                        // lookups, so anything it throws escapes before
                                                                                                                                        // them. Its result is passed to the constructor in
                                                                                                                                        // the titleBar slot.
                                                                                                                                        TitleBarBinding inflate = TitleBarBinding.bind(titleBarV);
                                                                                                                                        id = R.id.wifiHideT;
                                                                                                                                        // The label groups for hide, password, quality and
                                                                                                                                        // title each follow the plain, _five, _five_game
                                                                                                                                        // order.
                                                                                                                                        TextView wifiHideT = (TextView) ViewBindings.findChildViewById(view, R.id.wifiHideT);
                                                                                                                                        if (wifiHideT != null) {
                                                                                                                                            id = R.id.wifiHideT_five;
                                                                                                                                            TextView wifiHideTFive = (TextView) ViewBindings.findChildViewById(view, R.id.wifiHideT_five);
                                                                                                                                            if (wifiHideTFive != null) {
                                                                                                                                                id = R.id.wifiHideT_five_game;
                                                                                                                                                TextView wifiHideTFiveGame = (TextView) ViewBindings.findChildViewById(view, R.id.wifiHideT_five_game);
                                                                                                                                                if (wifiHideTFiveGame != null) {
                                                                                                                                                    id = R.id.wifiPwdT;
                                                                                                                                                    TextView wifiPwdT = (TextView) ViewBindings.findChildViewById(view, R.id.wifiPwdT);
                                                                                                                                                    if (wifiPwdT != null) {
                                                                                                                                                        id = R.id.wifiPwdT_five;
                                                                                                                                                        TextView wifiPwdTFive = (TextView) ViewBindings.findChildViewById(view, R.id.wifiPwdT_five);
                                                                                                                                                        if (wifiPwdTFive != null) {
                                                                                                                                                            id = R.id.wifiPwdT_five_game;
                                                                                                                                                            TextView wifiPwdTFiveGame = (TextView) ViewBindings.findChildViewById(view, R.id.wifiPwdT_five_game);
                                                                                                                                                            if (wifiPwdTFiveGame != null) {
                                                                                                                                                                id = R.id.wifiQualityRy;
                                                                                                                                                                // The three wifiQualityRy containers become
                                                                                                                                                                // layoutTenth, layoutEleventh and
                                                                                                                                                                // wifiQualityFiveGameLayout in the constructor.
                                                                                                                                                                RelativeLayout wifiQualityRy = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.wifiQualityRy);
                                                                                                                                                                if (wifiQualityRy != null) {
                                                                                                                                                                    id = R.id.wifiQualityRy_five;
                                                                                                                                                                    RelativeLayout wifiQualityRyFive = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.wifiQualityRy_five);
                                                                                                                                                                    if (wifiQualityRyFive != null) {
                                                                                                                                                                        id = R.id.wifiQualityRy_five_game;
                                                                                                                                                                        RelativeLayout wifiQualityRyFiveGame = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.wifiQualityRy_five_game);
                                                                                                                                                                        if (wifiQualityRyFiveGame != null) {
                                                                                                                                                                            id = R.id.wifiQualityT;
                                                                                                                                                                            TextView wifiQualityT = (TextView) ViewBindings.findChildViewById(view, R.id.wifiQualityT);
                                                                                                                                                                            if (wifiQualityT != null) {
                                                                                                                                                                                id = R.id.wifiQualityT_five;
                                                                                                                                                                                TextView wifiQualityTFive = (TextView) ViewBindings.findChildViewById(view, R.id.wifiQualityT_five);
                                                                                                                                                                                if (wifiQualityTFive != null) {
                                                                                                                                                                                    id = R.id.wifiQualityT_five_game;
                                                                                                                                                                                    TextView wifiQualityTFiveGame = (TextView) ViewBindings.findChildViewById(view, R.id.wifiQualityT_five_game);
                                                                                                                                                                                    if (wifiQualityTFiveGame != null) {
                                                                                                                                                                                        id = R.id.wifiTitleT;
                                                                                                                                                                                        TextView wifiTitleT = (TextView) ViewBindings.findChildViewById(view, R.id.wifiTitleT);
                                                                                                                                                                                        if (wifiTitleT != null) {
                                                                                                                                                                                            id = R.id.wifiTitleT_five;
                                                                                                                                                                                            TextView wifiTitleTFive = (TextView) ViewBindings.findChildViewById(view, R.id.wifiTitleT_five);
                                                                                                                                                                                            if (wifiTitleTFive != null) {
                                                                                                                                                                                                id = R.id.wifiTitleT_five_game;
                                                                                                                                                                                                TextView wifiTitleTFiveGame = (TextView) ViewBindings.findChildViewById(view, R.id.wifiTitleT_five_game);
                                                                                                                                                                                                if (wifiTitleTFiveGame != null) {
                                                                                                                                                                                                    // This is reached only after all 47 lookups returned
                                                                                                                                                                                                    // a view. Casting the root to LinearLayout throws
                                                                                                                                                                                                    // ClassCastException if the layout's root is another
                                                                                                                                                                                                    // type, and the arguments follow the constructor's
                                                                                                                                                                                                    // parameter order exactly.
                                                                                                                                                                                                    return new SettingWifi4proBinding((LinearLayout) view, dualBandT, compatibleT, editWifiName, editWifiNameFive, editWifiNameFiveGame, editWifiPassword, editWifiPasswordFive, editWifiPasswordFiveGame, frequencyBand24G, imageWifiNameClean, imageWifiNameCleanFive, imageWifiNameCleanFiveGame, imageWifiPasswordEye, imageWifiPasswordEyeFive, imageWifiPasswordEyeFiveGame, linearSsid, linearFiveGame, linearSecond, linearThird, linearWifiSettingFiveGame, maskGameWifi, sbCompatible, sbCompatibleRy, sbDualBand, sbDualBandRy, sbHideWifi, sbHideWifiFive, sbHideWifiFiveGame, sbHideWifiFiveGameRy, sbHideWifiFiveRy, sbHideWifiRy, inflate, wifiHideT, wifiHideTFive, wifiHideTFiveGame, wifiPwdT, wifiPwdTFive, wifiPwdTFiveGame, wifiQualityRy, wifiQualityRyFive, wifiQualityRyFiveGame, wifiQualityT, wifiQualityTFive, wifiQualityTFiveGame, wifiTitleT, wifiTitleTFive, wifiTitleTFiveGame);
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returned null. getResourceName turns id into its
        // resource name for the message, but throws Resources.NotFoundException instead if the id
        // has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind was called with, which is the inflated layout root when the
        // binding came from inflate.
        return this.rootLayout;
    }
}
