/*
 * Shows three camera feature tiles that open FunctionalDisplayActivity with a type code, sometimes
 * behind an unlock dialog. initView sets the isFirst4 flag and wires the tiles, and the next
 * onResume uses the flag to load a banner ad. openFunction picks a direct launch or
 * showUnlockDialog, which checks a per-feature unlock date and a shared try counter.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.content.Intent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.gzh.base.YSky
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.loadBannerAd
import com.tj.wifi.omnipotentkey.ui.base.BaseJZFragment
import java.util.Date
import shared.app.module.core.ui.common.dialog.PicturePreviewRequest
import shared.app.module.core.util.ClickHelper
import shared.app.module.core.util.CloudTopHelper
import shared.app.module.core.util.DateHelper
import shared.app.module.core.util.PrefsHelper

class CaremeFragment : BaseJZFragment() {

    /**
     * Replaced on each showUnlockDialog call.
     */
    var mPreviewRequest: PicturePreviewRequest? = null

    override fun onResume() {
        super.onResume()
        // initView sets the flag and this first resume clears it, so the set-up runs once per set.
        if (PrefsHelper.getBoolean("isFirst4")) {
            PrefsHelper.put("isFirst4",false)
            requireActivity().loadBannerAd(
                requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }

    }
    /**
     * Uses requireActivity(), so it must only run while the fragment is attached.
     */
    fun startFunction(type: Int, marker: Boolean, transit: Int = 0) {

        startActivity(
            Intent(
                requireActivity(),
                FunctionalDisplayActivity::class.java
            ).putExtra("type", type)
        )

    }
    fun showUnlockDialog(funcId: Int) {
        // The key includes funcId, so funcId 4 reads home_func_unlock_4, and each feature unlocks
        // separately for the current day.
        val timestamp = PrefsHelper.getLong("home_func_unlock_${funcId}")
        val isUnlocked = DateHelper.isToday(Date(timestamp))

        if (isUnlocked) {
            // 已解锁，直接跳转
            startFunction(funcId, true, 1)
            return
        }
        // tryCount is shared by all features. While it is below 1 the rewarded option is offered;
        // after the first denial on any feature it becomes 1, and later dialogs get showRewarded
        // false.
        var tryCount = PrefsHelper.getInt("tryCount", 0)
        val showRewarded = tryCount < 1

        // 创建解锁对话框
        mPreviewRequest = PicturePreviewRequest(requireActivity(), funcId, false, showRewarded)

        // Both outcomes open the feature. onDenied stores the count read when this dialog was
        // built, plus one.
        mPreviewRequest!!.callback = object : PicturePreviewRequest.NotebookCallback {
            override fun onGranted() {
                startFunction(funcId, true)
            }

            override fun onDenied() {
                tryCount++
                PrefsHelper.put("tryCount", tryCount)
                startFunction(funcId, false)
            }
        }


        mPreviewRequest!!.show()
    }

    override fun initView() {
        PrefsHelper.put("isFirst4",true)
        // ★ 挂载云朵顶栏
        CloudTopHelper.attach(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_cloud_top))
        CloudTopHelper.start(requireActivity())

        // The tiles map to types 13, 1 and 4, in that order.
        ClickHelper.bind(requireView().findViewById<LinearLayoutCompat>(R.id.ll_carme_one), object : ClickHelper.ClickListener {
            override fun onClick() {
                openFunction(13)
            }
        })
        ClickHelper.bind(requireView().findViewById<LinearLayoutCompat>(R.id.ll_carme_two), object : ClickHelper.ClickListener {
            override fun onClick() {
                openFunction(1)
            }
        })
        ClickHelper.bind(requireView().findViewById<LinearLayoutCompat>(R.id.ll_carme_three), object : ClickHelper.ClickListener {
            override fun onClick() {
                openFunction(4)
            }
        })
    }
    private fun openFunction(type: Int) {
        // The dialog appears only when both YSky checks are true; otherwise the feature opens at
        // once.
        if (YSky.getYIsShow() && YSky.isYTagApp()) {
            showUnlockDialog(type)
            return
        }
        startActivity(
            Intent(
                requireActivity(),
                FunctionalDisplayActivity::class.java
            ).putExtra("type", type)
        )
    }
     override fun onDestroyView() {
         super.onDestroyView()
     }
    override fun lazyLoad() {

    }
      override fun getLayoutId(): Int
          = R.layout.fragment_careme

}
