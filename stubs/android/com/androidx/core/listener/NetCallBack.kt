// Stand-in for the ad SDK's config callback.
package com.androidx.core.listener

abstract class NetCallBack {
    abstract fun finish()
}
