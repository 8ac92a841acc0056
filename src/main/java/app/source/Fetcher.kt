/*
 * Source of one T per fetch call; ResultUtils implements it to get UserData over HTTP.
 */
package app.source

interface Fetcher<T> {
    fun fetch(): T
}
