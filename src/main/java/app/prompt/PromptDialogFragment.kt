/*
 * Shows a rating prompt dialog with an image and two buttons. showPrompt stores the listener and
 * then shows the dialog. onCreate sets a title-less style, onCreateView inflates the layout,
 * onViewCreated loads the image and wires the buttons, and onStart sizes the window to 300dp wide.
 * Each button dismisses the dialog first and then calls onRate or onLater. The listener lives only
 * in a field, so a fragment the system re-creates has none, and its buttons then just dismiss.
 */
package app.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.network.DensityUtil
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

class PromptDialogFragment : DialogFragment() {
    private var listener: PromptListener? = null

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            attributes?.width = DensityUtil.dpToPx(300)
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning attributes pushes the edited width and height to the window. Changing
            // the returned object alone does not apply them.
            attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadImage()
        bindButtons()
    }

    fun showPrompt(manager: FragmentManager, tag: String?, listener: PromptListener) {
        // Set before show so it is in place by the time onViewCreated binds the buttons.
        this.listener = listener

        show(manager, tag)
    }

    private fun bindButtons() {
        requireView().findViewById<MaterialButton>(R.id.btnOk)?.setOnClickListener {
            dismiss()
            listener?.onRate()
        }
        requireView().findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
            listener?.onLater()
        }
    }

    private fun loadImage() {
        Glide.with(requireContext()).load(R.drawable.prompt_image)
            .into(requireView().findViewById<ImageView>(R.id.ivImage))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style and theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PromptDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_prompt, container, false)
    }
}
