// Stand-in for the reward-ad SDK's switches: off unless a test switches them on.
package com.gzh.base

object YSky {
    @JvmStatic var on = false
    @JvmStatic fun getYIsShow(): Boolean = on
    @JvmStatic fun isYTagApp(): Boolean = on
}
