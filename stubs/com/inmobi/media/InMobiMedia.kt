// Stand-in for the InMobi SDK (com.inmobi.media, obfuscated internals): members the SDK's own
// lambdas call on SDK objects, which nothing in the app creates, so they do nothing.
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package com.inmobi.media

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject
import java.lang.ref.WeakReference

class A2 { companion object { @JvmStatic fun a(a2: A2?) {} } }
class A4
class B6 { companion object { @JvmStatic fun a(h1: H1?, b6: B6?) {} } }
class C1_2 { companion object { @JvmStatic fun a(c1: C1_2?) {} } }
class D1
class D5 { companion object { @JvmStatic fun a(map: Map<*, *>?, key: String?) {} } }
class Db { companion object { @JvmStatic fun b() {} } }
class E4 { companion object { @JvmStatic fun c() {} } }
class E9 {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun c() {}
    }
}
class f8 { companion object { @JvmStatic fun a(f8: f8?) {} } }
class Gb_2 { companion object { @JvmStatic fun a(gb: Gb_2?, value: Any?) {} } }
class H1
class Hb { companion object { @JvmStatic fun f() {} } }
class h1
class i1 {
    companion object {
        @JvmStatic fun a(i1: i1?, layout: RelativeLayout?) {}
        @JvmStatic fun b(i1: i1?, info: AdMetaInfo?) {}
    }
}
class i5 {
    companion object {
        @JvmStatic fun a(i5: i5?, value: Int) {}
        @JvmStatic fun c(i5: i5?) {}
        @JvmStatic fun d(i5: i5?) {}
        @JvmStatic fun e(i5: i5?) {}
    }
}
class J0 : app.functional.Function<Any?, Any?> { override fun invoke(p: Any?): Any? = null }
class J1
class jb
class K0 { companion object { @JvmStatic fun a(function: Any?, value: Any?) {} } }
class Kb {
    companion object {
        @JvmStatic fun a(kb: Kb?) {}
        @JvmStatic fun a(kb: Kb?, qb: qb?) {}
        @JvmStatic fun a(kb: Kb?, h1: h1?) {}
        @JvmStatic fun a(w0: w0?, kb: Kb?, status: InMobiAdRequestStatus?) {}
        @JvmStatic fun b(kb: Kb?) {}
        @JvmStatic fun b(kb: Kb?, map: Map<*, *>?) {}
        @JvmStatic fun b(kb: Kb?, status: InMobiAdRequestStatus?) {}
    }
}
class k_2
class k1_2
class k3 {
    companion object {
        @JvmStatic fun a(value: Int, context: Context?) {}
        @JvmStatic fun a(map: Map<String, String>?, context: Context?) {}
    }
}
class k5 { companion object { @JvmStatic fun tb(k5: k5?, info: AdMetaInfo?) {} } }
class k7 { companion object { @JvmStatic fun a(value: Any?, k7: k7?) {} } }
class Lc { companion object { @JvmStatic fun b() {} } }
class M6_2 {
    companion object {
        @JvmStatic fun a(map: Map<String?, String?>?, key: String?) {}
        @JvmStatic fun d(m6: M6_2?) {}
        @JvmStatic fun e(m6: M6_2?) {}
    }
}
class m7 { companion object { @JvmStatic fun a(url: String?, m7: m7?, json: JSONObject?, body: String?) {} } }
class m9_2 { companion object { @JvmStatic fun a(holder: Any?, m9: m9_2?, copyResult: Int) {} } }
class N0 { companion object { @JvmStatic fun a(context: Context?, n0: N0?) {} } }
class N1
class n2 { companion object { @JvmStatic fun a() {} } }
class Nb { companion object { @JvmStatic fun b(listener: InMobiUnifiedIdInterface?, json: JSONObject?, error: Error?) {} } }
class P_2 { companion object { @JvmStatic fun b(callback: Any?) {} } }
class p5 {
    companion object {
        @JvmStatic fun a(p5: p5?) {}
        @JvmStatic fun a(p5: p5?, message: String?) {}
        @JvmStatic fun a(p5: p5?, first: String?, second: String?) {}
        @JvmStatic fun a(p5: p5?, flag: Boolean, message: String?) {}
        @JvmStatic fun b(p5: p5?, message: String?) {}
        @JvmStatic fun b(p5: p5?, first: String?, second: String?) {}
        @JvmStatic fun c(p5: p5?, message: String?) {}
        @JvmStatic fun d(p5: p5?, first: String?, second: String?) {}
        @JvmStatic fun e(p5: p5?, first: String?, second: String?) {}
    }
}
class q1 {
    companion object {
        @JvmStatic fun c(q1: q1?) {}
        @JvmStatic fun e(q1: q1?) {}
    }
}
class Q5
class Q7_2 {
    companion object {
        @JvmStatic fun Ui(q7: Q7_2?, info: AdMetaInfo?) {}
        @JvmStatic fun X6f(q7: Q7_2?, info: AdMetaInfo?) {}
    }
}
class qb
class R9 {
    companion object {
        @JvmStatic fun a(result: JsResult?, dialog: DialogInterface?, which: Int) {}
        @JvmStatic fun c(result: JsResult?, dialog: DialogInterface?, which: Int) {}
        @JvmStatic fun a(callback: GeolocationPermissions.Callback?, origin: String?, dialog: DialogInterface?, which: Int) {}
        @JvmStatic fun b(callback: GeolocationPermissions.Callback?, origin: String?, dialog: DialogInterface?, which: Int) {}
    }
}
class Rb { companion object { @JvmStatic fun d(context: Context?) {} } }
class S1 { companion object { @JvmStatic fun a(webView: WebView?) {} } }
class S9
class T1 { companion object { @JvmStatic fun a(n1: N1?, t1: T1?, handler: Handler?) {} } }
class U7 { companion object { @JvmStatic fun a(w7: W7?, flag: Boolean, u7: U7?, f8: f8?) {} } }
class u_2 { companion object { @JvmStatic fun b(value: Int, k1: k1_2?) {} } }
class u0 {
    companion object {
        @JvmStatic fun a(w0: w0?, ref: WeakReference<*>?) {}
        @JvmStatic fun b(w0: w0?, ref: WeakReference<*>?) {}
    }
}
class u9 { companion object { @JvmStatic fun b(json: JSONObject?) {} } }
class v1 {
    companion object {
        @JvmStatic fun IkX(v1: v1?, code: Int) {}
        @JvmStatic fun iE_(v1: v1?, info: AdMetaInfo?) {}
    }
}
class vc { companion object { @JvmStatic fun a(wc: wc?) {} } }
class W6
class W7
class w0 {
    companion object {
        @JvmStatic fun a(context: Context?, w0: w0?) {}
        @JvmStatic fun a(w0: w0?, supplier: Any?, function: Any?) {}
        @JvmStatic fun b(w0: w0?, s9: S9?) {}
    }
}
class w6 { companion object { @JvmStatic fun a(w6: w6?, y6: y6?, flag: Boolean) {} } }
class wc
class X0 {
    companion object {
        @JvmStatic fun b(url: String?) {}
        @JvmStatic fun b(k: k_2?, url: String?) {}
    }
}
class X5 {
    companion object {
        @JvmStatic fun a(x5: X5?, context: Context?) {}
        @JvmStatic fun a(x5: X5?, context: Context?, key: String?, q5: Q5?) {}
    }
}
class x7 {
    companion object {
        @JvmStatic fun a(ref: WeakReference<*>?) {}
        @JvmStatic fun a(x7: x7?, w6: W6?, view: View?) {}
    }
}
class Y1 {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun a(n1: N1?, a4: A4?) {}
        @JvmStatic fun a(a4: A4?, url: String?, flag: Boolean, d1: D1?) {}
    }
}
class Y7 { companion object { @JvmStatic fun a(y7: Y7?, view: View?) {} } }
class y5_2 {
    companion object {
        @JvmStatic fun a(y5: y5_2?) {}
        @JvmStatic fun a(y5: y5_2?, j1: J1?) {}
    }
}
class y6
class z6 { companion object { @JvmStatic fun a(z6: z6?, view: View?) {} } }
class b_2 { companion object { @JvmStatic fun b(b: b_2?) {} } }
class b2 { companion object { @JvmStatic fun a(b2: b2?, view: View?) {} } }
class b3_2 {
    companion object {
        @JvmStatic fun K() {}
        @JvmStatic fun O() {}
    }
}
class bc { companion object { @JvmStatic fun a(bc: bc?) {} } }
class eb { companion object { @JvmStatic fun c(url: String?, headers: Map<String, String>?, jb: jb?) {} } }
