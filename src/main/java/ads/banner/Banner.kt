/*
 * Contract for a banner ad bound to a lifecycle and container view, then shown or hidden.
 */
package ads.banner

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

interface Banner {
    fun attach(lifecycleOwner: LifecycleOwner, bannerView: FrameLayout)
    fun setCallback(callback: BannerCallback)
    fun show()
    fun hide()
}
