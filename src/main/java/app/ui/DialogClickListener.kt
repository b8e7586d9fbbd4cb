/*
 * Handles a round-key click for the remote fragment in one of two ways, chosen by the action code
 * given at construction. Action 0 builds and shows a keypad bottom dialog, and each of its keys
 * gets a handler bound to that dialog and a small index. Any other code passes a text value
 * straight to the fragment's submitText.
 */
package app.ui

import android.view.LayoutInflater
import app.binding.KeypadBinding
import app.dialog.BottomDialog
import app.dialog.DismissOnClickListener
import app.dialog.KeyClickListener
import app.dialog.KeyPressListener
import app.dialog.SecondTwoWayClickHandler
import app.dialog.ThreeWayClickHandler
import app.dialog.TwoWayClickHandler
import text.Strings
import smart.tv.remote.control.roku.widget.RoundKeyView

class DialogClickListener(private val fragment: RemoteControlFragment2,private val action: Int) : RoundKeyView.OnKeyClickListener {

    override fun onKeyClick() {

        when (action) {

            0 -> {

                // Nothing is shown when the fragment is detached and has no activity.
                fragment.activity?.let {

                    val callback = RemoteControlFragment2.RemoteSelectionCallback(fragment)
                    Strings.text("","")
                    Strings.text("","")
                    val dialog= BottomDialog(it,callback)

                    // Inflating the binding throws if a required view is missing from the layout
                    val binding= KeypadBinding.inflate(LayoutInflater.from(dialog.context))

                    Strings.text("","")

                    dialog.binding = binding

                    // The dialog cannot be cancelled by the back button, so the divider's
                    // DismissOnClickListener is the close path set up here.
                    dialog.setCancelable(false)

                    dialog.setContentView(binding.root)

                    binding.divider.setOnClickListener(DismissOnClickListener(dialog))

                    // The same handler classes repeat across keys with indices 0, 1 and 2, so each
                    // key's behaviour depends on both its handler class and that index.
                    binding.keyTwo.setOnKeyClickListener(ThreeWayClickHandler(dialog, 0))

                    binding.keyThree.setOnKeyClickListener(SecondTwoWayClickHandler(dialog, 0))

                    binding.keyFour.setOnKeyClickListener(KeyClickListener(dialog,0))

                    binding.keyFive.setOnKeyClickListener(ThreeWayClickHandler(dialog, 1))

                    binding.keySix.setOnKeyClickListener(KeyPressListener(dialog, 1))

                    binding.keySeven.setOnKeyClickListener(TwoWayClickHandler(dialog, 1))

                    binding.keyEight.setOnKeyClickListener(SecondTwoWayClickHandler(dialog, 1))

                    binding.keyNine.setOnKeyClickListener(KeyClickListener(dialog,1))

                    binding.keyTen.setOnKeyClickListener(ThreeWayClickHandler(dialog, 2))

                    binding.keyOne.setOnKeyClickListener(KeyPressListener(dialog, 2))

                    dialog.show()
                }
            }

            else -> {

                val text = Strings.text("","")

                fragment.submitText(text)
            }
        }
    }
}
