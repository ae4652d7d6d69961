/*
 * Keeps all speed tests as one JSON list under one settings key; getAll yields null when the
 * stored string is null.
 */
package shared.lib.core.common.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tj.wifi.omnipotentkey.util.SharedPreUtils
import shared.lib.core.common.data.bean.NetSpeedBean

/** The speed-test history, newest first, kept in the settings store. */
object NetSpeedStore {
    private const val KEY = "net_speed_history"

    fun getAll(): MutableList<NetSpeedBean>? = SharedPreUtils.getString(KEY)?.let {
        // The TypeToken keeps the element type, so Gson builds NetSpeedBean items rather than
        // maps.
        Gson().fromJson<MutableList<NetSpeedBean>>(it, object : TypeToken<MutableList<NetSpeedBean>>() {}.type)
    }

    fun saveHistory(record: NetSpeedBean) {
        val list = getAll() ?: ArrayList()
        // Inserting at 0 keeps the newest first: [B, A] plus C becomes [C, B, A]. The list has no
        // size limit.
        list.add(0, record)
        SharedPreUtils.put(KEY, Gson().toJson(list))
    }

    fun deleteAll() = SharedPreUtils.put(KEY, null)
}
