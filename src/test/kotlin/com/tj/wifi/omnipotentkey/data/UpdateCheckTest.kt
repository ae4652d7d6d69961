/*
 * Checks the update-config request against a local server whose config answer is set by
 * ApiHandlers.setConfig. The repository call must return ResultData.Success, whose configValue is
 * the JSON held in info, parsed here with Gson. The view model must publish the same bean through
 * requestUpdate. checkUpdate, which takes no request, must publish whatever status the server
 * answers after the config is changed.
 */
package com.tj.wifi.omnipotentkey.data

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.tj.wifi.omnipotentkey.bean.JZUpdateInfoBean
import com.tj.wifi.omnipotentkey.bean.JZUpdateRequest
import com.tj.wifi.omnipotentkey.bean.base.ResultData
import com.tj.wifi.omnipotentkey.repo.MainRepository
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import com.tj.wifi.omnipotentkey.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.ApiHandlers
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private lateinit var server: HttpServer
    /**
     * Server-side config JSON; only versionId is checked after parsing.
     */
    private val info = """{"versionId":"9.1.0","versionBody":"faster scan","downloadUrl":"http://localhost/a.apk","mustUpdate":false}"""

    @Before
    fun start() {
        server = LocalServer.start(0)
        SharedPreUtils.put("base_url", LocalServer.baseUrl(server))
        ApiHandlers.setConfig(1, info)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun updateCheckReturnsServerConfigToBothForms() {
        val request = JZUpdateRequest().apply { appSource = "wfwlys"; configKey = "version_message_info" }
        val result = runBlocking { GlobalContext.get().get<MainRepository>().getUpdate(request) }
        val bean = (result as ResultData.Success).data
        assertEquals(1, bean.status)
        assertEquals("9.1.0", Gson().fromJson(bean.configValue, JZUpdateInfoBean::class.java).versionId)

        val byRequest = GlobalContext.get().get<MainViewModel>()
        byRequest.requestUpdate(request)
        // The LiveData is set asynchronously, so the test waits for a non-null value before
        // comparing.
        awaitMain { byRequest.updateLiveData().value != null }
        assertEquals(bean, byRequest.updateLiveData().value)

        // Switching the server to status 0 with no value shows that checkUpdate publishes a fresh
        // answer rather than the bean seen before.
        ApiHandlers.setConfig(0, null)
        val byCheck = GlobalContext.get().get<MainViewModel>()
        byCheck.checkUpdate()
        awaitMain { byCheck.getUpdateData().value != null }
        assertEquals(0, byCheck.getUpdateData().value!!.status)
    }
}
