package functions

import com.lanbelix.sdk.foreground.Widget

/** One widget slot: its function, whether it is on (needs use), and the action name a tap sends. */
data class FunctionState(val function: Widget.Configuration.MainFunction, val isOn: Boolean, val name: String)
