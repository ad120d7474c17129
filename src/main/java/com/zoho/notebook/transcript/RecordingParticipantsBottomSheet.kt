/*
 * Shows a non-draggable bottom sheet, sized to half the screen, that lists recording participants
 * for an id and service type read from a URL's query string. The companion parses the URL into
 * fragment arguments. onViewCreated wires the buttons and the list, starts collecting the view
 * model's UI state while the view is at least STARTED, and then asks the view model to load. Each
 * emitted state first hides all four content views and then shows the one that matches it. The
 * binding is non-null only between onCreateView and onDestroyView.
 */
package com.zoho.notebook.transcript

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.R
import com.zoho.notebook.databinding.RecordingParticipantsBottomSheetBinding
import com.zoho.notebook.nb_core.utils.DisplayUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecordingParticipantsBottomSheet : Hilt_RecordingParticipantsBottomSheet() {

    companion object {
        const val TAG = "RecordingParticipantsBottomSheet"
        /**
         * Used for both the sheet height and the peek height; for example, a display height of
         * 2000 gives 1000 px for each.
         */
        private const val HALF_SCREEN_RATIO = 0.5
        private const val QUERY_ID = "id"
        private const val QUERY_SERVICE_TYPE = "service_type"

        // Fragment argument keys.
        private const val ARG_PARTICIPANT_ID = "participant_id"
        private const val ARG_SERVICE_TYPE = "service_type"

        /**
         * Shows the participants bottom sheet for the given `url`.
         *
         * The `id` and `service_type` query parameters of `url` are copied into the
         * fragment arguments and later passed to [RecordingParticipantsViewModel].
         *
         * No-op if a sheet with the same tag is already showing.
         */
        fun show(fragmentManager: FragmentManager, url: String) {
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            newInstance(url).show(fragmentManager, TAG)
        }

        fun newInstance(url: String): RecordingParticipantsBottomSheet {
            val uri = Uri.parse(url)
            val sheet = RecordingParticipantsBottomSheet()
            sheet.arguments = Bundle().apply {
                // getQueryParameter returns null when the parameter is absent, so the stored
                // argument, and later the value passed to the view model, can be null.
                putString(ARG_PARTICIPANT_ID, uri.getQueryParameter(QUERY_ID))
                putString(ARG_SERVICE_TYPE, uri.getQueryParameter(QUERY_SERVICE_TYPE))
            }
            return sheet
        }
    }

    /**
     * Read from the arguments on each access, so it is null when the arguments or the key are
     * missing.
     */
    private val integrationId: String? get() = arguments?.getString(ARG_PARTICIPANT_ID)
    private val serviceType: String? get() = arguments?.getString(ARG_SERVICE_TYPE)

    private var _binding: RecordingParticipantsBottomSheetBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    internal val viewModel: RecordingParticipantsViewModel by viewModels()

    /**
     * Created once per fragment, so it outlives each view; the list is reattached to it on every
     * onViewCreated.
     */
    private val adapter = RecordingParticipantsAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.apply {
            // The sheet container is looked up only when the dialog shows; the safe cast makes
            // sizing skip silently if that view is missing or is not a FrameLayout.
            setOnShowListener { dialog ->
                val parentSheet = dialog as BottomSheetDialog
                (parentSheet.findViewById<View?>(R.id.design_bottom_sheet) as? FrameLayout)?.let { sheet ->
                    val halfScreenHeight =
                        (DisplayUtils.getDisplayHeight(requireActivity()) * HALF_SCREEN_RATIO).toInt()
                    sheet.layoutParams = sheet.layoutParams.apply { height = halfScreenHeight }
                    BottomSheetBehavior.from(sheet).apply {
                        peekHeight = halfScreenHeight
                        // Together with the expanded state and disabled dragging, this keeps the
                        // sheet fixed at the half-screen height set above.
                        skipCollapsed = true
                        isDraggable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                parentSheet.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecordingParticipantsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so later binding access fails fast instead of touching a destroyed
        // view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBtn.setOnClickListener { dismiss() }
        // Retry resends the same argument values that the first load used.
        binding.retryBtn.setOnClickListener { viewModel.retry(integrationId, serviceType) }

        with(binding.participantsList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RecordingParticipantsBottomSheet.adapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so renderState only
            // runs while the view and binding exist.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { renderState(it) }
            }
        }

        // Runs on every view creation, including after recreation; whether that refetches is up to
        // the view model.
        viewModel.loadParticipants(integrationId, serviceType)
    }

    private fun renderState(state: ParticipantsUiState) {
        // Everything is reset first so that exactly one of the four views is visible for any
        // state.
        binding.userListProgressView.visibility = View.GONE
        binding.participantsList.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.errorContainer.visibility = View.GONE

        when (state) {
            is ParticipantsUiState.Idle,
            is ParticipantsUiState.Loading -> binding.userListProgressView.visibility = View.VISIBLE

            is ParticipantsUiState.Success -> {
                adapter.submitList(state.items)
                binding.participantsList.visibility = View.VISIBLE
            }

            is ParticipantsUiState.Empty -> binding.emptyView.visibility = View.VISIBLE

            is ParticipantsUiState.Error -> {
                binding.errorMessage.text = state.resolveErrorMessage()
                binding.errorContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-blank message in the state wins; otherwise errorType picks a string resource, with
     * InvalidArgs and Api sharing the same text. The when has no else, so a new ParticipantsError
     * subtype must be added here before this compiles.
     */
    private fun ParticipantsUiState.Error.resolveErrorMessage(): String? =
        if (!message.isNullOrBlank()) message
        else when (errorType) {
            is ParticipantsError.InvalidArgs -> getString(R.string.unknown_error)
            is ParticipantsError.Offline -> getString(R.string.no_internet)
            is ParticipantsError.Api -> getString(R.string.unknown_error)
        }
}
