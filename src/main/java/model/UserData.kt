/*
 * User-data answer that Gson builds from the fetched JSON: a status flag and a countryCode.
 */
package model

data class UserData(
    val status: Boolean,
    val countryCode: String,
)
