// The app's API (JZApiService) on the local server: feedback and the config / update check.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.CopyOnWriteArrayList

object ApiHandlers {
    /** Every feedback body received (JSON), oldest first. */
    val feedbacks = CopyOnWriteArrayList<String>()

    /** The code feedback is answered with (200 = accepted). */
    @Volatile var feedbackCode = 200

    @Volatile private var config = JsonObject().apply { addProperty("status", 0) }

    /** The config the update check answers: [status] 1 = an update is described by [configValue] (JZUpdateInfoBean JSON). */
    fun setConfig(status: Int, configValue: String?) {
        config = JsonObject().apply { addProperty("status", status); addProperty("configValue", configValue) }
    }

    fun register(server: HttpServer) {
        server.createContext("/api/feedback") { ex ->
            feedbacks += body(ex)
            val ok = feedbackCode == 200
            answer(ex, feedbackCode, if (ok) "ok" else "feedback refused", if (ok) "ok" else null)
        }
        server.createContext("/api/config") { ex ->
            body(ex)
            answer(ex, 200, "ok", config)
        }
    }

    private fun body(ex: HttpExchange) = ex.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }

    private fun answer(ex: HttpExchange, code: Int, message: String, data: Any?) {
        val json = Gson().toJson(mapOf("code" to code, "message" to message, "data" to data))
        LocalServer.reply(ex, 200, json.toByteArray(Charsets.UTF_8))
    }
}
