/*
 * Non-instantiable static helper that turns a context and a resource id into a drawable or a color
 * state list. Drawables go through AppCompat's resource manager; color state lists go through
 * ContextCompat.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper methods for loading drawables and color state lists through AppCompat.
 */
@SuppressLint("RestrictedAPI")
public final class AppCompatResourcesHelper {

  /**
   * Private, so the class is used only through its static methods.
   */
  private AppCompatResourcesHelper() {
  }

  @Nullable
  public static Drawable getDrawable(@NonNull final Context context, @DrawableRes final int id) {
    // ResourceManagerInternal is a restricted AppCompat API, which is why the class suppresses the
    // RestrictedAPI lint check; the result may be null.
    return ResourceManagerInternal.get().getDrawable(context, id);
  }

  public static ColorStateList getColorStateList(@NonNull final Context context, @ColorRes final int id) {
   return ContextCompat.getColorStateList(context, id);
  }

}
