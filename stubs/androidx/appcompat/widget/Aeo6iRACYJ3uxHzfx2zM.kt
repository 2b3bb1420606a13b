// Stand-in for the tooltip popup app/tooltip/TooltipBuilder shows (androidx.appcompat.widget.Aeo6iRACYJ3uxHzfx2zM,
// an obfuscated class no served appcompat holds): kD7E4dAEG0z5NmiGsdf7ySz7vu1() shows the anchor's content
// description in a popup by the anchor, placed by the given gravity.
package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView

class Aeo6iRACYJ3uxHzfx2zM(context: Context, private val anchor: View, private val gravity: Int) {
    private val popup = PopupWindow(TextView(context).apply { text = anchor.contentDescription }, WRAP_CONTENT, WRAP_CONTENT)

    fun kD7E4dAEG0z5NmiGsdf7ySz7vu1() = popup.showAsDropDown(anchor, 0, 0, gravity)
}
