package material.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

/** Utils for handling theme overlays */
public class ThemeOverlayUtils {

  /** Indices for getting the values within the arrays made with the attrs below. */
  private static final int THEME_OVERLAY_ID_INDEX = 0;

  /**
   * This index must match the position of R.attr.theme in ANDROID_THEME_ATTRS; index 0 is
   * android:theme.
   */
  private static final int ATTR_INDEX = 1;

  private static final int ANDROID_THEME = android.R.attr.theme;

  private static final int MATERIAL_THEME_OVERLAY = R.attr.materialThemeOverlay;

  /** Array of ints containing the android theme attr and the theme attr */
  private static final int[] ANDROID_THEME_ATTRS = new int[] {ANDROID_THEME, R.attr.theme};

  /** Array of ints containing the materialThemeOverlay attr */
  private static final int[] MATERIAL_THEME_OVERLAY_ATTRS = new int[] {MATERIAL_THEME_OVERLAY};

  @StyleRes
  private static int resolveThemeOverlayId(@NonNull Context context, AttributeSet attrs) {
    // Try to resolve normal android theme attr.
    TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_ATTRS);
    // A value of 0 means the attribute is unset.
    int themeId = array.getResourceId(THEME_OVERLAY_ID_INDEX, 0);

    int attrTheme = array.getResourceId(ATTR_INDEX, 0);
    // Recycle only after both indices have been read.
    array.recycle();
    // android:theme wins; the plain theme attribute is used only when android:theme is absent.
    return themeId == 0 ? attrTheme : themeId;
  }

  @StyleRes
  private static int resolveMaterialThemeOverlay(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    // Try to resolve the materialThemeOverlay attr.
    TypedArray array = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // Passing defStyleAttr and defStyleRes lets the overlay come from the view's default style as
    // well as from XML attributes.
    int themeId = array.getResourceId(THEME_OVERLAY_ID_INDEX, 0);

    array.recycle();
    return themeId;
  }

  private ThemeOverlayUtils() {}

  @NonNull
  public static Context createThemeWrapper(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    int materialOverlay = resolveMaterialThemeOverlay(context, attrs, defStyleAttr, defStyleRes);

    // No new ContextThemeWrapper is built when no overlay resolves, or when context is already a ContextThemeWrapper whose getThemeResId()
    // equals that overlay.
    boolean needsWrapper =
        materialOverlay != 0
            && !(context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == materialOverlay);

    if (!needsWrapper) {
      // On this path the android theme is not applied either.
      return context;
    }

    Context wrappedContext = new ContextThemeWrapper(context, materialOverlay);

    // Apply the android theme after wrapping.
    int androidThemeId = resolveThemeOverlayId(context, attrs);
    // The android theme is read from the original attrs and applied with force=true after
    // wrapping, so its values override the overlay's.
    if (androidThemeId != 0) {
      wrappedContext.getTheme().applyStyle(androidThemeId, /* force= */ true);
    }
    return wrappedContext;
  }
}
