// Stand-in for the picture-effect service: POST /effect?type=N&style=S with the picture as the body. A picture type
// answers the picture changed by the style (a colour transform per style, computed from the picture); type 4
// (photo to video) answers a short video made from the picture. Answer: {"code":0,"format":"jpg|mp4","data":"<Base64>"}.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.jcodec.api.awt.AWTSequenceEncoder
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

object EffectHandlers {
    /** Effects answered so far. */
    val made = AtomicInteger()

    private fun posterize(c: Int, levels: Int) = c * levels / 256 * 255 / (levels - 1)
    private fun contrast(c: Int) = (c - 128) * 9 / 5 + 128

    /** Each style maps a pixel's (r, g, b) to new values; results are clamped to 0..255. */
    private val styles: Map<String, (Int, Int, Int) -> List<Int>> = mapOf(
        "pixar" to { r, g, b -> listOf(r * 6 / 5, g * 21 / 20, b * 17 / 20) },
        "3d_cartoon" to { r, g, b -> listOf(posterize(r, 4), posterize(g, 4), posterize(b, 4)) },
        "angel" to { r, g, b -> listOf(r + (255 - r) / 2, g + (255 - g) / 2, b + (255 - b) / 2) },
        "demon" to { r, g, b -> listOf(r, g / 3, b / 3) },
        "amcartoon" to { r, g, b -> listOf(contrast(r), contrast(g), contrast(b)) },
        "bopu_cartoon" to { r, g, b -> listOf(posterize(r, 2), posterize(g, 2), posterize(b, 2)) },
        "ukiyoe_cartoon" to { r, g, b -> listOf(r * 393 / 1000 + g * 769 / 1000 + b * 189 / 1000, r * 349 / 1000 + g * 686 / 1000 + b * 168 / 1000, r * 272 / 1000 + g * 534 / 1000 + b * 131 / 1000) },
        "jpcartoon_head" to { r, g, b -> listOf(r * 17 / 20, g * 21 / 20, b * 6 / 5) },
        "jpcartoon" to { r, g, b -> listOf(posterize(r, 3), posterize(g, 3), posterize(b, 3)) },
        "hkcartoon" to { r, g, b -> (r * 30 + g * 59 + b * 11).div(100).let { listOf(it, it, it) } },
        "classic_cartoon" to { r, g, b -> listOf(255 - r, 255 - g, 255 - b) },
        "tccartoon" to { r, g, b -> listOf(b, r, g) },
    )

    fun register(server: HttpServer) {
        server.createContext("/effect") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                LocalServer.reply(ex, 500, """{"code":2,"message":"${e.javaClass.simpleName}"}""".toByteArray())
            }
        }
    }

    private fun handle(ex: HttpExchange) {
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val picture = ImageIO.read(ex.requestBody)
        val transform = styles[query["style"]]
        val (format, bytes) = when {
            picture == null -> return LocalServer.reply(ex, 400, """{"code":1,"message":"not a picture"}""".toByteArray())
            query["type"] == "4" -> "mp4" to video(picture)
            transform == null -> return LocalServer.reply(ex, 400, """{"code":1,"message":"unknown style"}""".toByteArray())
            else -> "jpg" to jpeg(restyle(picture, transform))
        }
        made.incrementAndGet()
        val data = Base64.getEncoder().encodeToString(bytes)
        LocalServer.reply(ex, 200, """{"code":0,"format":"$format","data":"$data"}""".toByteArray())
    }

    private fun restyle(src: BufferedImage, transform: (Int, Int, Int) -> List<Int>): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val p = src.getRGB(x, y)
            val (r, g, b) = transform(p shr 16 and 255, p shr 8 and 255, p and 255).map { it.coerceIn(0, 255) }
            out.setRGB(x, y, r shl 16 or (g shl 8) or b)
        }
        return out
    }

    private fun jpeg(image: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()

    /** Two seconds at 10 frames a second slowly zooming into the picture (at most 320 px, even sides for H.264). */
    private fun video(src: BufferedImage): ByteArray {
        val scale = minOf(1.0, 320.0 / maxOf(src.width, src.height))
        val w = maxOf(2, (src.width * scale).toInt() and 1.inv())
        val h = maxOf(2, (src.height * scale).toInt() and 1.inv())
        val file = File.createTempFile("effect", ".mp4")
        try {
            val encoder = AWTSequenceEncoder.createSequenceEncoder(file, 10)
            for (i in 0 until 20) {
                val crop = 1.0 - i * 0.01
                val cw = (src.width * crop).toInt()
                val ch = (src.height * crop).toInt()
                val frame = BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR)
                frame.createGraphics().apply {
                    drawImage(src, 0, 0, w, h, (src.width - cw) / 2, (src.height - ch) / 2, (src.width + cw) / 2, (src.height + ch) / 2, null)
                    dispose()
                }
                encoder.encodeImage(frame)
            }
            encoder.finish()
            return file.readBytes()
        } finally {
            file.delete()
        }
    }
}
