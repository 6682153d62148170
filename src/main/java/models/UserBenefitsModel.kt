package models

/***用户专属权益***/
data class UserBenefitsModel(
        val  map:Map<String,Boolean>
)
