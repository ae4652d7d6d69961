// Stand-in for the sign-in service behind runIfLogin / checkLogin: no sign-in server exists, so the user is
// signed in as a local guest.
package account

object GuestAccount {
    fun isSignedIn(): Boolean = true
}
