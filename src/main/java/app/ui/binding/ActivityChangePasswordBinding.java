/*
 * Holds typed references to the views of the change-password layout: a button, three edit texts,
 * three images and two linear layouts under a LinearLayout root. Both inflate overloads end in
 * bind, and callers with an already inflated root can call bind directly. bind looks up each child
 * by id in a fixed order and builds an instance only when every lookup succeeds, so every public
 * field of an existing instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.media3.cast.R;

import widget.QyButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangePasswordBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final QyButton button;

	@NonNull
	public final EditText firstEditText;

	@NonNull
	public final EditText secondEditText;

	@NonNull
	public final EditText thirdEditText;

	@NonNull
	public final ImageView firstImage;

	@NonNull
	public final ImageView secondImage;

	@NonNull
	public final ImageView thirdImage;

	@NonNull
	public final LinearLayout firstLayout;

	@NonNull
	public final LinearLayout titleBarLayout;

	/**
	 * Private, so instances come only from bind, after every view has been checked for null.
	 */
	private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull QyButton button, @NonNull EditText firstEditText, @NonNull EditText secondEditText, @NonNull EditText thirdEditText, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull LinearLayout firstLayout, @NonNull LinearLayout titleBarLayout) {
		super();
		this.rootView=rootView;
		this.button=button;
		this.firstEditText=firstEditText;
		this.secondEditText=secondEditText;
		this.thirdEditText=thirdEditText;
		this.firstImage=firstImage;
		this.secondImage=secondImage;
		this.thirdImage=thirdImage;
		this.firstLayout=firstLayout;
		this.titleBarLayout=titleBarLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching, even when attaching is requested, so the parent only
		// supplies layout parameters. The view is then added below with addView.
		View root = inflater.inflate(com.qeeyou.apps.android.onlinetreasure.R.layout.activity_change_password, parent, false);
		// When attachToParent is true, parent must be non-null because addView is called on it.
		if(attachToParent) {
			parent.addView(root);
		};

		return bind(root);
	}

	@NonNull
	public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
		// id always holds the id of the latest lookup. A null result falls through to the throw
		// with that id. For example, if thirdEditText is missing, the first three lookups succeed
		// and the message names the third edit text's resource.
		int id;
		id = R.id.button;
		QyButton button = ViewBindings.findChildViewById(rootView, id);
		if(button != null) {
			id = 2131362528;
			EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
			if(firstEditText != null) {
				id = 2131362532;
				EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
				if(secondEditText != null) {
					id = 2131362533;
					EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
					if(thirdEditText != null) {
						id = 2131362993;
						ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
						if(firstImage != null) {
							id = 2131363006;
							ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
							if(secondImage != null) {
								id = 2131363010;
								ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
								if(thirdImage != null) {
									id = 2131363359;
									LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
									if(firstLayout != null) {
										id = com.qeeyou.apps.android.onlinetreasure.R.id.ly_title_bar;
										LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
										if(titleBarLayout != null) {
											// Requires the layout root to be a LinearLayout. Any
											// other root type throws ClassCastException here
											// instead of the missing-view error.
											return new ActivityChangePasswordBinding((LinearLayout) rootView, button, firstEditText, secondEditText, thirdEditText, firstImage, secondImage, thirdImage, firstLayout, titleBarLayout);
					}}}}}}}}};

		// getResourceName turns the failed id into a readable resource name for the message. For
		// an id the resources do not know, it throws Resources.NotFoundException instead.
		String nameSetResource = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(nameSetResource));
	}

}
