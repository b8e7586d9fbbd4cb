package app.matches

import smart.tv.remote.control.roku.entity.matches.MatchesListObjectResponse

interface MatchApi {
    @ASC.Qd_2("/api/v1/sport/match")
    @ASC.hm_2("Accept: */*", "Connection: keep-alive", "Content-Type: application/x-www-form-urlencoded")
    @ASC.k_2
    suspend fun fetchMatches(
        @ASC.iE__2("modetype") modetype: Int,
        @ASC.iE__2("pkg") pkg: String,
        @ASC.iE__2("version") version: String,
        @ASC.iE__2("data") data: String
    ): MatchesListObjectResponse
}
