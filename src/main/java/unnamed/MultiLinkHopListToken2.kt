/*
 * Gson type token that keeps the generic ArrayList of multi-link hop beans for deserialization.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.google.gson.reflect.TypeToken

internal class MultiLinkHopListToken2 : TypeToken<ArrayList<JyAccMultiLinkHopResBean>>()
