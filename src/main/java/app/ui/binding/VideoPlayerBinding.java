/*
 * Binds the video player layout, a ConstraintLayout root holding one QyVideoPlayer with ID
 * player_v. inflate creates the view and bind checks for the player, throwing with the resource
 * name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qeeyou.apps.android.onlinetreasure.R;

import widget.QyVideoPlayer;
import androidx.annotation.NonNull;

public final class VideoPlayerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final QyVideoPlayer videoPlayer;

  private VideoPlayerBinding(@NonNull ConstraintLayout root,
      @NonNull QyVideoPlayer videoPlayer) {
    this.root = root;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_player, parent, false);
    // Attaches manually only on request; parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.player_v;
      // Searches below rootView, not rootView itself; a matched view that is not a QyVideoPlayer
      // throws ClassCastException.
      QyVideoPlayer videoPlayer = (QyVideoPlayer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.player_v);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new VideoPlayerBinding((ConstraintLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
