/*
 * Acts as a pass-through screen with ads turned off. It inflates a ConstraintLayout root, opens
 * MainActivity with 1 and false as soon as it is created, and then finishes itself.
 */
package smart.tv.remote.control.roku.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as Binding
import app.binding.ConstraintRootBinding
import app.remote.base.BaseRemoteActivity
import text.Strings

class SpaceActivity() : BaseRemoteActivity<Binding>() {
    override fun allowsAds(): Boolean = false

    override fun createBinding(): Binding {
        val inflate = layoutInflater.inflate(2131558443, null, false)
        val root =
            if (inflate == null) throw NullPointerException(Strings.decode("", "")) else inflate as ConstraintLayout
        return ConstraintRootBinding(root)
    }


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        MainActivity.open(this, 1, false)
        finish()
    }
}
