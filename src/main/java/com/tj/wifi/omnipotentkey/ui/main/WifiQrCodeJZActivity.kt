/*
 * initView takes the name, password and type extras and writes them in the WIFI: text format. It
 * encodes that text as a 400 by 400 QR matrix and copies the matrix pixel by pixel into the bitmap
 * shown above the name.
 */
package com.tj.wifi.omnipotentkey.ui.main

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ui.base.BaseJZActivity

/** A saved network as a Wi-Fi QR code that a phone camera joins. */
class WifiQrCodeJZActivity : BaseJZActivity() {
    override fun getLayoutId() = R.layout.activity_wifi_qrcode

    override fun initView(savedInstanceState: Bundle?) {
        val name = intent.getStringExtra("name")
        // 0 gives nopass and 3 gives WEP; anything else, including a missing extra, gives WPA.
        val type = when (intent.getIntExtra("type", 1)) { 0 -> "nopass"; 3 -> "WEP"; else -> "WPA" }
        val matrix = QRCodeWriter().encode("WIFI:T:$type;S:$name;P:${intent.getStringExtra("password")};;", BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        // Set modules become black and all others white; RGB_565 is enough for two colors.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
        findViewById<TextView>(R.id.tv_qr_name).text = name
    }
}
