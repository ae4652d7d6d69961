/*
 * Runs the repository's feedback call on the IO dispatcher and hands the returned string to
 * observers through LiveData.
 */
package com.tj.wifi.omnipotentkey.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.tj.wifi.omnipotentkey.repo.FeedbackRepository

class FeedbackViewModel(private val feedbackRepository: FeedbackRepository) : BaseViewModel() {

    /**
     * Holds the data of the last successful submission; a failed call leaves the previous value in
     * place.
     */
    val feedbackResult = MutableLiveData<String>()

    // Submits off the main thread; only a successful result is published.
    fun submitFeedback(beanQl: JZFeedbackBean): Job = launch {
        // Only the repository call runs on IO; the result check below resumes in the launching
        // coroutine's context.
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(beanQl)
        }
        if (result is ResultData.Success) {
            feedbackResult.value = result.data
        }
    }

}
