package core.module.common.common.storage

typealias NullChecker = com.tj.wifi.omnipotentkey.util.SharedPreUtils
