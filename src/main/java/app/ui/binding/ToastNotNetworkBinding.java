/*
 * Binds a small layout whose LinearLayout root holds a single message text. inflate creates the
 * root and bind checks for the text view, so every instance carries a non-null messageText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qeeyou.apps.android.onlinetreasure.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToastNotNetworkBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView messageText;

	private ToastNotNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
		super();
		this.rootView=rootView;
		this.messageText=messageText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ToastNotNetworkBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ToastNotNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater does not attach, so the root joins the parent only through addView when
		// requested. That call needs a non-null parent.
		View root = inflater.inflate(R.layout.toast_not_network, parent, false);
		if(attachToParent) {
			parent.addView(root);
		};

		return bind(root);
	}

	@NonNull
	public static ToastNotNetworkBinding bind(@NonNull View rootView) {
		int id;
		id = R.id.text_msg;
		// With only one required view, id can only be R.id.text_msg when the throw below is
		// reached.
		TextView messageText = ViewBindings.findChildViewById(rootView, id);
		if(messageText != null) {
			return new ToastNotNetworkBinding((LinearLayout) rootView, messageText);
		};

		// The message names the missing resource. getResourceName itself throws
		// Resources.NotFoundException for an id the resources do not know.
		String nameSetResource = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(nameSetResource));
	}

}
