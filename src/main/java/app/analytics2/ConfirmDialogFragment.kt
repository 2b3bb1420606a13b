/*
 * Shows a confirmation dialog whose title, message, button label and callbacks are stored by setup
 * and read only in onViewCreated, so setup must run before the view is built. onCreateView
 * inflates the binding, onStart sizes the window, and onViewCreated fills the texts and wires the
 * buttons. The negative and close buttons are hidden when no callback was given. The back key and
 * every button dismiss the dialog before running their callback.
 */
package app.analytics2

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import app.layout.binding.ConfirmDialogBinding
import app.bootstrap.Callback

internal class ConfirmDialogFragment : androidx.fragment.app.DialogFragment() {

    private var binding: ConfirmDialogBinding? = null
    /**
     * Throws if it is read before onCreateView assigns the binding.
     */
    private val requireBinding get() = binding!!
    @StringRes
    private var titleRes: Int? = null
    @StringRes
    private var messageRes: Int? = null
    @StringRes
    private var positiveTextRes: Int? = null
    private var negativeAction: Callback? = null
    private var positiveAction: Callback? = null
    private var closeAction: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_window_background)
        binding = ConfirmDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // A 1080 px wide screen gives a dialog 918 px wide, with the height left to fit its
        // content.
        val width = (displayMetrics.widthPixels * 0.85).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing resource id sets the text to null, so that view shows nothing.
        requireBinding.titleView.text = titleRes?.let(::getString)
        requireBinding.messageView.text = messageRes?.let(::getString)
        requireBinding.positiveButton.text = positiveTextRes?.let(::getString)

        requireBinding.positiveButton.setOnClickListener {
            dialog?.dismiss()
            positiveAction?.invoke()
        }

        // The negative button is shown only when setup received a negative callback.
        if(negativeAction != null) {
            requireBinding.negativeButton.setOnClickListener {
                dialog?.dismiss()
                negativeAction?.invoke()
            }
        } else requireBinding.negativeButton.isGone = true

        if(closeAction != null) {
            requireBinding.closeButton.setOnClickListener {
                dialog?.dismiss()
                closeAction?.invoke()
            }
        } else requireBinding.closeButton.isGone = true

        // The back key behaves like the close button
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // This triggers only on key release, so one press closes the dialog once.
                dialog?.dismiss()
                closeAction?.invoke()
                true
            } else {
                // Returning false leaves every other key to the default dialog handling.
                false
            }
        }

        // With outside taps ignored, only the buttons and the back key close the dialog.
        dialog?.setCanceledOnTouchOutside(false)

    }

    fun setup(
        @StringRes title: Int,
        @StringRes message: Int? = null,
        @StringRes positiveString: Int,
        negativeAction: Callback? = null,
        positiveAction: Callback,
        closeAction: Callback? = null,

    ) {
        titleRes = title
        // A null message or callback keeps any value set earlier instead of clearing it.
        message?.let { messageRes = it }
        positiveTextRes = positiveString
        negativeAction?.let { this.negativeAction = it }
        this.positiveAction = positiveAction
        closeAction?.let { this.closeAction = it }
    }

}
