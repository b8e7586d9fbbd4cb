package smart.tv.remote.control.roku.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer adapter
 * that delegates onChanged to a BooleanChangeHandler.
 * Implements equals/hashCode based on the handler.
 */
class ObserverAdapter(private val handler: BooleanChangeHandler) : Observer<Boolean?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return handler
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter)
                && handler == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }

    override fun onChanged(value: Boolean?) {
        handler.invoke(value!!)
    }
}
