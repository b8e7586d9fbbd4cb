package app.matches

import smart.tv.remote.control.roku.entity.matches.MatchesTypeResponse

interface EventTypeApi {
    @ASC.Qd_2("/api/v1/sport/event")
    @ASC.hm_2("Accept: */*", "Connection: keep-alive", "Content-Type: application/x-www-form-urlencoded")
    @ASC.k_2
    suspend fun fetchEventTypes(
        @ASC.iE__2("modetype") modetype: Int,
        @ASC.iE__2("pkg") pkg: String,
        @ASC.iE__2("version") version: String,
        @ASC.iE__2("data") data: String
    ): MatchesTypeResponse
}
