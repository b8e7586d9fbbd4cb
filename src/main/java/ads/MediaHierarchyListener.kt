package ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class MediaHierarchyListener : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        // Callback when a View has been removed from the view hierarchy. This callback will be invoked after the View is removed from the view hierarchy.
    }
}
