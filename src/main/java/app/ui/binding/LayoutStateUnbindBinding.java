/*
 * Binds the unbind-state layout: a LinearLayout root holding an auto-rotating loading image and a
 * text view used as the bind-device button. Both inflate overloads end in bind. bind requires both
 * children and otherwise throws, naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.AutoRotationImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStateUnbindBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final AutoRotationImageView bindLoadingImage;

	@NonNull
	public final TextView goToBindDeviceButton;

	private LayoutStateUnbindBinding(@NonNull LinearLayout rootView, @NonNull AutoRotationImageView bindLoadingImage, @NonNull TextView goToBindDeviceButton) {
		super();
		this.rootView=rootView;
		this.bindLoadingImage=bindLoadingImage;
		this.goToBindDeviceButton=goToBindDeviceButton;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutStateUnbindBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutStateUnbindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent here only supplies layout parameters. Attaching happens afterwards and needs
		// a non-null parent.
		View root = inflater.inflate(R.layout.layout_state_ljb_steam_deck_unbind, parent, false);
		if(attachToParent) {
			parent.addView(root);
		};

		return bind(root);
	}

	@NonNull
	public static LayoutStateUnbindBinding bind(@NonNull View rootView) {
		int id;
		// Lookup order decides which id is reported. If both views are absent, the error names
		// bindLoadingImgV, because the second lookup is never reached.
		id = R.id.bindLoadingImgV;
		AutoRotationImageView bindLoadingImage = ViewBindings.findChildViewById(rootView, id);
		if(bindLoadingImage != null) {
			id = R.id.goToBindDevBtn;
			TextView goToBindDeviceButton = ViewBindings.findChildViewById(rootView, id);
			if(goToBindDeviceButton != null) {
				// The cast requires a LinearLayout root; any other root type throws
				// ClassCastException here.
				return new LayoutStateUnbindBinding((LinearLayout) rootView, bindLoadingImage, goToBindDeviceButton);
		}};

		String nameSetResource = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(nameSetResource));
	}

}
