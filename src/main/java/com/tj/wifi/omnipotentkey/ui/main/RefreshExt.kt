package com.tj.wifi.omnipotentkey.ui.main

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** The refresh layout's calls under the names the Wi-Fi tab uses. */
fun SmartRefreshLayout.だこぶぶだぶこぶだぶ(listener: OnRefreshListener): RefreshLayout = setOnRefreshListener(listener)

fun RefreshLayout.ここままぶまだ(): RefreshLayout = finishRefresh()
