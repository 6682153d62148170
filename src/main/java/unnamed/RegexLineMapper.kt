/*
 * Turns a trimmed line that regex matches in full into a pair of group 1 and group 2 as a Long, or
 * null.
 */
package unnamed

internal class RegexLineMapper(private val regex: Regex) : Function1<String, Pair<String, Long>?> {
    override fun invoke(line: String): Pair<String, Long>? {
        val match = regex.matchEntire(line.trim()) ?: return null
        // A group 2 value that is not a valid Long makes toLong throw NumberFormatException.
        return match.groupValues[1] to match.groupValues[2].toLong()
    }
}
