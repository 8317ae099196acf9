/*
 * Declares the app's shared top-level constants: header and parameter key names, endpoint and
 * method-name values, preference keys, a network timeout, an authorization prefix, and timing
 * values. Other files import them by name, so the string values must stay in step with whatever
 * reads or sends them.
 */
package com.syrovia.zonatv

// Api
const val BASE_URL = "BASE_URL"
const val PLATFORM = "Android"

const val URL_ACTIVAR = "https://streamhost.example/activar"
const val URL_DOWNLOAD = "https://streamhost.example/descargar"

const val URL_REGISTER = "https://streamhost.example/registrar"

const val STR_AGENT = "agent"
const val STR_CHANNEL = "canal"
const val STR_CATEGORY = "category"
const val STR_URL = "url"
const val STR_KID = "kid"
const val STR_KEY = "key"
const val STR_DRM_URL = "drmUrl"
const val STR_LICENCE_TYPE = "licenseType"
const val STR_CHANNEL_KID = "channelKid"
const val AGENT_DEFAULT =
    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko)" +
            " Chrome/103.0.0.0 Safari/537.36"
const val TOTAL_MINUTES = 1
const val ADDITIONAL_MINUTES = 1
/**
 * Converts minutes to milliseconds. With TOTAL_MINUTES = 1 this is 1000 * 60 * 1 = 60000 ms. The
 * product is computed as Int before toLong, so it must fit in Int.
 */
const val TOTAL_TIME = (1000 * 60 * TOTAL_MINUTES).toLong()
const val ADDITIONAL_TIME = (1000 * 60 * ADDITIONAL_MINUTES).toLong()


// SharedPreferences
const val NAME_SHARE_PREFERENCES = "ZONATV_MAIN_PREFERENCES"
const val PREFERENCE_TOKEN = "PREFERENCE_TOKEN"


const val TIMEOUT = 60L
const val AUTHORIZATION = "Bearer "
const val ADULT_CODE = "111000"


const val METHOD_VALUE_HOME = "new_home"
const val METHOD_VALUE_REGISTER = "register"
const val METHOD_VALUE_CHECK_VERSION = "check_version"
const val METHOD_VALUE_CHECKOUT = "check_out"
const val METHOD_VALUE_API = "api"
const val METHOD_NAME = "method_name"
const val METHOD_VERSION_CODE = "version_code"
const val METHOD_DEVICE_NAME = "device_name"
const val METHOD_DEVICE_ID = "device_id"
const val METHOD_USER_CODE = "code"
const val METHOD_API_NAME = "api_name"
