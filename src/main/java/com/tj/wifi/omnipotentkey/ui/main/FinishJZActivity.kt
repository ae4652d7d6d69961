/*
 * Shows a result screen whose title and texts depend on the "from_statu" extra (5 for a safety
 * check, 6 for a speed test) and fills a one-column list with at most one FinishBean row. initView
 * first picks the texts and the position string, then builds the RecyclerView and its adapter, and
 * only after both exist hands the adapter its list. getBandwidthLevel turns the speed held by
 * JZSourceConfig into a bandwidth figure for the speed-test tip.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidx.core.CoreManager
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.adapter.JZFinishAdapter
import com.tj.wifi.omnipotentkey.bean.FinishBean
import com.tj.wifi.omnipotentkey.config.JZSourceConfig
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity
import com.tj.wifi.omnipotentkey.util.LayoutHelper

class FinishJZActivity : BaseJZActivity() {

    var adapter: JZFinishAdapter? = null
    /**
     * Position string given to the list row; it stays null unless the extra is 5 or 6.
     */
    var posText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_finish
    }

    /**
     * The back key is consumed here and always closes the screen, so it never reaches the default
     * back handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    fun initListener() {}

    override fun initView(savedInstanceState: Bundle?) {
        val rlTitle = findViewById<RelativeLayout>(R.id.rl_com_title)
            LayoutHelper.setupTitleBar(this, rlTitle)

        // Any value other than 5 or 6, including the default 1, keeps the layout's own texts.
        val from = intent.getIntExtra("from_statu", 1)
        if (from == 5) {
            var tvTitle = findViewById<TextView>(R.id.tv_common_title)
            tvTitle.setText("安全测试")

            var tvSub = findViewById<TextView>(R.id.tv_finish_context)
            tvSub.setText("检测完成")

            var tvTipTitle = findViewById<TextView>(R.id.tv_style_ok)
            tvTipTitle.setText("该网络未发生安全隐患")

            // Opaque position value for the safety-check case, passed on unchanged through setPos.
            posText = "XzS/IMBFzLtVeP9RvrJveg=="
        } else if (from == 6) {
            var tvTitle = findViewById<TextView>(R.id.tv_common_title)
            tvTitle.setText("网络测速")

            var tvSub = findViewById<TextView>(R.id.tv_finish_context)
            tvSub.setText("${JZSourceConfig.getInstance().getSpeed()}MB/S")

            var tvTipTitle = findViewById<TextView>(R.id.tv_style_ok)
            // For example, a speed of 30 falls in the 20 to 50 band, so the tip reads 200MB.
            val bandwidthMb = getBandwidthLevel()
            tvTipTitle.setText("相当于${bandwidthMb}MB带宽")

            posText = "w6USpPRuAQBoJbsfyFpfsg=="
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        var recyclerView = findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.setLayoutManager(linearLayoutManager)

        // The adapter starts with an empty list; its rows are supplied at the end of initView.
        adapter = JZFinishAdapter(ArrayList())
        var rv = findViewById<RecyclerView>(R.id.recycle_view)
        rv.setAdapter(adapter)

        adapter!!.setOnItemChildClickListener(FinishJZActivityItemClickListener)

        findViewById<ImageView>(R.id.iv_com_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        var list = ArrayList<FinishBean>()
        // The row is added only when both CoreManager checks pass; otherwise the adapter receives
        // an empty list.
        if (CoreManager.getCoreAllIsShow() && CoreManager.isCoreTagApp()) {
            val adBean = FinishBean(1)
            adBean.setPos(posText)
            list.add(adBean)
        }
        if (adapter != null) {
            adapter!!.まだだここだだぶだぶ(list)
        }
    }

    /**
     * Picks the first band that strictly contains the speed: between 0 and 10 gives 50, 10 to 20
     * gives 100, 20 to 50 gives 200, 50 to 100 gives 500, and 100 to 150 gives 1000; any other
     * value yields 0.
     */
    fun getBandwidthLevel(): Int {
        var speed = JZSourceConfig.getInstance().getSpeed()
        return if (speed > 0 && speed < 10) {
            50
        } else if (speed > 10 && speed < 20) {
            100
        } else if (speed > 20 && speed < 50) {
            200
        } else if (speed > 50 && speed < 100) {
            500
        } else if (speed > 100 && speed < 150) {
            1000
        } else {
            0
        }
    }
}
