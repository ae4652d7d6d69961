/*
 * Lists the saved speed-test results from NetSpeedStore in a vertical RecyclerView and lets the
 * user clear all of them. initView wires the header, the back and delete buttons and the adapter,
 * then calls updateList. The delete flow runs through ActionGate and a DeleteConfirmDialog, and on
 * confirm it wipes the store and reloads. updateList is the one place that reloads data and
 * switches the delete icon. initData starts the LuckBuilder in fl_container when both CoreManager
 * checks pass.
 */
package com.tj.wifi.omnipotentkey.ui.netspeed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidx.core.CoreManager
import com.androidx.support.utils.LuckBuilder
import com.gyf.immersionbar.ImmersionBar
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity

import shared.lib.core.common.data.NetSpeedStore
import shared.lib.core.common.dialog.DeleteConfirmDialog
import shared.lib.core.common.helper.ActionGate
import shared.lib.core.common.util.ClickBinder
import shared.lib.core.common.util.LayoutHelper

class NetSpeedHistoryJZActivity : BaseJZActivity() {
    /**
     * Stays null until initView creates it, so the safe call in updateList does nothing before
     * then.
     */
    var adapter: NetSpeedHistoryAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_net_speed_history
    }
    override fun initData() {
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
        LuckBuilder.Builder(this, CoreManager.findCoreEntryByPositionId(CoreManager.decode(
            CoreManager.LUCK_NATIVE)))
            .addContainer(findViewById<FrameLayout>(R.id.fl_container)).addPreload(true)
            .builder().start()
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        val rlMainTop = findViewById<View>(R.id.rl_main_top)
        LayoutHelper.applyStatusBarPadding(
            this,
            rlMainTop as LinearLayout
        )
        ImmersionBar.with(this).run {
            statusBarDarkFont(false)
            this.init()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(View.OnClickListener { finish() })
        findViewById<ImageView>(R.id.iv_delete).also { deleteBtn ->
            ClickBinder.bindClick(deleteBtn, object : ClickBinder.Listener {
                override fun onClick() {
                    // The dialog is only created inside the block handed to ActionGate.runGated.
                    ActionGate.runGated(this@NetSpeedHistoryJZActivity) {
                        val dialog = DeleteConfirmDialog(this@NetSpeedHistoryJZActivity)
                        dialog.setOnSelectButtonListener(object : DeleteConfirmDialog.OnSelectButtonListener {
                            override fun onConfirm() {
                                // The store is cleared before updateList runs, so the reload finds
                                // no entries and hides the delete icon.
                                NetSpeedStore.deleteAll()
                                updateList()
                            }
                        })
                        dialog.show()
                    }
                }
            })
        }
        adapter = NetSpeedHistoryAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@NetSpeedHistoryJZActivity, LinearLayoutManager.VERTICAL, false)
            // The qualified this is needed because, inside run on the RecyclerView, a plain
            // adapter would refer to the RecyclerView's own property.
            adapter = this@NetSpeedHistoryJZActivity.adapter
        }
        // Uses !! because the adapter was assigned just above; the empty layout is shown whenever
        // the list has no items.
        adapter!!.setEmptyView(R.layout.empty_net_speed_history)
        updateList()

    }

    private fun updateList() {
        val list = NetSpeedStore.getAll()
        // A null and an empty result are handled the same way: with nothing to delete, the icon is
        // hidden, for example right after deleteAll.
        if (list == null || list.isEmpty()) {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        }
        // setNewData replaces the whole list, and a null result is passed on to the adapter as is.
        adapter?.setNewData(list)
    }
}
