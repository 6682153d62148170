package ui.fragments.mac

import models.GameModeModel

/**
 * Orders the acceleration mode chips by mode flag, lowest first (the first one is preselected).
 */
internal class ModeOrderComparator : Comparator<GameModeModel> {
    override fun compare(o1: GameModeModel, o2: GameModeModel): Int = o1.id.compareTo(o2.id)
}
