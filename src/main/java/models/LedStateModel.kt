/*
 * Maps the JSON key led_button to ledOn through Gson's SerializedName.
 */
package models

import com.google.gson.annotations.SerializedName

data class LedStateModel(
    @SerializedName("led_button") var ledOn: String
)
