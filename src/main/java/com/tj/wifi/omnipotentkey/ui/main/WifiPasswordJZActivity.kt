/*
 * Shows a list of saved password entries, stored as a JSON array under the "password_list"
 * preference, and lets the user add, edit, copy or delete them. initView wires the RecyclerView,
 * the adapter and the click handlers, then loads the list. Every change ends in
 * refreshPasswordList, which re-reads the preference and replaces the adapter data: returning from
 * AddWifiPasswordJZActivity under request code 999 does this, and so does a confirmed delete. Item
 * child clicks go to a nested listener that holds the activity, and unmatched child views are
 * passed on to PasswordItemChildClickListener.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.adapter.JZPasswordAdapter
import com.tj.wifi.omnipotentkey.bean.PasswordInfo
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import lib.common.base.module.dialog.PasswordActionDialog
import lib.common.base.module.router.ActivityRouter
import lib.common.base.module.utils.ClickBinder
import lib.common.base.module.utils.LayoutHelper
import lib.common.base.module.utils.SharedPrefs
import navigation.activity.launch.internals.ActivityLauncher

class WifiPasswordJZActivity : BaseJZActivity() {

    /**
     * Null until initView runs. refreshPasswordList and the click paths dereference it with !!, so
     * they must only run after initView.
     */
    var passwordAdapter: JZPasswordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are set to true on every opening of this screen, not just the first.
        SharedPrefs.put("isFirst1", true)
        SharedPrefs.put("isFirst", true)
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        LayoutHelper.applyTopLayout(this, rlTop)
        LayoutHelper.initStatusBar(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        // 初始化适配器
        passwordAdapter = JZPasswordAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = passwordAdapter

        // This view appears whenever refreshPasswordList hands the adapter an empty list.
        passwordAdapter!!.setEmptyView(R.layout.layout_history_empty_jz)
        passwordAdapter!!.setOnItemChildClickListener(PasswordItemClickListener(this))

        val tvPasswordAdd = findViewById<TextView>(R.id.tv_password_add)

        ClickBinder.bind(tvPasswordAdd, object : ClickBinder.Listener {
            override fun onAddClick() {
                ActivityRouter.navigate(this@WifiPasswordJZActivity) {
                    // Passes -1 as password_id, while the edit path passes the entry's own id.
                    // Both paths use request code 999 so that onActivityResult reloads the list.
                    ActivityLauncher.startActivityForResult(
                        this@WifiPasswordJZActivity,
                        AddWifiPasswordJZActivity::class.java,
                        999,
                        arrayOf<Pair<String, Any?>>("password_id" to -1)
                    )
                }
            }
        })

        refreshPasswordList()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored, so the list is re-read even when the add/edit screen
        // was cancelled.
        if (requestCode == 999) {
            refreshPasswordList()
        }
    }

    private fun deletePassword(passwordInfo: PasswordInfo) {
        val passwordListJson = SharedPrefs.getString("password_list")
        // Gson builds an ArrayList for a List type, so the cast gives a list that can be edited in
        // place before it is written back.
        val passwordList = Gson().fromJson<List<PasswordInfo>>(
            passwordListJson, object : TypeToken<List<PasswordInfo>>() {}.type
        ) as MutableList<PasswordInfo>

        // Entries are matched by id, not by identity, because the clicked item came from an
        // earlier deserialization. Only the first entry with that id is removed.
        passwordList.remove(
            passwordList.find {
                it.id == passwordInfo.id
            }
        )
        SharedPrefs.put(
            "password_list", Gson().toJson(passwordList)
        )

        // The preference is rewritten first, so the reload shows the list without the deleted
        // entry.
        refreshPasswordList()
    }

    /** The native ad loads when the screen opens. */
    override fun initData() = loadNativeAd()

    fun loadNativeAd() {
        // The ad is only built when both checks pass. Otherwise the container is left untouched.
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            LuckBuilder.Builder(
                this,
                CoreManager.findCoreEntryByPositionId(CoreManager.decode(CoreManager.LUCK_NATIVE))
            ).addContainer(findViewById<FrameLayout>(R.id.fl_a_container))
                .addPreload(true)
                .builder()
                .start()
        }
    }

    /**
     * A missing or empty string and a stored "[]" all end in an empty list, which shows the empty
     * view. For example, an array with two entries shows two rows.
     */
    fun refreshPasswordList() {
        val passwordListJson = SharedPrefs.getString("password_list")

        if (!passwordListJson.isNullOrEmpty()) {
            val passwordList = Gson().fromJson<List<PasswordInfo>>(
                passwordListJson, object : TypeToken<List<PasswordInfo>>() {}.type
            )
            if (passwordList.isNotEmpty()) {
                passwordAdapter!!.setNewData(passwordList as MutableList<PasswordInfo>)
            } else {
                passwordAdapter!!.setNewData(mutableListOf<PasswordInfo>())
            }
        } else {
            passwordAdapter!!.setNewData(mutableListOf<PasswordInfo>())
        }
    }

    /**
     * Keeps the activity so that it can open screens against it and call its private
     * deletePassword.
     */
    private class PasswordItemClickListener(
        private val activity: WifiPasswordJZActivity
    ) : OnItemChildClickListener {
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Assumes every adapter item is a PasswordInfo.
            val passwordInfo = adapter.getItem(position) as PasswordInfo
            when (view.id) {
                R.id.iv_password_edit -> {
                    ActivityLauncher.startActivityForResult(
                        activity,
                        AddWifiPasswordJZActivity::class.java,
                        999,
                        arrayOf<Pair<String, Any?>>("password_id" to passwordInfo.id)
                    )
                }

                R.id.iv_password_copy -> {
                    // 复制
                    val cm = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                    // The entry's name field is what goes to the clipboard.
                    val mClipData = android.content.ClipData.newPlainText("Label", passwordInfo.name)
                    cm.setPrimaryClip(mClipData)
                    Toast.makeText(
                        activity.application,
                        "复制成功",
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                R.id.iv_password_more -> {
                    val actionDialog = PasswordActionDialog(
                        activity,
                        passwordInfo.name!!
                    )
                    actionDialog.setOnSelectButtonListener(object :
                        PasswordActionDialog.OnSelectButtonListener {
                        override fun onConfirm() {
                            // The entry is only deleted when the dialog confirms. It uses the
                            // passwordInfo captured at the time of the click, so a later change in
                            // position does not matter.
                            activity.deletePassword(passwordInfo)
                        }
                    })
                    actionDialog.show()
                }

                // share, QR and password copy
                else -> PasswordItemChildClickListener(activity).onItemChildClick(adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position)
            }
        }

    }


}
