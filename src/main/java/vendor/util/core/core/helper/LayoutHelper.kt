/*
 * Another name for the base library's LayoutHelper; it adds no behaviour.
 */
package vendor.util.core.core.helper

typealias LayoutHelper = app.base.common.core.util.LayoutHelper
