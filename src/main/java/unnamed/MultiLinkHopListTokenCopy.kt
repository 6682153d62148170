/*
 * Gson type token that keeps the full ArrayList<JyAccMultiLinkHopResBean> type despite erasure.
 */
package unnamed

import com.jy.acc.sdk.bean.JyAccMultiLinkHopResBean
import com.google.gson.reflect.TypeToken

internal class MultiLinkHopListTokenCopy : TypeToken<ArrayList<JyAccMultiLinkHopResBean>>()
