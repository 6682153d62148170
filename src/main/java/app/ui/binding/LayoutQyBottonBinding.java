/*
 * Binds a layout with a RelativeLayout root holding a content LinearLayout, a rotating loading
 * image and a loading text. inflate creates the root and passes it to bind. bind resolves the
 * three children in order and returns an instance only if all are found. container is not a child
 * but the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lihang.R;

import widget.RotationImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutQyBottonBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout contentLayout;

	/**
	 * Same object as the one getRoot returns; bind fills it by a cast, not by a lookup.
	 */
	@NonNull
	public final RelativeLayout container;

	@NonNull
	public final RotationImageView loadingImage;

	@NonNull
	public final TextView loadingText;

	/**
	 * Takes loadingImage before container, unlike the field order; bind passes its arguments in
	 * this order.
	 */
	private LayoutQyBottonBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout, @NonNull RotationImageView loadingImage, @NonNull RelativeLayout container, @NonNull TextView loadingText) {
		super();
		this.rootView=rootView;
		this.contentLayout=contentLayout;
		this.loadingImage=loadingImage;
		this.container=container;
		this.loadingText=loadingText;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutQyBottonBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutQyBottonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.layout_qy_botton, parent, false);
		if(attachToParent) {
			parent.addView(root);
		};

		return bind(root);
	}

	@NonNull
	public static LayoutQyBottonBinding bind(@NonNull View rootView) {
		int id;
		// The child ids are read from the R classes of imported libraries rather than the R class
		// that supplies the layout id. The layout must therefore contain views with exactly these
		// ids for the lookups to succeed.
		id = R.id.content;
		LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
		if(contentLayout != null) {
			id = com.luck.picture.lib.R.id.loading;
			RotationImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
			if(loadingImage != null) {
				// Throws ClassCastException if the root is not a RelativeLayout. By this point the
				// content and loading views have already been found.
				RelativeLayout container = (RelativeLayout) rootView;

				id = coil.base.R.id.text;
				TextView loadingText = ViewBindings.findChildViewById(rootView, id);
				if(loadingText != null) {
					return new LayoutQyBottonBinding((RelativeLayout) rootView, contentLayout, loadingImage, container, loadingText);
		}}};

		String nameSetResource = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(nameSetResource));
	}

}
