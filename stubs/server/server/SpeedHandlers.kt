// The speed-test target of the local server: a ping that answers at once and a download of N bytes.
package server

import com.sun.net.httpserver.HttpServer

object SpeedHandlers {
    private const val MAX_BYTES = 64L * 1024 * 1024

    fun register(server: HttpServer) {
        server.createContext("/speed/ping") { LocalServer.reply(it, 200, "pong".toByteArray(), "text/plain") }
        server.createContext("/speed/download") { exchange ->
            val asked = Regex("bytes=(\\d+)").find(exchange.requestURI.query ?: "")?.groupValues?.get(1)?.toLongOrNull()
            val size = minOf(asked ?: 1024L * 1024, MAX_BYTES)
            exchange.responseHeaders.set("Content-Type", "application/octet-stream")
            exchange.sendResponseHeaders(200, size)
            exchange.responseBody.use { out ->
                val buf = ByteArray(64 * 1024)
                var left = size
                while (left > 0) {
                    val n = minOf(left, buf.size.toLong()).toInt()
                    out.write(buf, 0, n)
                    left -= n
                }
            }
        }
    }
}
