package fragment

import androidx.fragment.app.Fragment

/**
 * Base of this package's fragment strict-mode violations: an error that carries the fragment it
 * was found on.
 */
public abstract class FragmentViolation(
  public val fragment: Fragment,
  message: String? = null,
) : RuntimeException(message)
