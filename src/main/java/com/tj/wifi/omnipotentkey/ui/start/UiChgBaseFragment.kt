/*
 * A fragment base whose subclasses supply only a layout resource and a setup step.
 */
package com.tj.wifi.omnipotentkey.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Inflates layoutId(), then runs init() once the view exists. */
abstract class UiChgBaseFragment : Fragment() {

    abstract fun layoutId(): Int

    abstract fun init()

    /**
     * requireView throws IllegalStateException when no view exists, before onCreateView or after
     * destruction, so call this only from init or later.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
