package com.tj.wifi.omnipotentkey.ui.main

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.wifi.common.common.callback.WifiListCallback
import app.wifi.common.common.permission.ActivityRouter
import app.wifi.common.common.refresh.RefreshTrigger
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.wificore.WifiInfo

class WifiJZFragment : Fragment() {

    private val refreshListener = object : RefreshTrigger.RefreshListener {

        override fun startRefreshAnimation() {
            ActivityRouter.checkPermission(requireActivity()){
                val animation =  AnimationUtils.loadAnimation(context, 2130772051)!!
                animation.interpolator= LinearInterpolator()
                requireView().findViewById<ImageView>(R.id.iv_wifi_refresh).startAnimation(animation)
                // The listener is attached after the animation starts, and its end callback is
                // what starts the wifi scan, so a scan only begins once the refresh spin finishes.
                animation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationEnd(p0: Animation?) {
                        Log.e("wifi list ","animation end")
                        startWifiScan()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationStart(p0: Animation?) {
                    }

                })

            }

        }
    }

    private val wifiListCallback = object : WifiListCallback {

        override fun showEmptyState() {
             // The flag is cleared before the view check, so it updates even when the view is
             // already gone.
             isLocationOn = false
            // The callback can arrive with no view attached, and then nothing is touched.
            if (view?.findViewById<LinearLayout>(R.id.ll_wifi_list)==null){
                return
            }
            requireView().findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_wifi_list).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_wifi_no_loca).visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_xh).setOnClickListener(
                XhClickListener(this)
            )
            requireView().findViewById<LinearLayout>(R.id.ll_connect).setOnClickListener {

                ActivityRouter.checkPermission(requireActivity()){


                    showUnknownWifiDetail()
                }
            }
            requireView().findViewById<TextView>(R.id.tv_wifi_loca).setOnClickListener(View.OnClickListener {
                // ask for the permissions, then scan once the check passes
                ActivityRouter.showPermissionDialog(
                    requireActivity(), ActivityRouter.getLocationPermissions(), 1
                ) {
                    // Permission is checked again after the dialog, so the flag is set and a scan
                    // runs only if the check passes.
                    ActivityRouter.checkPermission(requireActivity()) {
                        isLocationOn = true
                        startWifiScan()
                    }
                }
            })
        }

        override fun updateWifiList(wifiList: List<WifiInfo>?) {

            // A null or empty list leaves the adapter, top status and header unchanged.
            if (wifiList!= null && wifiList.isNotEmpty()){
                wifiAdapter!!.ぶまだこぶだ(wifiList)
                updateTopStatus(wifiList)
                wifiAdapter!!.notifyDataSetChanged()
                // The adapter is updated before this check, so the list data refreshes even
                // without a view.
                if (view?.findViewById<TextView>(R.id.tv_wifi_strength)==null){
                    return
                }

                requireView().findViewById<TextView>(R.id.tv_wifi_name).text=wifiList[0].ssid
                requireView().findViewById<TextView>(R.id.tv_wifi_strength).text=wifiList[0].strength.toString()+"%"
                requireView().findViewById<ProgressBar>(R.id.progressBar_wifi_strength).progress=wifiList[0].strength
                // These handlers capture this list's first entry and are replaced on every update.
                requireView().findViewById<LinearLayout>(R.id.ll_connect).setOnClickListener {
                    ActivityRouter.checkPermission(requireActivity()){

                    openWifiDetail(wifiList[0])
                }}
                requireView().findViewById<LinearLayout>(R.id.ll_xh).setOnClickListener {
                    ActivityRouter.checkPermission(requireActivity()){
                    openWifiDetail(wifiList[0])
                }}

            }
        }



        override fun setLoading(loading:Boolean){
            // A true value schedules a delayed refresh, and false shows the wifi-off layout.
            isUserVisible=loading
            if (loading){
                   refreshWifiListDelayed()
            }else{
                showWifiOffLayout()
            }
        }

        override fun setRefreshing() {
            showLoadingDialog()
        }
    }


}
