/*
 * Lets the user put an image on the current whiteboard from the camera, from the device gallery or
 * from a library screen, and switch a stored add-to-library preference. Camera and gallery taps
 * check runtime permissions and ask for them when missing. A request that was asked for carries on
 * in onRequestPermissionsResult, and the launched activity returns through onActivityResult to
 * cameraResult or pickerResult. Both decode the image with Glide, at no more than 1600 pixels a
 * side, and pass the bitmap and a file name to insertImage, which caches it and sends an
 * InsertImage action to the activity-scoped EditorViewModel. insertImage acts only after the
 * observer set up in onStart has stored a state whose projectData is LCE.Content.
 */
package com.zoho.whiteboardeditor.insert

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.os.StrictMode.VmPolicy
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.Constants
import com.zoho.whiteboardeditor.api.Whiteboard
import com.zoho.whiteboardeditor.cacheImage
import com.zoho.whiteboardeditor.getImageRatio
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.showImageUploadRidDirectory
import com.zoho.whiteboardeditor.util.LCE
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal class ImageFragment : Fragment() {

    /**
     * Set by launchCamera to the media store row the camera writes into. It is read by
     * cameraResult, and on a camera result that is not RESULT_OK the row is deleted and this is
     * set back to null.
     */
    var imageUri: Uri? = null
    private val IMAGE_FILE_PREFIX = "WB"
    private val FILE_NAME_SPLITTER = "_"
    private val FILE_EXTENSION = ".jpg"
    private val FILE_DATE_FORMAT = "yyyyMMdd_HHmmss"
    /**
     * FROM_CAMERA and FROM_PICKER are used both as activity request codes and as permission
     * request codes, so onActivityResult and onRequestPermissionsResult branch on the same two
     * values.
     */
    private val FROM_CAMERA = 100
    private val FROM_PICKER = 101
    /**
     * Replaced only by states whose projectData is LCE.Content, so once content has arrived this
     * fragment never goes back to a non-content state.
     */
    private var currentState: WhiteboardState = WhiteboardState.default()
    /**
     * Assigned in onStart; insertImage uses it, so no image can be inserted before onStart has
     * run.
     */
    lateinit var editorViewModel: EditorViewModel
    /**
     * Decodes the photo at imageUri with Glide. override(1600, 1600) with
     * DownsampleStrategy.AT_MOST keeps the bitmap at no more than 1600 pixels on each side.
     */
    private fun cameraResult() {
        if (imageUri != null) {
            Glide.with(requireContext()).asBitmap().override(1600, 1600).downsample(DownsampleStrategy.AT_MOST).load(imageUri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Toast.makeText(context, resources.getString(R.string.Invalid_file_format), Toast.LENGTH_SHORT).show()
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // Locale.ENGLISH keeps the timestamp in Latin digits whatever the
                            // device locale. The name takes the form WB_yyyyMMdd_HHmmss_.jpg, with
                            // a splitter placed before the extension as well.
                            val fileTimeStamp = SimpleDateFormat(FILE_DATE_FORMAT, Locale.ENGLISH).format(Date())
                            val fileName = IMAGE_FILE_PREFIX + FILE_NAME_SPLITTER + fileTimeStamp + FILE_NAME_SPLITTER + FILE_EXTENSION
                            insertImage(resource,fileName)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        } else {
            // imageUri is null here when the media store insert in launchCamera returned null.
            Toast.makeText(context, resources.getString(R.string.unable_to_insert_image), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For content URIs, reads DISPLAY_NAME from the first row the resolver returns. If that gives
     * nothing, it takes the path after its last '/', so "/pics/a.png" gives "a.png". A
     * NullPointerException from a null uri, cursor or path falls back to WB_yyyyMMdd_HHmmss.jpg,
     * which has no splitter before the extension.
     */
    @ExperimentalCoroutinesApi
    private fun getFileName(uri: Uri?): String? {
        try {
            var result: String? = null
            if (ContentResolver.SCHEME_CONTENT == uri!!.scheme) {
                // use closes the cursor even when reading it throws.
                requireContext().contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (displayName != -1) result = cursor.getString(displayName)
                    }
                }
            }
            if (result == null) {
                result = uri.path
                val cut = result!!.lastIndexOf('/')
                if (cut != -1) {
                    result = result!!.substring(cut + 1)
                }
            }
            return result
        } catch (e : NullPointerException) {
           val fileTimeStamp = SimpleDateFormat(FILE_DATE_FORMAT, Locale.ENGLISH).format(Date())
           return IMAGE_FILE_PREFIX + FILE_NAME_SPLITTER + fileTimeStamp + FILE_EXTENSION
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across activity recreation, so imageUri still holds the camera's
        // target row when the result arrives after a rotation.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    private fun insertFromCamera() {
        // READ_EXTERNAL_STORAGE is used up to API 32 (S_V2) and READ_MEDIA_IMAGES from API 33,
        // matching the storage permission each level grants.
        val read  : String = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 -> { // Android 12L or lower.
               Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> { // Android 13 or higher.
                Manifest.permission.READ_MEDIA_IMAGES
            }
        }
        val camera = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        val storage = ContextCompat.checkSelfPermission(requireContext(), read)

        // Asks for both permissions if either is missing; a grant carries on in
        // onRequestPermissionsResult under FROM_CAMERA.
        if (camera == PERMISSION_DENIED || storage == PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA, read), FROM_CAMERA)
        } else if (camera == PERMISSION_GRANTED && storage == PERMISSION_GRANTED) {
            launchCamera()
        }
    }

    /**
     * Checks the same API-dependent read permission, then lets any provider return one image
     * through ACTION_GET_CONTENT. The picked image comes back to pickerResult through
     * onActivityResult.
     */
    private fun insertFromGallery() {
        val read : String = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 -> { // Android 12L or lower.
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            else -> { // Android 13 or higher.
                Manifest.permission.READ_MEDIA_IMAGES
            }
        }

        val storage = ContextCompat.checkSelfPermission(requireContext(), read)

        if (storage == PERMISSION_DENIED) {
            requestPermissions(arrayOf(read), FROM_PICKER)
        } else if (storage == PERMISSION_GRANTED) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, FROM_PICKER)

        }
    }

    /**
     * Does nothing unless the observed project data is LCE.Content. The bitmap is cached under the
     * directory for the "projectId" argument, which must be present, using a random objectId as
     * the file name. A separate random pageId also goes into the action.
     */
    private fun insertImage(resource: Bitmap, fileName: String) {
        if(currentState.projectData is LCE.Content){
            val cacheDirectory =    context?.showImageUploadRidDirectory(arguments?.getString("projectId")!!)
            val pageId = UUID.randomUUID().toString()
            val objectId = UUID.randomUUID().toString()

            // The action is sent only when caching succeeds, so the path passed to the view model
            // always names a file that was written.
            val isSuccess = cacheImage(resource, objectId, cacheDirectory!!, true)

            if (isSuccess) {
                val file = File(cacheDirectory.absolutePath, objectId)
                val width = resource.width
                val height = resource.height

                requireActivity().let {
                    // Reads the same preference that the switch in redirectToAddLibraryAlert
                    // writes, sending "1" when it is on and "0" otherwise.
                    val preference = it.getSharedPreferences(Constants.ADD_LIBRARY, Context.MODE_PRIVATE)
                    val isSelectedAddToLibrary = preference.getBoolean(Constants.ADD_TO_LIBRARY, false)
                    // The ratio comes from getImageRatio(height, width), with height first.
                    // clientParams falls back to an empty string when the argument is absent.
                    editorViewModel.performAction(WhiteBoardActionType.EditActionType.InsertImage(pageId,
                        objectId,fileName,width,height,getImageRatio(height.toFloat(), width.toFloat()), file.path,
                        if(isSelectedAddToLibrary) "1" else "0", arguments?.getString("clientParams") ?: ""))
                }

            } else {
                Toast.makeText(context, resources.getString(R.string.unable_to_insert_image), Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun launchCamera() {
        // Replace the VM policy with an empty one so no file URI checks apply.
        val builder = VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        // The Uri put under EXTRA_OUTPUT further down replaces this string value, so the camera
        // gets the inserted row's Uri.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        intent.putExtra(MediaStore.EXTRA_OUTPUT, queryUri.toString())
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.TITLE, "MyPicture")
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis())
        // Creates an empty image row for the camera to fill. A null return leaves imageUri null,
        // and cameraResult then shows the unable-to-insert toast.
        imageUri = requireActivity().contentResolver.insert(queryUri, contentValues)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, FROM_CAMERA)
    }

    /**
     * Asks the provider for the MIME type; any failure leaves fileType empty. Images whose type
     * contains png, jpg or jpeg load through the first branch. Otherwise a URI whose text contains
     * .png, .jpg or .jpeg loads through the second. For example, a content URI with no type but
     * ending in "photo.jpg" loads, while "cat.gif" with type image/gif gets the invalid-format
     * toast.
     */
    private fun pickerResult(data: Intent?) {
        val uri : Uri? = data?.data?.let { it } ?: kotlin.run {  null}
        var fileType = ""
        try {
            val client = requireContext().contentResolver.acquireContentProviderClient(uri!!)!!
            fileType = client.getType(uri) ?: ""
            client.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (fileType.isNotEmpty() && (fileType.contains("image/png") || fileType.contains("image/jpg") || fileType.contains("image/jpeg"))) {
                Glide.with(requireContext()).asBitmap()
                    .override(1600, 1600)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .load(uri)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Toast.makeText(context, resources.getString(R.string.unable_to_insert_image), Toast.LENGTH_SHORT).show()
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                           val fileName  = getFileName(uri)
                           // Replaces every character other than letters, digits, underscore,
                           // hyphen, dot and whitespace with "_", so "mé(1).png" becomes
                           // "m__1_.png".
                           val pattern: Pattern = Pattern.compile("[^0-9a-zA-Z_\\-.\\s]")
                           val matcherAvailable: Matcher = pattern.matcher(fileName!!)
                           val currentObjName: String = matcherAvailable.replaceAll("_")
                                insertImage(resource,currentObjName)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            } else if (uri!!.toString()
                    .contains(".png") || uri.toString().contains(".jpg") || uri.toString().contains(".jpeg")
            ) {
                Glide.with(requireContext()).asBitmap().load(uri)
                    .override(1600, 1600).downsample(DownsampleStrategy.AT_MOST)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Toast.makeText(context, resources.getString(R.string.unable_to_insert_image), Toast.LENGTH_SHORT).show()
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val fileName  = getFileName(uri)
                            val pattern: Pattern = Pattern.compile("[^0-9a-zA-Z_\\-.\\s]")
                            val matcherAvailable: Matcher = pattern.matcher(fileName!!)
                            val currentObjName: String = matcherAvailable.replaceAll("_")
                            insertImage(resource,currentObjName)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })
            } else {
                Toast.makeText(context, resources.getString(R.string.Invalid_file_format), Toast.LENGTH_SHORT).show()
            }
        } catch (e: FileNotFoundException) {
            Toast.makeText(context, resources.getString(R.string.image_file_not_found), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, resources.getString(R.string.unable_to_insert_image), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the "customUI" argument is true, the camera is left to the host, which is signalled
        // by setting launchCamera in Whiteboard.uiState. This needs an arguments bundle to be
        // present.
        requireView().findViewById<LinearLayout>(R.id.camera_layout)?.setOnClickListener {
            if(arguments?.getBoolean("customUI",false)!!){
                Whiteboard.uiState.value = Whiteboard.uiState.value?.copy(
                    launchCamera = true
                )
            }else{
                insertFromCamera()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.gallery_layout)?.setOnClickListener {
            insertFromGallery()
        }

        requireView().findViewById<LinearLayout>(R.id.library_layout)?.setOnClickListener {
            // Navigates only while the current destination is insertFragment, so a repeated tap
            // after navigation has started does nothing. The arguments are passed on to the
            // library screen.
            if (findNavController().currentDestination?.id == R.id.insertFragment) findNavController().navigate(
                R.id.action_insertFragment_to_insertLibraryImagesFragment,arguments
            )
        }

        requireView().findViewById<ImageView>(R.id.settings)?.setOnClickListener {
            redirectToAddLibraryAlert()
        }
    }

    /**
     * Shows a dialog whose switch mirrors ADD_TO_LIBRARY. It writes only when the new value
     * differs from the stored one, and apply() saves asynchronously. insertImage reads the value
     * at insert time, so a change takes effect on the next insert.
     */
    private fun redirectToAddLibraryAlert() {
        requireActivity().let {
            val preference = it.getSharedPreferences(Constants.ADD_LIBRARY, Context.MODE_PRIVATE)
            val alertView = LayoutInflater.from(view?.context).inflate(R.layout.add_to_library_alert, null)

            val switch = alertView.findViewById<SwitchCompat>(R.id.library_switch)
            switch.isChecked = preference.getBoolean(Constants.ADD_TO_LIBRARY, false)
            switch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked != preference.getBoolean(Constants.ADD_TO_LIBRARY, false)) {
                    preference.edit().putBoolean(Constants.ADD_TO_LIBRARY, isChecked).apply()
                }
            }

            val alertDialogBuilder = MaterialAlertDialogBuilder(alertView.context, 0)
                .setView(alertView)
                .setCancelable(true)
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed camera request removes the media entry made for it. Other
        // cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == FROM_CAMERA) {
                cameraResult()
            } else if(requestCode == FROM_PICKER){
                pickerResult(data)
            }
        } else if (requestCode == FROM_CAMERA && imageUri != null) {
            requireActivity().contentResolver.delete(imageUri!!, null, null)
            imageUri = null
        }
    }

    @ExperimentalCoroutinesApi
    override fun onStart() {
        super.onStart()
        // The view model is scoped to the activity, so this fragment shares whiteboard state with
        // the other screens of that activity.
        editorViewModel = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
        // Removing earlier observers before observing again keeps repeated onStart calls from
        // stacking several observers on the same LiveData.
        editorViewModel.whiteBoardState.removeObservers(this)
        editorViewModel.whiteBoardState.observe(this) { it ->
            when(it.projectData){
                is LCE.Content -> {
                    // WhiteboardState is compared by equality, so an equal state that is emitted
                    // again does not replace the stored one.
                    if(this.currentState != it){
                        this.currentState = it
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Carries on with the flow that asked for permission: it launches the camera, or opens the
     * same image picker as insertFromGallery. Any denied permission ends the flow with no message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FROM_CAMERA) {
            if (grantResults.contains(PERMISSION_DENIED)) return
            launchCamera()
        } else if (requestCode == FROM_PICKER) {
            if (grantResults.contains(PERMISSION_DENIED)) return
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(intent, FROM_PICKER)

        }
    }
}
