/*
 * Holds a mutable list of GameDataBase entries that starts out empty.
 */
package models

import dbflow.GameDataBase

class ServiceAppPackage {
    var datas: MutableList<GameDataBase> = ArrayList<GameDataBase>()
}
