/*
 * Opens an HttpURLConnection to the URL read from resources via Property.context, checks the
 * status, reads the whole body as text and has Gson parse it into the type FetchDataTypeToken
 * supplies.
 */
package com.zendara.gsp.app.net

import app.source.Fetcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendara.gsp.app.R
import com.zendara.gsp.app.pojo.Property
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import model.UserData

/**
 * GETs the user-data endpoint (R.string.user_data_url). An unreachable server, a non-2xx answer or
 * an unreadable body throws.
 */
class ResultUtils : Fetcher<UserData> {

    override fun fetch(): UserData {
        val connection = URL(Property.context.getString(R.string.user_data_url)).openConnection() as HttpURLConnection
        try {
            // Reading responseCode sends the request; a 404, for example, throws IOException with
            // the message user data: HTTP 404.
            if (connection.responseCode !in 200..299) {
                throw IOException("user data: HTTP ${connection.responseCode}")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return Gson().fromJson(body, FetchDataTypeToken().type)
        } finally {
            // Runs after the return as well as after any throw, so the connection is disconnected
            // on every path.
            connection.disconnect()
        }
    }

    companion object {
        fun resolveType(type: Type): Type = TypeToken.get(type).type
    }
}
