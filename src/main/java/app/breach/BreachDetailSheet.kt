/*
 * Shows one breach as a bottom sheet: the breach passed to the constructor is read back in
 * onViewCreated to fill the title, a Glide-loaded logo and a list of four detail rows. The view
 * binding exists only between onCreateView and onDestroyView. Height, rounded background and
 * expanded state are applied by setupSheet from a show listener, once the dialog holds its
 * bottom-sheet container. The close button dismisses the sheet.
 */
package app.breach

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanbelix.features.antihack.Breach
import com.lanbelix.sdk.recycler.DecoratedItem
import shiny.apps.studio.safety.R
import app.bootstrap.fragmentProperty
import app.layout.binding.DetailSheetBinding
import detailitems.BreachDetailItem
import logging.AppLogger

class BreachDetailSheet() : BottomSheetDialogFragment() {

    /**
     * Callers open the sheet through this constructor; the no-argument one is what the system uses
     * when it re-creates the fragment, which then relies on the stored breach.
     */
    constructor(data: Breach) : this() {
        breach = data
    }

    /** Kept in the arguments, so the sheet the system re-creates (rotation, restore) has it again. */
    private var breach: Breach by fragmentProperty()

    private var _binding: DetailSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    // ------- Lifecycle -------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate and not
        // in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.sncFullScreenBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DetailSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole breach is written to the log through its string form each time the view is
        // created.
        AppLogger.tag("tag").log("data detail: $breach")

        // The bottom-sheet container is looked up only once the dialog is shown, so setupSheet
        // runs from this listener rather than directly.
        dialog?.setOnShowListener { di ->
            setupSheet(di)
        }

        binding.title.text = breach.title

        binding.detailList.setDelegates(BreachDetailDelegates.delegates())
        binding.closeButton.setOnClickListener(::onCloseClicked)

        Glide.with(requireActivity())
            .load(breach.logoUrl)
            .into(binding.logo)

        binding.detailList.setItems(buildDetailItems(breach))
    }

    override fun onDestroyView() {
        // Clearing the binding drops the references to the destroyed views while the fragment
        // instance lives on.
        _binding = null
        super.onDestroyView()
    }

    // ------- Sheet setup -------

    /**
     * Sizes the sheet to 90% of the screen height, gives it the rounded
     * background and opens it expanded.
     */
    private fun setupSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        val bs: View =
            d.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        binding.root.run {
            layoutParams = layoutParams.apply {
                // Integer maths multiplies before dividing: a 2000 px high screen gives 18000 / 10
                // = 1800 px.
                height = this@BreachDetailSheet.resources.displayMetrics.heightPixels * 9 / 10
            }
        }
        bs.setBackgroundResource(R.drawable.alertdialog_custom_background)
        // Clipping to the outline makes the sheet's content follow the shape of the rounded
        // background.
        bs.clipToOutline = true
        BottomSheetBehavior.from(bs).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // ------- Detail items -------

    private fun buildDetailItems(breach: Breach): List<DecoratedItem> {
        // values, drawables and labels are parallel lists: entry i of each forms row i, so they
        // must keep the same order, and values and labels need at least as many entries as
        // drawables or the indexing throws.
        val values = listOf(
            breach.compromisedData,
            breach.passwordInfo,
            breach.emailInfo,
            breach.locations
                .joinToString(separator = "\n• ", prefix = "• "),
        )
        val drawables = listOf(
            R.drawable.ic_detail_compromised,
            R.drawable.ic_detail_password,
            R.drawable.ic_detail_email,
            R.drawable.ic_detail_location,
        )
        val labels = listOf(
            R.string.breach_detail_data_compromised,
            R.string.breach_detail_password,
            R.string.breach_detail_email,
            R.string.breach_detail_location,
        )
        // breach.id is passed to every row, so all four rows carry the same id.
        return drawables.mapIndexed { idx, drawable ->
            BreachDetailItem(
                breach.id,
                drawable,
                getString(labels[idx]),
                values[idx],
            )
        }
    }

    // ------- Listeners -------

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
