/*
 * On the first completion, restarts the player and sets looping, so later plays repeat on their
 * own.
 */
package com.tj.wifi.omnipotentkey.ui.huoshan.page

import android.media.MediaPlayer

object VideoLoopListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        mp?.let {
            if (!mp.isLooping) {
                mp.start()
                mp.isLooping = true
            }
        }
    }
}
