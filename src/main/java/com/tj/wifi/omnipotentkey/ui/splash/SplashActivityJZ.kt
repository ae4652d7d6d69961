package com.tj.wifi.omnipotentkey.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tj.wifi.omnipotentkey.ui.MainActivity

/** The launcher: opens MainActivity (with the launch extras), which finishes this screen. */
class SplashActivityJZ : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
    }
}
