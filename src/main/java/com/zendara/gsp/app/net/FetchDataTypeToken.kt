/*
 * Carries the full UserData type so Gson can deserialise into it.
 */
package com.zendara.gsp.app.net

import com.google.gson.reflect.TypeToken

import model.UserData

class FetchDataTypeToken : TypeToken<UserData>()
