/*
 * Reports a fragment being reused, recording its previous ID in the violation message.
 */
package fragment

import androidx.fragment.app.Fragment

public class FragmentReuseViolation(
  fragment: Fragment,
  public val previousFragmentId: String,
) : FragmentViolation(
  fragment = fragment,
  message = "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
