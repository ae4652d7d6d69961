/*
 * Models an operation outcome as a sealed type: Success carries data, Error an exception,
 * ErrorMessage plain text, and toString prints ErrorMessage as bare text.
 */
package com.tj.wifi.omnipotentkey.bean.base

sealed class ResultData<out T> {
    data class Success<out T : Any>(val data: T) : ResultData<T>()

    data class Error(val exception: Exception) : ResultData<Nothing>()

    data class ErrorMessage(val message: String) : ResultData<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> message
        }
    }
}
