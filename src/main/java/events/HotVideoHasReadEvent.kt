/*
 * Data event wrapping a non-null HotVideoDetailModel and not extending BaseEvent.
 */
package events

import models.HotVideoDetailModel

data class HotVideoHasReadEvent(val hotVideoDetailModel: HotVideoDetailModel)
