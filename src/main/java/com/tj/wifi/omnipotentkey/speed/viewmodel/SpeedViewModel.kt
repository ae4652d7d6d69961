package com.tj.wifi.omnipotentkey.speed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netspeed.core.common.speedtest.SpeedInfo
import com.tj.wifi.omnipotentkey.util.serverBaseUrl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Measures the connection to the app's server, one step every 300 ms: [PINGS] pings, then the average delay
 * (status 3, ms; 0 when no ping got through); [SAMPLES] downloads of [CHUNK] bytes, each giving the current speed
 * (5, KB/s); then the average speed of all downloads (6, KB/s). Both caller forms share the one test.
 */
class SpeedViewModel : ViewModel() {
    val speedLiveData = MutableLiveData<SpeedInfo>()
    val speedInfo: LiveData<SpeedInfo> get() = speedLiveData

    private var disposable: Disposable? = null
    private var pingMs = 0.0
    private var pings = 0
    private var bytes = 0L
    private var nanos = 0L

    fun start() = startTest()

    fun startTest() {
        disposable?.dispose()
        // A new observer must not get the last test's result.
        speedLiveData.value = null
        val base = serverBaseUrl()
        pingMs = 0.0
        pings = 0
        bytes = 0
        nanos = 0
        disposable = Observable.intervalRange(0, PINGS + SAMPLES + 1L, 0, 300, TimeUnit.MILLISECONDS)
            .map { step(it.toInt(), base) }
            .filter { it.status > 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { speedLiveData.value = it }
    }

    private fun step(i: Int, base: String): SpeedInfo = when {
        i < PINGS -> {
            measure(base + "speed/ping")?.let { pingMs += it / 1e6; pings++ }
            val delay = if (pings > 0) Math.round(pingMs / pings * 100) / 100.0 else 0.0
            SpeedInfo(if (i == PINGS - 1) 3 else 0, delay)
        }
        i < PINGS + SAMPLES -> {
            val took = measure(base + "speed/download?bytes=$CHUNK")
            if (took != null) {
                bytes += CHUNK
                nanos += took
            }
            SpeedInfo(5, if (took != null) kbPerSecond(CHUNK.toLong(), took) else 0.0)
        }
        else -> SpeedInfo(6, kbPerSecond(bytes, nanos))
    }

    /** The nanoseconds a whole answer from [url] took, or null when it failed. */
    private fun measure(url: String): Long? = try {
        val start = System.nanoTime()
        URL(url).readBytes()
        maxOf(System.nanoTime() - start, 1)
    } catch (e: IOException) {
        null
    }

    private fun kbPerSecond(bytes: Long, nanos: Long) = if (nanos > 0) bytes / 1024.0 / (nanos / 1e9) else 0.0

    override fun onCleared() {
        disposable?.dispose()
    }

    companion object {
        private const val PINGS = 8
        private const val SAMPLES = 8
        private const val CHUNK = 512 * 1024
    }
}
