/*
 * Shows a fixed feature intro page with a title, message, Lottie animation and two clickable
 * views, and the back icon is hidden. The "immediate use" view runs checkLogin and then the
 * camera-permission flow, which ends by opening the picture selector. The stored preference key
 * "isHomeFragmentReqPer" is shared state: it marks that the system permission request has already
 * been made once. The lifecycle callbacks call methods on the animation view that initView set up.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.cameraPermissions
import com.tj.wifi.omnipotentkey.ext.checkLogin
import com.tj.wifi.omnipotentkey.ext.requestPermissions
import com.tj.wifi.omnipotentkey.ui.base.BaseJZFragment
import com.tj.wifi.omnipotentkey.ui.huoshan.camera.HmcSelectPictureBaseVMActivity
import com.tj.wifi.omnipotentkey.ui.mine.FeedbackJZActivity

import toolkit.support.core.util.ui.widget.dialog.PermissionDialog
import toolkit.support.core.util.helper.PrefsHelper
import toolkit.support.core.util.helper.PermissionUtils
import toolkit.support.core.util.helper.ClickBinder
import toolkit.support.core.util.helper.ClickBinder.ClickListener
import toolkit.support.core.util.helper.LayoutHelper

import u3053u3060u3076u3053u3060u3076.u3053u3053u307eu307eu3076u307eu3060.u3053u3053u307eu307eu3076u307eu3060.u307eu3060u307eu3076u3060u3060u3053u307eu3053.u3053u3053u307eu307eu3076u307eu3060

class FunctionalDisplayFreagment : BaseJZFragment() {

	/**
	 * Reached from checkAndRequestPermission, and only once permissions have been requested or
	 * granted; it passes type 13 with camera-to-gallery off.
	 */
	private fun openPictureSelector() {
		val intent = Intent(requireActivity(), HmcSelectPictureBaseVMActivity::class.java)
		intent.putExtra("type", 13)
		intent.putExtra("isCameraToGallery", false)
		startActivity(intent)
	}

	/**
	 * Each showPermissionDialog call replaces this with a new dialog.
	 */
	private var permissionDialog: PermissionDialog? = null

	override fun getLayoutId() = R.layout.fragment_home_hmc

	override fun lazyLoad() = Unit

	override fun onDestroy() {
		super.onDestroy()
		// The fragment's view is already gone at this point, so it may be null
		view?.findViewById<LottieAnimationView>(R.id.lottie_functional_display)?.まだこだぶぶこ()
	}

	/**
	 * Unlike onDestroy, this uses requireView, so it relies on the view still being attached here.
	 */
	override fun onPause() {
		super.onPause()
		requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display).こだぶこだぶ()
	}

	override fun onResume() {
		super.onResume()
		requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display).ここまこ()
	}


	/**
	 * 检查并请求所需权限
	 */
	@SuppressLint("CheckResult")
	private fun checkAndRequestPermission() {
		// Only the key's presence matters. The first tap stores it and asks the system directly,
		// and every later tap checks the current grant state instead.
		val isHomeHmcReqPer = PrefsHelper.has("isHomeFragmentReqPer")
		if (!isHomeHmcReqPer) {
			PrefsHelper.put("isHomeFragmentReqPer", true)
			// Request code 2 is also passed to PermissionDialog. When the callback runs is decided
			// by requestPermissions.
			requestPermissions(requireActivity(), cameraPermissions(), 2) {
				openPictureSelector()
			}
		} else {
			// Once the one-time request is used up, missing permissions lead to the dialog, whose
			// confirm opens app settings.
			if (PermissionUtils.hasPermissions(cameraPermissions(), requireActivity()).not()) {
				showPermissionDialog()
			} else {
				openPictureSelector()
			}
		}
	}

	private fun showPermissionDialog() {
		permissionDialog = PermissionDialog(requireActivity(), 2)
		permissionDialog!!.setOnConfirmListener {
			PermissionUtils.openAppSettings(requireActivity())
		}
		permissionDialog!!.show()
	}

	override fun initView() {


		// This runs on every view initialisation and is not read in this class.
		PrefsHelper.put("isFirst3", true)
		LayoutHelper.fillLayout(requireActivity(),requireView().findViewById<LinearLayout>(R.id.ll_functional_display_all))

		requireView().findViewById<TextView>(R.id.functional_display_title).setText("人像特效")
		requireView().findViewById<TextView>(R.id.functional_display_message).setText("多种风格特效，自拍更吸睛")
		// The image folder is set before setAnimation so the JSON's image references resolve under
		// display_rxtx/images.
		requireView().findViewById<LottieAnimationView>(R.id.lottie_functional_display).apply {
			imageAssetsFolder = "display_rxtx/images"
			setAnimation("display_rxtx/data.json")
			ここまこ()
		}
		requireView().findViewById<ImageView>(R.id.functional_display_back).apply {
			visibility = View.GONE
		}
		requireView().findViewById<TextView>(R.id.tv_functional_display_immediate_use).let {
			ClickBinder.bind(it, object : ClickListener {
				override fun onClick() {
					// The permission flow starts only through checkLogin's callback.
					checkLogin(requireActivity()) {
						checkAndRequestPermission()
					}
				}
			})
		}
		requireView().findViewById<TextView>(R.id.tv_report).let {
			ClickBinder.bind(it, object : ClickListener {
				override fun onClick() {

					// Passes FeedbackJZActivity and a feedbackType of 2 to the helper.
					u3053u3053u307eu307eu3076u307eu3060.ぶここだだ(requireActivity(), FeedbackJZActivity::class.java, arrayOf<Pair<String, Any?>>("feedbackType" to 2))
				}
			})
		}
	}


}
