/*
 * Short aliases for cancelling, pausing and playing a Lottie animation.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.まだこだぶぶこ() = cancelAnimation()

fun LottieAnimationView.こだぶこだぶ() = pauseAnimation()

fun LottieAnimationView.ここまこ() = playAnimation()
