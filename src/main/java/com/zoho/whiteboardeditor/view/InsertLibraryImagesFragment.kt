/*
 * Shows a grid of library images for the project whose id comes from the "projectId" fragment
 * argument, and inserts the chosen image into the editor. On start it observes the library view
 * model's live data and then asks it to fetch the images. The observer shows or hides the progress
 * bar, OK button and empty-library text for each LCE state, and builds the grid adapter once, on
 * the first non-empty content. The adapter writes selection changes back into
 * selectedHolderPosition, and a double tap clicks the OK button. The OK button's listener reads
 * the selected image from the adapter and sends an insert action to the editor view model that is
 * shared with the activity.
 */
package com.zoho.whiteboardeditor.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.util.FormatScreenHeightUtil
import com.zoho.whiteboardeditor.getImageRatio
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.util.LCE
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import com.zoho.whiteboardeditor.viewmodel.LibraryViewModel

class InsertLibraryImagesFragment : BaseToolbarFragment() {

    private lateinit var libraryViewModel: LibraryViewModel
    /**
     * Index of the selected image. It is handed to the adapter when the adapter is built and
     * updated by the adapter's click callback.
     */
    var selectedHolderPosition: Int = 0

    init {
        // Keeps this instance, and so selectedHolderPosition, across configuration changes such as
        // rotation.
        retainInstance = true
    }

    /**
     * This comes from the activity's ViewModelProvider, so every fragment that asks the same
     * activity gets the same instance. It needs the fragment to be attached when it is first read.
     */
    private val editorViewModel: EditorViewModel by lazy {
        ViewModelProvider(activity!!).get(EditorViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment rather than to the activity.
        libraryViewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.library_images, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Registered before getLibraryImages is called below, so the states that the fetch posts
        // reach this observer. With this fragment as owner, it only receives values while the
        // fragment is started.
        libraryViewModel.libraryImagesLiveData().observe(this, Observer {
            // Takes the first component of the value, its libraryImages state, which is the same
            // field the OK listener checks.
            val (libraryImages) = it
            when (libraryImages) {
                is LCE.YetToFetch, is LCE.Loading -> {
                    requireView().findViewById<ProgressBar>(R.id.load_progress)?.visibility = ProgressBar.VISIBLE
                    requireView().findViewById<ImageButton>(R.id.ok_button)?.visibility = ImageButton.GONE
                }
                is LCE.Content -> {
                    // With an empty list no adapter is built, so there is nothing to select or
                    // insert.
                    if (libraryImages.data.isEmpty()) {
                        requireView().findViewById<ProgressBar>(R.id.load_progress)?.visibility = ProgressBar.GONE
                        requireView().findViewById<TextView>(R.id.emptyLibrary)?.visibility = TextView.VISIBLE
                        return@Observer
                    } else {
                        requireView().findViewById<ImageButton>(R.id.ok_button)?.visibility = View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.load_progress)?.visibility = ProgressBar.GONE
                    }

                    val recyclerview = view?.findViewById<RecyclerView>(R.id.library_list)
                    if (recyclerview != null) {
                        // The adapter is built only once. Later Content values leave the current
                        // adapter and its list unchanged.
                        if (recyclerview.adapter == null) {
                            // The !! throws if the fragment was created without a "projectId"
                            // argument.
                            val adapter = LibraryImagesAdapter(arguments?.getString("projectId")!!,
                                    libraryImages.data,
                                    selectedHolderPosition,
                                    {
                                        selectedHolderPosition = it
                                    },
                                    {
                                        // Reuses the OK button's click listener, so a double tap
                                        // and OK insert the same selected image.
                                        requireView().findViewById<ImageButton>(R.id.ok_button).performClick()
                                    })
                            recyclerview.layoutManager = GridLayoutManager(context, calculateNoOfColumns(requireContext()))
                            recyclerview.adapter = adapter
                        }
                    }
                }
                is LCE.Error -> {
                    requireView().findViewById<ProgressBar>(R.id.load_progress)?.visibility = ProgressBar.GONE
                    requireView().findViewById<TextView>(R.id.emptyLibrary)?.visibility = TextView.VISIBLE
                }
            }
        })
        // Requests the images on each start. The result arrives through the observer registered
        // above.
        libraryViewModel.getLibraryImages(arguments?.getString("projectId")!!)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the observe call in onStart, so each start leaves exactly one observer.
        libraryViewModel.libraryImagesLiveData().removeObservers(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.ok_button).setOnClickListener {
            // The !! assumes the live data already holds a value when OK is pressed.
            libraryViewModel.libraryImagesLiveData().value!!.let {
                // Inserts only in the Content state, which is also the only state in which the
                // adapter exists. The selected entry supplies the file name, width, height, a
                // ratio from getImageRatio (given height first, then width) and the library image
                // id.
                if (it.libraryImages is LCE.Content) {
                    (requireView().findViewById<RecyclerView>(R.id.library_list).adapter as LibraryImagesAdapter).getImageProps().let { props ->
                        editorViewModel.performAction(WhiteBoardActionType.EditActionType.InsertLibraryImage(props.IMAGE_FILE_NAME,
                                props.WIDTH,
                                props.HEIGHT,
                                getImageRatio(props.HEIGHT.toFloat(), props.WIDTH.toFloat()),
                                props.LIBRARY_IMAGE_ID))
                    }
                }
            }
        }
    }

    override fun setupToolbar(menuToolbar: androidx.appcompat.widget.Toolbar) {
        menuToolbar.setNavigationIcon(R.drawable.back_24x24)
    }

    companion object {
        /**
         * Divides the available width by the default_holder_width dimension and truncates the
         * result, then raises a count of 1 to 2. For example, a width of 1080 with a holder width
         * of 300 gives 3.6, so 3 columns. A width of 500 gives 1, which becomes 2.
         */
        fun calculateNoOfColumns(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            // In landscape only a percentage of the screen width is available for the grid
            val screenWidthInDp = if(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                FormatScreenHeightUtil.getPercentageWidth(context.resources)
                            } else {
                                displayMetrics.widthPixels
                            }
            val noOfColumns = (screenWidthInDp / context.resources.getDimension(R.dimen.default_holder_width)).toInt()
            return if (noOfColumns == 1) {
                2
            } else {
                noOfColumns
            }
        }
    }

}
