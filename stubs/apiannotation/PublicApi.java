/* Stand-in for the Play-services marker annotation of public API (ShowFirstParty/PublicApi-style) that
 * the copied Cast code (com/google/android/gms/cast/m_2.java) imports under the invented package
 * "apiannotation"; it marks only. */
package apiannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PublicApi {
}
