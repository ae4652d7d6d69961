package com.tj.wifi.omnipotentkey.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Inflates the layout, runs the view hook, then the data hook; the lazy hook runs on the first resume. */
abstract class BaseJZFragment : Fragment() {

    var mContext: Context? = null
    private var loaded = false

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    open fun lazyLoad() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}
