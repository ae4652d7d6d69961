/*
 * Shows a progress dialog whose single text line is filled from messageResId once the view exists,
 * falling back to R.string.loading when that is null. messageResId must be set before the dialog's
 * view is created, because later changes don't update text that is already shown.
 */
package com.tj.wifi.omnipotentkey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tj.wifi.omnipotentkey.R

class ProgressJZDialogFragment : DialogFragment() {

    var messageResId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageView = view.findViewById<TextView>(R.id.tvMessage)
        messageView.text = getString(messageResId ?: R.string.loading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
