/*
 * Gives typed, non-null access to the nine child views and the LinearLayout root of the
 * activity_discount_search layout. Either inflate overload inflates the layout and hands the root
 * to bind, and bind can also be called directly on a root that is already inflated. bind resolves
 * every child by ID before it constructs anything, so a binding either holds all nine views or is
 * never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qeeyou.apps.android.onlinetreasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import widget.TagGroup;

/**
 * Instances are made only by bind, since the constructor is private; each call yields a new
 * instance with fresh lookups.
 */
public final class DiscountSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final LinearLayout titleLayout;

  private DiscountSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLayout,
      @NonNull ImageView clearImage, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText searchEdit,
      @NonNull TagGroup tagGroup, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clearImage = clearImage;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchEdit = searchEdit;
    this.tagGroup = tagGroup;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters derived from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does that
    // instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_discount_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The label lets any failed lookup leave the block with id still holding the ID that failed.
    // For example, if tag_group is absent, the first seven lookups succeed, id is R.id.tag_group
    // when the break runs, and title is never checked.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type, so a view of another class under this ID raises
      // ClassCastException.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_group;
      TagGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above; the names
      // line them up.
      return new DiscountSearchBinding((LinearLayout) rootView, backLayout, clearImage,
          contentLayout, imageView, recyclerView, refreshLayout, searchEdit, tagGroup, titleLayout);
    }
    // Reached only through a break. The local missingId is separate from the block label of the
    // same name, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
