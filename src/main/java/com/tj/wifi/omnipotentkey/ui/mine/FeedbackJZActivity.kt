/*
 * initView trims both fields and, when the content is not blank, hands a JZFeedbackBean to the
 * view model's submitFeedback. initObserver watches feedbackResult and thanks the user with a
 * toast on every emission before finishing.
 */
package com.tj.wifi.omnipotentkey.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.common.core.util.LayoutHelper
import app.base.common.core.util.ToastHelper
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.ui.base.BaseJZVMActivity
import com.tj.wifi.omnipotentkey.viewmodel.FeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The feedback form: content and an optional contact, posted through [FeedbackViewModel]; the screen closes once accepted. */
class FeedbackJZActivity : BaseJZVMActivity<FeedbackViewModel>() {

    /**
     * The view model is resolved through Koin's getViewModel.
     */
    override fun createViewModel() = getViewModel<FeedbackViewModel>()

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initObserver() {
        // The emitted value is never inspected: any value posted to feedbackResult shows the
        // thanks and closes the screen.
        viewModel.feedbackResult.observe(this) {
            ToastHelper.show("感谢您的反馈")
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        LayoutHelper.setupTopBar(this, findViewById(R.id.rl_top))
        LayoutHelper.setupStatusBar(this)
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            val contact = findViewById<EditText>(R.id.et_contact).text.toString().trim()
            // Content that is empty after trimming, such as only spaces, is refused with a toast.
            // The contact may stay empty.
            if (content.isEmpty()) ToastHelper.show("请输入反馈内容")
            else viewModel.submitFeedback(JZFeedbackBean(content, contact))
        }
    }
}
