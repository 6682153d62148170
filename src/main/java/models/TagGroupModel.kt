/*
 * Holds tag models in a copy-on-write list, so iteration works on a snapshot.
 */
package models

import java.util.concurrent.CopyOnWriteArrayList

class TagGroupModel {
    var tags = CopyOnWriteArrayList<GameLibraryTypeTagModel>()
}
