/*
 * Wraps a list of BeanAppPackageData that starts as an empty ArrayList.
 */
package models

class LocalAppPackage {
    var datas: List<BeanAppPackageData> = ArrayList<BeanAppPackageData>()
}
