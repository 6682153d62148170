/*
 * Keeps the generic list type so Gson can deserialize lists of multi-link hop results.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.google.gson.reflect.TypeToken

class MultiLinkHopListToken : TypeToken<ArrayList<JyAccMultiLinkHopResBean>>()
