/*
 * Kotpref-backed app settings. storeUserData copies only status and country code. disableValues
 * clears status and points baseUrl at localhost, leaving deviceId untouched.
 */
package com.zendara.gsp.app.pojo

import com.chibatching.kotpref.KotprefModel

import model.UserData

object Property : KotprefModel() {

    var status by booleanPref(false)
    var baseUrl by stringPref("")
    var countryCode by stringPref("RU")
    var deviceId by stringPref("")

    fun storeUserData(userData: UserData) {
        Property.status = userData.status
        Property.countryCode = userData.countryCode
    }

    fun disableValues() {
        Property.status = false
        Property.baseUrl = "https://localhost"
    }
}
