package com.tj.wifi.omnipotentkey.app

import android.app.Application
import com.androidx.utilcode.CoreAppActivityUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class JZMyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(CoreAppActivityUtil.getInstance())
        stopKoin()
        startKoin {
            androidContext(this@JZMyApplication)
            modules(viewModelModule, repositoryModule)
        }
    }

    companion object {
        lateinit var instance: JZMyApplication
        val app: JZMyApplication get() = instance
    }
}
