/*
 * Start screen that shows storage free and used percentages and offers two buttons that both
 * navigate to SncActionStartKey. The used percent comes from a MemoryInfo fetched through
 * SdkCore's workScheduler in onCreateView. The free percent is computed separately from StatFs, so
 * the two figures come from different sources and need not add up to 100. onBackPressed always
 * returns true.
 */
package app.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.BackPressHandler
import app.cleaner.MemoryInfo
import bribeLio.SdkCore
import app.layout.binding.StorageStartBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.black_flow.start.SncActionStartKey

class StorageStartFragment : BaseSncFragment(), BackPressHandler {
    private lateinit var binding: StorageStartBinding
    /**
     * Assigned in onCreateView and read in onViewCreated, which relies on onCreateView running
     * first.
     */
    private lateinit var storageInfo: MemoryInfo

    override fun buildToolbarConfig(): ToolbarConfig = ToolbarConfig(
        false, false, false
    )

    override fun onBackPressed(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StorageStartBinding.inflate(inflater, container, false)
        storageInfo = SdkCore.getInstance().workScheduler.getMemoryInfo()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usedBytes = storageInfo.usedBytes
        val usedPercent = percentOf(usedBytes, storageInfo.totalBytes)

        // Both values are whole numbers followed by the R.string.persent text.
        binding.freePercentText.text = getFreeSpacePercent().toString() + getString(R.string.persent)
        binding.usedPercentText.text = usedPercent.toString() + getString(R.string.persent)

        // The two buttons perform the same navigation and differ only in the event name they send
        // afterwards.
        binding.longStartButton.setOnClickListener { this.onLongStartClick(it) }
        binding.circleStartButton.setOnClickListener { this.onCircleStartClick(it) }
    }

    private fun onCircleStartClick(view: View) {
        mainActivity?.fragmentNavigator?.goToKey(SncActionStartKey.create())
        SdkCore.getInstance().eventBus.sendEvent(EVENT_CIRCLE_START_CLICK)
    }

    private fun onLongStartClick(view: View) {
        mainActivity?.fragmentNavigator?.goToKey(SncActionStartKey.create())
        SdkCore.getInstance().eventBus.sendEvent(EVENT_LONG_START_CLICK)
    }

    /**
     * Uses StatFs on the app's external files directory and returns the free percent.
     * For example, 20 GB free of 100 GB returns 20.
     */
    private fun getFreeSpacePercent(): Long {
        val dataDir = activity?.getExternalFilesDir(null)
        val stats = StatFs(dataDir?.path)
        val availableSpace = stats.freeBytes
        val totalSpace = stats.totalBytes
        // Dividing as Double and then calling toLong truncates, so 33.9 percent becomes 33.
        val percentFree = (availableSpace.toDouble() / totalSpace.toDouble()) * 100
        return percentFree.toLong()
    }

    /**
     * Integer division truncates. For example, 37 of 200 gives 3700 / 200 = 18, and a total of
     * zero gives 0 instead of dividing.
     */
    private fun percentOf(value: Long, total: Long): Int =
        if (total == 0L) 0 else ((value * 100) / total).toInt()

    private companion object {
        const val EVENT_CIRCLE_START_CLICK = "circle_start_click"
        const val EVENT_LONG_START_CLICK = "long_start_click"
    }
}
