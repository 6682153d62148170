/*
 * Collects the views of a wifi setting screen under a LinearLayout root: four EditText inputs,
 * four ImageView icons, four SwitchButton toggles, several row layouts and a set of texts. The two
 * inflate methods create the root from activity_setting_wifi and pass it to bind. bind looks up 32
 * children one after another, each into a local, and builds the binding only once all of them are
 * found. Views whose names end in Five or _five are checked as separate required views, each right
 * after its plain-named partner.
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

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.SwitchButton;

public final class ActivitySettingWifiBinding implements ViewBinding {
    /**
     * The four inputs are searched first in bind. A layout lacking one of them reports that id
     * ahead of any other missing view.
     */
    @NonNull public final EditText firstInputEdit;
    @NonNull public final EditText secondInputEdit;
    @NonNull public final EditText thirdInputEdit;
    @NonNull public final EditText fourthInputEdit;
    @NonNull public final RelativeLayout firstRowLayout;
    @NonNull public final RelativeLayout secondRowLayout;
    @NonNull public final ImageView firstIcon;
    @NonNull public final ImageView secondIcon;
    @NonNull public final ImageView thirdIcon;
    @NonNull public final ImageView fourthIcon;
    @NonNull public final LinearLayout headerLayout;
    @NonNull public final LinearLayout switchRowLayout;
    @NonNull public final LinearLayout titleBarLayout;
    @NonNull public final LinearLayout wifiBandLayout;
    @NonNull public final LinearLayout wifiSecondRowLayout;
    @NonNull public final RelativeLayout settingRowOne;
    @NonNull public final RelativeLayout settingRowTwo;
    @NonNull public final RelativeLayout settingRowThree;
    /**
     * SwitchButton comes from the widget package. bind casts to it through the local type, so the
     * layout must use that class or a subclass for these four ids.
     */
    @NonNull public final SwitchButton hideSwitch;
    @NonNull public final SwitchButton hideSwitchFive;
    @NonNull public final SwitchButton thirdSwitch;
    @NonNull public final SwitchButton fourthSwitch;
    @NonNull public final TextView wifiHideText;
    @NonNull public final TextView wifiHideTextFive;
    @NonNull public final TextView wifiPwdText;
    @NonNull public final TextView wifiPwdTextFive;
    @NonNull public final RelativeLayout wifiRowOne;
    @NonNull public final RelativeLayout wifiRowTwo;
    @NonNull public final TextView wifiQualityText;
    @NonNull public final TextView wifiQualityTextFive;
    @NonNull public final TextView wifiTitleText;
    @NonNull public final TextView wifiTitleTextFive;
    /**
     * Kept private and reached only through getRoot, which keeps the LinearLayout type.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * rootView comes first, then the views in field order, and bind passes them in the same
     * positions. Many parameters share a type: swapping two EditText or two TextView arguments
     * still compiles but puts views in the wrong fields. Adding a view therefore means changing
     * the field, this list, the lookup and the call together.
     */
    private ActivitySettingWifiBinding(@NonNull LinearLayout rootView, @NonNull EditText firstInputEdit,
            @NonNull EditText secondInputEdit, @NonNull EditText thirdInputEdit, @NonNull EditText fourthInputEdit,
            @NonNull RelativeLayout firstRowLayout, @NonNull RelativeLayout secondRowLayout,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout switchRowLayout, @NonNull LinearLayout titleBarLayout,
            @NonNull LinearLayout wifiBandLayout, @NonNull LinearLayout wifiSecondRowLayout,
            @NonNull RelativeLayout settingRowOne, @NonNull RelativeLayout settingRowTwo,
            @NonNull RelativeLayout settingRowThree, @NonNull SwitchButton hideSwitch,
            @NonNull SwitchButton hideSwitchFive, @NonNull SwitchButton thirdSwitch,
            @NonNull SwitchButton fourthSwitch, @NonNull TextView wifiHideText,
            @NonNull TextView wifiHideTextFive, @NonNull TextView wifiPwdText,
            @NonNull TextView wifiPwdTextFive, @NonNull RelativeLayout wifiRowOne,
            @NonNull RelativeLayout wifiRowTwo, @NonNull TextView wifiQualityText,
            @NonNull TextView wifiQualityTextFive, @NonNull TextView wifiTitleText,
            @NonNull TextView wifiTitleTextFive) {
        this.rootView = rootView;
        this.firstInputEdit = firstInputEdit;
        this.secondInputEdit = secondInputEdit;
        this.thirdInputEdit = thirdInputEdit;
        this.fourthInputEdit = fourthInputEdit;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.headerLayout = headerLayout;
        this.switchRowLayout = switchRowLayout;
        this.titleBarLayout = titleBarLayout;
        this.wifiBandLayout = wifiBandLayout;
        this.wifiSecondRowLayout = wifiSecondRowLayout;
        this.settingRowOne = settingRowOne;
        this.settingRowTwo = settingRowTwo;
        this.settingRowThree = settingRowThree;
        this.hideSwitch = hideSwitch;
        this.hideSwitchFive = hideSwitchFive;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.wifiHideText = wifiHideText;
        this.wifiHideTextFive = wifiHideTextFive;
        this.wifiPwdText = wifiPwdText;
        this.wifiPwdTextFive = wifiPwdTextFive;
        this.wifiRowOne = wifiRowOne;
        this.wifiRowTwo = wifiRowTwo;
        this.wifiQualityText = wifiQualityText;
        this.wifiQualityTextFive = wifiQualityTextFive;
        this.wifiTitleText = wifiTitleText;
        this.wifiTitleTextFive = wifiTitleTextFive;
    }

    /**
     * Returns the same object bind received, which is the view the inflate methods created.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingWifiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // While the checks run, id holds the view being searched. For example, if only
        // wifiQualityText is missing, the 28 earlier lookups succeed and id still holds
        // R.id.wifiQualityT when the block is left.
        missingId: {
            id = 2131362543;
            // The generic return type takes EditText from this variable. A child with this id but
            // of another class throws ClassCastException instead of breaking out.
            EditText firstInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (firstInputEdit == null) {
                break missingId;
            }

            id = 2131362544;
            EditText secondInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (secondInputEdit == null) {
                break missingId;
            }

            id = 2131362546;
            EditText thirdInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (thirdInputEdit == null) {
                break missingId;
            }

            id = 2131362547;
            EditText fourthInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (fourthInputEdit == null) {
                break missingId;
            }

            id = 2131362819;
            RelativeLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }

            id = 2131362820;
            RelativeLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRowLayout == null) {
                break missingId;
            }

            id = 2131363032;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131363033;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131363035;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = 2131363036;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = 2131363359;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363364;
            LinearLayout switchRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchRowLayout == null) {
                break missingId;
            }

            // Ids come either from R constants or from literal int values. findChildViewById
            // treats both kinds alike, and the order of the checks decides which missing id is
            // reported.
            id = R.id.ly_title_bar;
            LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = 2131363390;
            LinearLayout wifiBandLayout = ViewBindings.findChildViewById(rootView, id);
            if (wifiBandLayout == null) {
                break missingId;
            }

            id = 2131363391;
            LinearLayout wifiSecondRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (wifiSecondRowLayout == null) {
                break missingId;
            }

            id = 2131363969;
            RelativeLayout settingRowOne = ViewBindings.findChildViewById(rootView, id);
            if (settingRowOne == null) {
                break missingId;
            }

            id = 2131363970;
            RelativeLayout settingRowTwo = ViewBindings.findChildViewById(rootView, id);
            if (settingRowTwo == null) {
                break missingId;
            }

            id = 2131363983;
            RelativeLayout settingRowThree = ViewBindings.findChildViewById(rootView, id);
            if (settingRowThree == null) {
                break missingId;
            }

            // The four switches are searched in a row. A missing one stops bind before any later
            // view is looked up.
            id = 2131364082;
            SwitchButton hideSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hideSwitch == null) {
                break missingId;
            }

            id = 2131364083;
            SwitchButton hideSwitchFive = ViewBindings.findChildViewById(rootView, id);
            if (hideSwitchFive == null) {
                break missingId;
            }

            id = 2131364085;
            SwitchButton thirdSwitch = ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitch == null) {
                break missingId;
            }

            id = 2131364086;
            SwitchButton fourthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fourthSwitch == null) {
                break missingId;
            }

            // From here on, each plain-named text id is checked directly before its _five partner.
            id = R.id.wifiHideT;
            TextView wifiHideText = ViewBindings.findChildViewById(rootView, id);
            if (wifiHideText == null) {
                break missingId;
            }

            id = R.id.wifiHideT_five;
            TextView wifiHideTextFive = ViewBindings.findChildViewById(rootView, id);
            if (wifiHideTextFive == null) {
                break missingId;
            }

            id = R.id.wifiPwdT;
            TextView wifiPwdText = ViewBindings.findChildViewById(rootView, id);
            if (wifiPwdText == null) {
                break missingId;
            }

            id = R.id.wifiPwdT_five;
            TextView wifiPwdTextFive = ViewBindings.findChildViewById(rootView, id);
            if (wifiPwdTextFive == null) {
                break missingId;
            }

            // wifiRowOne and wifiRowTwo are RelativeLayout, the same type as the three setting
            // rows. A wrong id here would still pass the type check.
            id = 2131365294;
            RelativeLayout wifiRowOne = ViewBindings.findChildViewById(rootView, id);
            if (wifiRowOne == null) {
                break missingId;
            }

            id = 2131365295;
            RelativeLayout wifiRowTwo = ViewBindings.findChildViewById(rootView, id);
            if (wifiRowTwo == null) {
                break missingId;
            }

            id = R.id.wifiQualityT;
            TextView wifiQualityText = ViewBindings.findChildViewById(rootView, id);
            if (wifiQualityText == null) {
                break missingId;
            }

            id = R.id.wifiQualityT_five;
            TextView wifiQualityTextFive = ViewBindings.findChildViewById(rootView, id);
            if (wifiQualityTextFive == null) {
                break missingId;
            }

            id = R.id.wifiTitleT;
            TextView wifiTitleText = ViewBindings.findChildViewById(rootView, id);
            if (wifiTitleText == null) {
                break missingId;
            }

            id = R.id.wifiTitleT_five;
            TextView wifiTitleTextFive = ViewBindings.findChildViewById(rootView, id);
            if (wifiTitleTextFive == null) {
                break missingId;
            }

            // Reached only after all 32 lookups returned non-null. The cast requires a
            // LinearLayout at the top of whatever view was passed in.
            return new ActivitySettingWifiBinding((LinearLayout) rootView, firstInputEdit, secondInputEdit,
                    thirdInputEdit, fourthInputEdit, firstRowLayout, secondRowLayout, firstIcon, secondIcon,
                    thirdIcon, fourthIcon, headerLayout, switchRowLayout, titleBarLayout, wifiBandLayout,
                    wifiSecondRowLayout, settingRowOne, settingRowTwo, settingRowThree, hideSwitch, hideSwitchFive,
                    thirdSwitch, fourthSwitch, wifiHideText, wifiHideTextFive, wifiPwdText, wifiPwdTextFive,
                    wifiRowOne, wifiRowTwo, wifiQualityText, wifiQualityTextFive, wifiTitleText, wifiTitleTextFive);
        }
        // If the id has no entry in rootView's resources, getResourceName throws
        // Resources.NotFoundException, so the caller sees that instead of this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout parameters from the layout file are not
        // applied at inflation.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingWifiBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. With attachToRoot true, inflate would return parent
        // rather than the new view, and bind would then cast the parent.
        View root = inflater.inflate(R.layout.activity_setting_wifi, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
