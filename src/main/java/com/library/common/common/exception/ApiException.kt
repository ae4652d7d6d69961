package com.library.common.common.exception

/** A server answer whose code is not 200: carries that code and the server's message. */
class ApiException(val code: Int, message: String) : RuntimeException(message)
