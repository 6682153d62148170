/*
 * Holds one game's trophy details as nested nullable data classes: a head with two per-tier trophy
 * counts and a progress value, and a paged list of single trophy entries.
 */
package models

data class UserPsnGameDetailBean(
    var head: Head? = null,
    var list: DataList? = null
) {
    data class Head(
        var all_trophy_num: AllTrophyNum? = null,
        var exists_trophy_num: ExistsTrophyNum? = null,
        var progress: Int? = null
    ) {
        data class AllTrophyNum(
            var bronze: Int? = null,
            var gold: Int? = null,
            var platinum: Int? = null,
            var silver: Int? = null
        )

        /**
         * Has the same four tier fields as AllTrophyNum but is its own type, so the two counts
         * cannot be mixed up.
         */
        data class ExistsTrophyNum(
            var bronze: Int? = null,
            var gold: Int? = null,
            var platinum: Int? = null,
            var silver: Int? = null
        )
    }

    /**
     * Every field defaults to null, so a missing value stays null rather than zero.
     */
    data class DataList(
        var `data`: List<Data>? = null,
        var limit: Int? = null,
        var offset: Int? = null,
        var total_count: Int? = null
    ) {
        data class Data(
            var desc: String? = null,
            var earned: Boolean? = null,
            var icon: String? = null,
            var id: Int? = null,
            var level: String? = null,
            var name: String? = null,
            var rate: Double? = null
        )
    }
}
