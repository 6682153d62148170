/*
 * Gson TypeAdapter that reads any JSON value into plain objects by recursing on read for each
 * nested element. Arrays become ArrayList and objects become LinkedTreeMap, which keeps key order.
 * Strings, booleans and null map directly, and numbers become Long when whole, otherwise Double.
 * write emits nothing, so this adapter only serves deserialization.
 */
package unnamed

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class JsonValueTypeAdapter : TypeAdapter<Any?>() {

    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list: MutableList<Any?> = ArrayList()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(read(reader))
                }
                reader.endArray()
                list
            }

            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedTreeMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                map
            }

            JsonToken.STRING -> reader.nextString()

            JsonToken.NUMBER -> {
                // Every number is first read as a double, so integers above 2^53 lose precision
                // before the whole-number test.
                val dn = reader.nextDouble()
                // Values above Long.MAX_VALUE stay Double, because toLong would clamp them to
                // Long.MAX_VALUE.
                if (dn > Long.MAX_VALUE) { // larger than long MAX
                    dn
                } else {
                    val ln = dn.toLong()
                    // Example: 3 reads as 3.0, toLong gives 3, and 3.0 == 3.0, so it returns Long
                    // 3. For 2.5, toLong gives 2, and 2.0 != 2.5, so it returns Double 2.5.
                    if (dn == ln.toDouble()) {
                        ln // whole number fits in a long
                    } else { // double
                        dn
                    }
                }
            }

            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw IllegalStateException()
        }
    }

    override fun write(out: JsonWriter, value: Any?) {}
}
