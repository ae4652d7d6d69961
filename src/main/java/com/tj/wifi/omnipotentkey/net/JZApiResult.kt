/*
 * Wraps an API response, and apiData throws ApiException unless code is 200, otherwise returning
 * data, which may be null.
 */
package com.tj.wifi.omnipotentkey.net

import com.library.common.common.exception.ApiException

data class JZApiResult<T>(val code: Int, val message: String, var data: T?) {

    fun apiData(): T? {
        if (code != 200) throw ApiException(code, message)
        if (data != null) {
            return data
        }
        return null
    }
}
