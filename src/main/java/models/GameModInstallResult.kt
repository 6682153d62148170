/*
 * Holds game directory paths plus mods, each with its own paths, file details and an existence
 * flag.
 */
package models

data class GameModInstallResult(
    var game_dir: List<String>? = null,
    var mod: List<Mod>? = null
) {


    data class Mod(
        var exist: Int? = null,
        var ext: String? = null,
        var game_dir: List<String>? = null,
        var gameid: Int? = null,
        var name: String? = null,
        var sub_path: String? = null,
        var url: String? = null
    ) {
        fun isModExist(): Boolean {
            // Only 1 counts as existing, so null or any other value gives false.
            return exist == 1
        }
    }




}
