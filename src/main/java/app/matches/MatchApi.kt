/*
 * Declares a Retrofit endpoint that posts four form-encoded fields to the sport match path and
 * suspends until the body is converted into a MatchesListObjectResponse.
 */
package app.matches

import smart.tv.remote.control.roku.entity.matches.MatchesListObjectResponse

interface MatchApi {
    @retrofit2.http.POST("/api/v1/sport/match")
    @retrofit2.http.Headers("Accept: */*", "Connection: keep-alive", "Content-Type: application/x-www-form-urlencoded")
    @retrofit2.http.FormUrlEncoded
    suspend fun fetchMatches(
        @retrofit2.http.Field("modetype") modetype: Int,
        @retrofit2.http.Field("pkg") pkg: String,
        @retrofit2.http.Field("version") version: String,
        @retrofit2.http.Field("data") data: String
    ): MatchesListObjectResponse
}
