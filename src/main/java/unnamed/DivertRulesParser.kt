/*
 * Validates and unpacks refine split-flow data from a JSON response. parseRefineSplitFlow reads an
 * inline ruleset string plus a download URL and zip digest. It keeps the ruleset only if the
 * ruleset parses to a non-empty JSON object, and it builds a FileInfo only when isValidDownloadUrl
 * accepts the pair. isValidRuleset separately checks a ruleset's schema and list entries. JSON
 * parse failures are reported to CrashReporter and treated as absent.
 */
package unnamed

object DivertRulesParser {

@JvmStatic
fun getInstance(): RefineManager {
    return RefineManager.instance
}

/**
 * Returns false for null, blank or unparsable text. Otherwise the text must have the exact schema
 * tag and a lists array, and meta and mitmGate must be objects if present. Each list entry must be
 * an object with a non-blank string path and one of three formats.
 */
fun isValidRuleset(ruleset: kotlin.String?): Boolean {
    var json: org.json.JSONObject? = null
    if (ruleset != null && ruleset.isNotBlank()) {
        try {
            json = org.json.JSONObject(ruleset)
        } catch (e: java.lang.Exception) {
            CrashReporter.report(e)
            e.printStackTrace()
        }
    }
    if (json == null) {
        return false
    }
    if (json.opt("schema") != "qy-divert-ruleset/v1") {
        return false
    }
    if (json.opt("lists") !is org.json.JSONArray) {
        return false
    }
    if (json.has("meta") && json.opt("meta") !is org.json.JSONObject) {
        return false
    }
    if (json.has("mitmGate") && json.opt("mitmGate") !is org.json.JSONObject) {
        return false
    }

    val lists = json.getJSONArray("lists")
    // An empty lists array passes, because the loop body never runs.
    for (i in 0..lists.length()-1) {
        val item = lists.optJSONObject(i)
        if (item == null) {
            return false
        }

        if (item.opt("path") !is kotlin.String) {
            return false
        }

        val path = item.getString("path")
        if (path.isBlank()) {
            return false
        }

        val format = item.opt("format")
        if (!listOf(
                "filter-list",
                "domain-list",
                "mitm-domain-list"
            ).contains(format)) {
            return false
        }
    }

    return true
}

/**
 * Accepts only http or https URIs that have a host and no user info, paired with a digest string
 * that contains a DIGEST_PATTERN match. Any URI parse error returns false.
 */
fun isValidDownloadUrl(url: kotlin.String?, zipMd5: kotlin.String?): kotlin.Boolean {
    try {
        val uri = java.net.URI(url.orEmpty())
        if (!listOf("https", "http").contains(uri.scheme)) {
            return false
        }

        val host = uri.host
        if (host.isNullOrBlank()) {
            return false
        }

        if (uri.userInfo != null) {
            return false
        }

        if (!RefineManager.DIGEST_PATTERN.containsMatchIn(zipMd5.orEmpty())) {
            return false
        }
        return true
    } catch (e: Exception) {
        return false
    }
}

@JvmStatic
fun parseRefineSplitFlow(jsonText: kotlin.String?): Metadata? {
    var root: org.json.JSONObject? = null
    if (jsonText != null && jsonText.isNotBlank()) {
        try {
            root = org.json.JSONObject(jsonText)
        } catch (e: java.lang.Exception) {
            CrashReporter.report(e)
            e.printStackTrace()
        }
    }

    if (root == null) {
        return null
    }

    val rawRuleset = root.opt("refine_split_flow") as? kotlin.String
    val fileUrl = root.opt("refine_split_flow_file_url") as? kotlin.String
    val zipMd5 = root.opt("refine_split_flow_zip_md5") as? kotlin.String

    var rulesetJson: org.json.JSONObject? = null
    if (rawRuleset != null && rawRuleset.isNotBlank()) {
        try {
            rulesetJson = org.json.JSONObject(rawRuleset)
        } catch (e: java.lang.Exception) {
            CrashReporter.report(e)
            e.printStackTrace()
        }

    }

    // Text such as "{}" parses but counts as absent, so Metadata gets an empty refine string.
    val hasRuleset = rulesetJson != null && rulesetJson.length() > 0
    var download: FileInfo? = null
    if (isValidDownloadUrl(fileUrl, zipMd5)) {
        // The digest is lowercased with Locale.ROOT, so the result does not depend on the device
        // locale.
        val normalizedMd5 = zipMd5!!.lowercase(java.util.Locale.ROOT)
        download = FileInfo(fileUrl!!, normalizedMd5)
    }

    var refine = if (hasRuleset) rawRuleset!! else ""
    return Metadata(refine, download)
}
}
