package models

/**
 * A page's analytics click event (the web page's mobClickEvent): the event id and its attributes.
 */
data class MobClickEvent(
    var event: String? = null,
    var data: Map<String, Any?>? = null
)
