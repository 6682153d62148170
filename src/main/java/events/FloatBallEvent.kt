package events

import models.ClientAdvertisementsModel

/** 悬浮球相关  */
data class FloatBallEvent(var advertiseData: ClientAdvertisementsModel.AdList.AdvertiseData?) :
    BaseEvent()
