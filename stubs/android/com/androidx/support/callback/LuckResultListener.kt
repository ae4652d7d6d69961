// Stand-in for the ad SDK's full-screen ad callback.
package com.androidx.support.callback

interface LuckResultListener {
    fun onSuccess()
    fun onFinish()
}
