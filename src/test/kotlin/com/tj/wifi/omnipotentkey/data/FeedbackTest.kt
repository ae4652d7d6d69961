/*
 * Checks feedback submission against a local HTTP server whose handlers record each request body
 * and answer with a settable status. Each test points the app's base_url preference at the server
 * and submits through the FeedbackViewModel or FeedbackRepository taken from Koin. It then checks
 * the published result and what the server received.
 */
package com.tj.wifi.omnipotentkey.data

import com.sun.net.httpserver.HttpServer
import com.tj.wifi.omnipotentkey.bean.JZFeedbackBean
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.repo.FeedbackRepository
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import com.tj.wifi.omnipotentkey.viewmodel.FeedbackViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.ApiHandlers
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = LocalServer.start(0)
        SharedPreUtils.put("base_url", LocalServer.baseUrl(server))
        // ApiHandlers state outlives a single test, so the recorded bodies and the status code are
        // reset before each one.
        ApiHandlers.feedbacks.clear()
        ApiHandlers.feedbackCode = 200
    }

    @After
    fun stop() {
        ApiHandlers.feedbackCode = 200
        server.stop(0)
    }

    @Test
    fun feedbackReachesServerAndAnswerIsPublished() {
        val vm = GlobalContext.get().get<FeedbackViewModel>()
        val job = vm.submitFeedback(JZFeedbackBean("no signal in the kitchen", "me@example.org"))
        awaitMain { job.isCompleted }
        assertEquals("ok", vm.feedbackResult.value)
        // single() also fails unless exactly one request reached the server.
        assertTrue(ApiHandlers.feedbacks.single().contains("no signal in the kitchen"))
    }

    @Test
    fun refusedFeedbackGivesErrorAndNoValue() {
        ApiHandlers.feedbackCode = 500
        val vm = GlobalContext.get().get<FeedbackViewModel>()
        val job = vm.submitFeedback(JZFeedbackBean("x"))
        awaitMain { job.isCompleted }
        assertNull(vm.feedbackResult.value)
        val result = runBlocking { GlobalContext.get().get<FeedbackRepository>().feedback(JZFeedbackBean("y")) }
        assertTrue(result is ResultData.Error)
        // Both refused submissions still reached the server, one through the view model and one
        // through the repository, so two bodies are recorded.
        assertEquals(2, ApiHandlers.feedbacks.size)
    }
}
