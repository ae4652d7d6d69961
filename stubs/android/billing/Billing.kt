// Stand-in for the billing (member) service behind runIfVip: no payment service exists, so the user is unpaid;
// only a test's own call sets [paid].
package billing

object Billing {
    @JvmStatic var paid = false
    fun isVip(): Boolean = paid
}
