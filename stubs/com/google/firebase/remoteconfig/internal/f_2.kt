// Stand-in for Firebase Remote Config's ConfigFetchHandler (shipped under the R8 name f_2), which
// the registry does not serve: only its FetchResponse type, which the R8-merged lambda
// app.dispatch.ListenerAdapter hands on.
package com.google.firebase.remoteconfig.internal

class f_2 {
    class IkX_2
}
