/*
 * Another name for the base library's AppUtils; it adds no behaviour.
 */
package vendor.util.core.core.helper

typealias AppUtils = app.base.common.core.util.AppUtils
