/*
 * The saved networks are one JSON array under "password_list". list() parses it on each call, and
 * save rewrites the array whole. initView fills the form from the entry whose id equals the
 * "password_id" extra and hands each button to its own Action class. setMode, updateView and save
 * in the companion are the entry points that reach the private mode and passwordId from outside.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.PasswordInfo
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.util.SharedPreUtils

/** Adds ("password_id" -1) or edits a saved Wi-Fi password; the mode is the encryption (0 open, 1 WPA, 3 WEP). */
class AddWifiPasswordJZActivity : BaseJZActivity() {
    /**
     * Starts at 1 for a new entry and is replaced by the stored type when an entry matches.
     */
    private var mode = 1
    /**
     * Ids that save assigns start at 1, so -1 matches nothing and means a new entry.
     */
    private var passwordId = -1

    override fun getLayoutId() = R.layout.activity_add_password

    override fun initView(savedInstanceState: Bundle?) {
        passwordId = intent.getIntExtra("password_id", -1)
        // With no match, including the default -1, the form stays empty and mode stays 1.
        list().find { it.id == passwordId }?.let {
            findViewById<EditText>(R.id.et_wifi_name).setText(it.name)
            findViewById<EditText>(R.id.et_wifi_password).setText(it.password)
            mode = it.type
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_save).setOnClickListener { SavePasswordAction(this).execute() }
        findViewById<View>(R.id.tv_mode_wpa).setOnClickListener { WpaModeAction(this).execute() }
        findViewById<View>(R.id.tv_mode_none).setOnClickListener { NoPasswordModeAction(this).execute() }
        findViewById<View>(R.id.tv_mode_wep).setOnClickListener { WepModeAction(this).execute() }
        updateView(this)
    }

    companion object {
        fun setMode(activity: AddWifiPasswordJZActivity, mode: Int) {
            activity.mode = mode
        }

        /** Marks the chosen mode. */
        fun updateView(activity: AddWifiPasswordJZActivity) {
            // Each button is accent-colored only when its value equals mode. A stored mode other
            // than 0, 1 or 3 leaves all three light.
            mapOf(R.id.tv_mode_none to 0, R.id.tv_mode_wpa to 1, R.id.tv_mode_wep to 3).forEach { (id, m) ->
                activity.findViewById<TextView>(id).setTextColor(ContextCompat.getColor(activity,
                    if (activity.mode == m) R.color.colorAccent else R.color.wifi_text_light))
            }
        }

        fun save(activity: AddWifiPasswordJZActivity) = activity.run {
            val list = list()
            val entry = list.find { it.id == passwordId }
                ?: PasswordInfo((list.maxOfOrNull { it.id } ?: 0) + 1).also { list.add(it) }
            entry.name = findViewById<EditText>(R.id.et_wifi_name).text.toString()
            entry.password = findViewById<EditText>(R.id.et_wifi_password).text.toString()
            entry.type = mode
            SharedPreUtils.put("password_list", Gson().toJson(list))
            setResult(RESULT_OK)
            finish()
        }

        /**
         * A missing key gives an empty list. Each call parses anew, so changes persist only
         * through save's write.
         */
        private fun list(): MutableList<PasswordInfo> = SharedPreUtils.getString("password_list")
            ?.let { Gson().fromJson<MutableList<PasswordInfo>>(it, object : TypeToken<MutableList<PasswordInfo>>() {}.type) }
            ?: mutableListOf()
    }
}
