// Stand-in for the app's remote services: one small HTTP server on this machine (JDK com.sun.net.httpserver).
// Tests start it in-process on a free port; by hand: see README.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object LocalServer {

    fun start(port: Int = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        // Each part of the app registers its endpoints here.
        // the app's API
        ApiHandlers.register(server)

        // speed test
        SpeedHandlers.register(server)

        // picture effects
        EffectHandlers.register(server)

        server.start()
        return server
    }

    /** The base URL that the app's "base_url" setting takes for [server]. */
    fun baseUrl(server: HttpServer) = "http://localhost:${server.address.port}/"

    fun reply(exchange: HttpExchange, code: Int, body: ByteArray, type: String = "application/json; charset=utf-8") {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}

fun main(args: Array<String>) {
    val server = LocalServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Local server at ${LocalServer.baseUrl(server)}")
}
