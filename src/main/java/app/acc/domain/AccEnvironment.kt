/*
 * Holds, for each enum constant, an identifying string and the server domain sets for debug,
 * release and their overseas variants. It also keeps the set in use as mutable state in
 * curUseDomain. Enum constants are single shared instances, so that state is process-wide. At SDK
 * init, setupConfig runs first: applyServerDomains points curUseDomain at the set chosen by the
 * config's environment and overlays any non-blank custom domains, and then the log upload url is
 * built from that set. After the network requester exists, syncConfig registers backup urls, and
 * only for SdkExternal. The accessors, resolveBaseDomain and buildUploadLogUrl all read
 * curUseDomain, so they return whatever the last setup chose.
 */
package app.acc.domain

import com.jy.acc.sdk.utils.AccLogManager
import com.jy.acc.sdk.utils.JyAccConfig
import com.qy.net.requester.QyNetRequester
import unnamed.ServerDomainsFactory

// The overseas domains fall back to the debug and release domains when not given.
enum class AccEnvironment(
    var mainAccValue: String,
    var curUseDomain: JyAccConfig.JyAccServerDomains,
    val defaultDebugDomain: JyAccConfig.JyAccServerDomains,
    val defaultReleaseDomain: JyAccConfig.JyAccServerDomains,
    val defaultDebugOverseasDomain: JyAccConfig.JyAccServerDomains = defaultDebugDomain,
    val defaultReleaseOverseasDomain: JyAccConfig.JyAccServerDomains = defaultReleaseDomain
) {

    // ================='enum class name'===================='mainAccValue'=============
    UnKnown("unknown",

        // current domain
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        // debug domain
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        // release domain
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f)
    ),
    // ============qy mobile============================
    QyMobile("qiyou-android",

        // current domain
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        // debug domain
        ServerDomainsFactory.create(
            "http://testapi.alpha.example",
            "http://203.0.113.1",
            "http://203.0.113.2",
            "http://testenv.alpha.example",
            "http://cbstest.beta.example",
            0x60),

        // release domain
        ServerDomainsFactory.create(
            "https://api.alpha.example",
            "https://mgnode.alpha.example",
            "https://report.alpha.example",
            "https://openapi.alpha.example",
            "https://openapi.alpha.example",
            0x60)
    ),
    // ==========qy ljb==========================
    QyLjb("qiyou-androidconsole",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "https://testapi.alpha.example",
            null,
            "http://uploadtest.beta.example",
            "http://cbstest.beta.example",
            null,

            0x72),

        ServerDomainsFactory.create(
            "https://api.alpha.example",
            null,
            "https://report.alpha.example",
            "https://apifast.alpha.example",
            null,
            0x72)
    ),
    // ==========dolphins==================
    Dolphin("dolphin-android",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "https://cbs1sit.gamma.example",
            null,
            "https://datareport1sit.gamma.example",
            null,
            null,
            0x7a),

        ServerDomainsFactory.create(
            "https://newapi.gamma.example",
            null,
            "https://newreport.gamma.example",
            null,
            null,
            0x7a)
    ),
    // ==========lago==================
    LagoMobile("lagofast-android",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "https://testcbs.delta.example",
            null,
            "https://datareport-test.delta.example",
            null,
            null,
            0x7a),

        ServerDomainsFactory.create(
            "https://cbs.delta.example",
            null,
            "https://report.delta.example",
            null,
            null,
            0x7a)
    ),
    // lago console
    LagoConsole("lagofast-androidconsole",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "https://testcbs.delta.example",
            null,
            "http://203.0.113.3:7000",
            null,
            null,
            0x7a),

        ServerDomainsFactory.create(
            "https://cbs.delta.example",
            null,
            "https://report.delta.example",
            null,
            null,
            0x7a)
    ),
    //  sixfast
    SixFast("sixfast-android",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "https://cbstest.epsilon.example",
            null,
            "http://uploadtest.epsilon.example",


            null, null, 0x7a),

        ServerDomainsFactory.create(
            "https://accgwapi.zeta.example",
            null,
            "https://upload.zeta.example",
            null, null, 0x7a)
    ),
    /**
     * Like every constant except SdkExternal, this one passes only four constructor arguments, so
     * its overseas sets are the same objects as its debug and release sets.
     */
    SixFastTv("sixfast-tv",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "http://203.0.113.4",
            "https://cbstest.epsilon.example",
            "http://uploadtest.epsilon.example",
            null, null, 0x78),

        ServerDomainsFactory.create(
            "https://nsnode.zeta.example",
            "https://accgwapi.zeta.example",
            "https://upload.zeta.example",
            null, null, 0x78)
    ),
    //  ipdodo
    IpDodo("ipdodo-android",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create("http://203.0.113.5:8080", null, null, null, null, 0x7e),

        ServerDomainsFactory.create(
            "https://accelerate-bff.eta.example",
            null, null, null,
            "https://logprocessingservice.eta.example",
            0x6e)
    ),
    //  外部sdk
    SdkExternal("external-acc-sdk",
        ServerDomainsFactory.create(null, null, null, null, null, 0x7f),

        ServerDomainsFactory.create(
            "http://203.0.113.6:7030",
            null,
            "https://datareport1sit.gamma.example",
            null,
            null,
            0x7a),

        ServerDomainsFactory.create(
            "https://halo.theta.example",
            null,
            "https://sdk-report.theta.example",

            null,
            null,
            0x7a),

        ServerDomainsFactory.create(
            "https://test-openplatform.theta.example",
            null,
            "https://tobtest.theta.example",
            null,
            null,
            0x7a),

        ServerDomainsFactory.create(
            "https://toc.iota.example",
            null,
            "https://toc.iota.example",

            null,
            null,
            0x7a)
    );

    // The domains in use, under the names the pipeline steps read them by.
    val config: JyAccConfig.JyAccServerDomains get() = curUseDomain
    fun config(): JyAccConfig.JyAccServerDomains = curUseDomain
    fun domainConfig(): JyAccConfig.JyAccServerDomains = curUseDomain
    fun currentConfig(): JyAccConfig.JyAccServerDomains = curUseDomain
    fun currentStatus(): JyAccConfig.JyAccServerDomains = curUseDomain
    fun getEnvConfig(): JyAccConfig.JyAccServerDomains = curUseDomain
    /**
     * The JvmName is needed because the var curUseDomain already generates a JVM getter called
     * getCurUseDomain, and the two signatures would clash.
     */
    @JvmName("curUseDomainOf")
    fun getCurUseDomain(): JyAccConfig.JyAccServerDomains = curUseDomain

    // part 2 info functions
    fun isQyMobile(): Boolean { return QyMobile === this    }

    /**
     * Enum constants are singletons, so the identity check === matches exactly one constant, and
     * the same holds for each is-check below.
     */
    fun isQyLjb(): Boolean {
        return QyLjb === this
    }

    fun isDolphin(): Boolean {
        return Dolphin === this
    }

    fun isLagoMobile(): Boolean {
        return LagoMobile === this
    }

    fun isLagoConsole(): Boolean {
        return LagoConsole === this
    }

    fun isSixFast(): Boolean {
        return SixFast === this
    }

    fun isSixFastTv(): Boolean {
        return SixFastTv === this
    }

    fun isIpDodo(): Boolean {
        return IpDodo === this
    }

    fun isSdkExternal(): Boolean {
        return SdkExternal === this
    }

    // part 3 method functions

    fun getLineName(): String {
        // Returns mainAccValue, which is a var and so can change; for UnKnown it starts as
        // "unknown".
        return mainAccValue
    }

    /**
     * Returns the same object as the accessors above, and it changes whenever applyServerDomains
     * picks another set.
     */
    fun getDomains(): JyAccConfig.JyAccServerDomains {
        return curUseDomain
    }

    /**
     * Runs at SDK init, before the network requester is set up: picks the domains for the config's
     * environment and custom domains, and fills in the log upload url when the config has none.
     */
    fun setupConfig(curAccConfig: JyAccConfig) {
        // The domains must be settled first, because buildUploadLogUrl reads curUseDomain.
        applyServerDomains(curAccConfig)
        // A url already given by the caller is kept as it is; only null, empty or whitespace-only
        // values are replaced.
        if (curAccConfig.logUploadApiUrl.isNullOrBlank()) {
            curAccConfig.logUploadApiUrl = buildUploadLogUrl()
        }
    }

    /**
     * Runs once the network requester is set up: registers the backup domains.
     */
    fun syncConfig(curAccConfig: JyAccConfig) {
        // Has no effect for any constant but SdkExternal, because applyBackupDomains returns early
        // for the others.
        applyBackupDomains(curAccConfig)
    }

    fun applyServerDomains(curAccConfig: JyAccConfig) {
        // apply default or debug domains
        val testApiEnv = curAccConfig.serverDomainApiEnv
        // Maps the environment's ordinal plus one to a set. A null environment gives 0, and
        // ordinal 3 gives 4, which picks the debug set. Ordinals 3 to 6 pick debug, release, debug
        // overseas and release overseas in that order, and any other value picks nothing.
        val curEnvironmentDomains = when (testApiEnv?.ordinal?.plus(1) ?: 0) {
            4 -> defaultDebugDomain
            5 -> defaultReleaseDomain
            6 -> defaultDebugOverseasDomain
            7 -> defaultReleaseOverseasDomain
            else -> null
        }
        // A null or unmatched environment leaves curUseDomain as it was, for example the set built
        // from all-null arguments that each constant starts with.
        if (null != curEnvironmentDomains) curUseDomain = curEnvironmentDomains

        // apply custom domains
        curAccConfig.serverDomainCustom?.also {
            // Writes the custom values into the object curUseDomain now points to. After a switch
            // above, that object is the chosen default set itself, so the default set also holds
            // the custom values afterwards. Blank custom fields keep the current value.
            curUseDomain.also { it0 ->
                if (it.baseDomain.isNotBlank()) it0.baseDomain = it.baseDomain
                if (it.lineDomain.isNotBlank()) it0.lineDomain = it.lineDomain
                if (it.reportDomain.isNotBlank()) it0.reportDomain = it.reportDomain
                if (it.timeDomain.isNotBlank()) it0.timeDomain = it.timeDomain
                if (it.extra0Domain.isNotBlank()) it0.extra0Domain = it.extra0Domain
                if (it.extra1Domain.isNotBlank()) it0.extra1Domain = it.extra1Domain
                if (it.extra2Domain.isNotBlank()) it0.extra2Domain = it.extra2Domain
            }
        }
    }

    fun applyBackupDomains(curAccConfig: JyAccConfig) {
        // Only SdkExternal registers backups; every other constant returns before the log manager
        // or the requester is touched.
        if (!isSdkExternal()) return
        // The first map ties each domain in use to a key, and the second ties each key to its
        // backup urls. If two of the three domains are equal, the later key overwrites the earlier
        // entry for that domain.
        val domainCorrespondBackUpKeyMap = hashMapOf<String, String>()
        val backUpKeyCorrespondBackUpUrlMap = hashMapOf<String, MutableList<String>>()
        curUseDomain.baseDomain.also {
            domainCorrespondBackUpKeyMap[it] = "BaseUrl"
            // the backup urls keep the scheme of the domain
            val scheme = "${it.substring(0, it.indexOf("://"))}://"
            // The overseas flag gives two backup hosts, and otherwise one is used; both branches
            // reuse the same scheme prefix.
            if (curAccConfig.isCurOverseaEnv) {

                backUpKeyCorrespondBackUpUrlMap["BaseUrl"] = mutableListOf("${scheme}openplatform.theta.example", "${scheme}203.0.113.7")
            } else {
                backUpKeyCorrespondBackUpUrlMap["BaseUrl"] = mutableListOf("${scheme}203.0.113.8")
            }
        }

        curUseDomain.lineDomain.also {
            domainCorrespondBackUpKeyMap[it] = "LineUrl"
            val scheme = "${it.substring(0, it.indexOf("://"))}://"
            if (curAccConfig.isCurOverseaEnv) {
                backUpKeyCorrespondBackUpUrlMap["LineUrl"] = mutableListOf("${scheme}openplatform.theta.example", "${scheme}203.0.113.7")
            } else {
                backUpKeyCorrespondBackUpUrlMap["LineUrl"] = mutableListOf("${scheme}203.0.113.8")
            }
        }

        curUseDomain.reportDomain.also {
            domainCorrespondBackUpKeyMap[it] = "ReportUrl"
            val scheme = "${it.substring(0, it.indexOf("://"))}://"
            if (curAccConfig.isCurOverseaEnv) {
                backUpKeyCorrespondBackUpUrlMap["ReportUrl"] = mutableListOf("${scheme}openplatform.theta.example", "${scheme}203.0.113.7")
            } else {
                // Outside the overseas case, the report key is the only one whose backup host
                // differs from the base and line keys.
                backUpKeyCorrespondBackUpUrlMap["ReportUrl"] = mutableListOf("${scheme}203.0.113.9")
            }
        }

        // lazily create the shared log manager
        if (AccLogManager.sInstance == null) {
            AccLogManager.sInstance = AccLogManager()
        }
        val logManager = AccLogManager.sInstance!!
        logManager.writeLog(
            "=====execInitOperation===>domainCorrespondBackUpKeyMap:$domainCorrespondBackUpKeyMap==>backUpKeyCorrespondBackUpUrlMap:$backUpKeyCorrespondBackUpUrlMap", false)
        // Both maps are copied into new HashMaps before they are handed over, but the url lists
        // inside are the same list objects, not copies.
        QyNetRequester.instance.enableBackupDomainAbility(HashMap<String, String>().apply {
            putAll(domainCorrespondBackUpKeyMap)
        }, HashMap<String, ArrayList<String>>().apply {
            // mutableListOf gives ArrayLists, so the lists are handed on as they are.
            backUpKeyCorrespondBackUpUrlMap.forEach { (key, urls) -> put(key, urls as ArrayList<String>) }
        })
    }

    /**
     * Picks the field by constant: baseDomain for Dolphin and LagoConsole, lineDomain for SixFast,
     * and timeDomain for every other constant, UnKnown included.
     */
    fun resolveBaseDomain(): String {
        return when (this) {
            Dolphin, LagoConsole -> curUseDomain.baseDomain
            SixFast -> curUseDomain.lineDomain
            else -> curUseDomain.timeDomain
        }
    }


    // upload log
    fun buildUploadLogUrl(): String {
        // The host and the path are joined as they are, so a host that ends in "/" gives a double
        // slash in the url.
        return StringBuilder()
            .append(
                when (this) {
                    QyMobile, QyLjb, SixFast, SixFastTv -> curUseDomain.baseDomain
                    // Together the three branches cover nine constants, so only UnKnown reaches
                    // the else branch and uses reportDomain.
                    Dolphin, SdkExternal, IpDodo -> curUseDomain.timeDomain
                    LagoMobile, LagoConsole -> curUseDomain.extra0Domain

                    else -> curUseDomain.reportDomain
                }
            )
            .append(
                when (this) {
                    // LagoConsole is the only constant with its own path, which it joins to its
                    // extra0Domain; every other constant gets the common_bll path.
                    LagoConsole -> "/api/log-processing-service/v1/client/all_log/action/upload"
                    else -> "/api/common_bll/v1/external/all_log/action/upload"
                }
            )
            .toString()
    }
}
