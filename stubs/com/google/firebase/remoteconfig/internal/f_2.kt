// Stand-in for Firebase Remote Config's ConfigFetchHandler (under the R8 name f_2): its FetchResponse type.
package com.google.firebase.remoteconfig.internal

class f_2 {
    class IkX_2
}
