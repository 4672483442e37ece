/*
 * Runs the selfie step of identity verification: the user picks an image, it is uploaded at once,
 * and a submit sends the returned document reference for review. Control passes from the picker
 * result (onActivityResult) through a size check and path resolution (processSelectedImage,
 * getPathFromUri) to uploadFile. The view model reports back through fileUploadResult,
 * profileResult and verifyUserResult. The fields uploadComplete, uploadedDocument and path carry
 * state between these steps, so a submit only goes through after a successful upload has set the
 * first two.
 */
package ir.dalrotor.fragments.authentication

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.App
import ir.dalrotor.AppUtils.convertToLocale
import ir.dalrotor.adapters.ResultImageAdapter
import ir.dalrotor.binding.AuthSelfieThreeBinding
import ir.dalrotor.callbacks.OnItemIdListener
import ir.dalrotor.result.Result
import ir.dalrotor.utils.FileUploadBody
import ir.dalrotor.utils.FileUtils
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.viewmodel.AuthenticationViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

import market.nobitex.testnet.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@AndroidEntryPoint
class AuthSelfieThreePage : Hilt_AuthSelfieThreePage(), OnItemIdListener {

    /**
     * Set in onCreateView; getBinding dereferences it with !!, so view access is only valid
     * between onCreateView and the view's destruction.
     */
    private var binding : AuthSelfieThreeBinding? = null
    val viewModel by viewModels<AuthenticationViewModel>()
    /**
     * Matched in onRequestPermissionsResult so that only this fragment's storage request
     * relaunches the picker.
     */
    private val permissionRequestCode = 100
    private val galleryRequestCode = 1
    /**
     * Gates onSubmitClicked. onUploadResult sets it on success and onDeleteImageClicked clears it.
     */
    var uploadComplete = false
    /**
     * Document reference returned by a successful upload and sent as the "documents" parameter on
     * submit; empty until then.
     */
    private var uploadedDocument : String = ""
    /**
     * Local path of the chosen image, written by processSelectedImage and read by
     * onDeleteImageClicked to remove the cached copy.
     */
    lateinit var path : String
    private val getBinding : AuthSelfieThreeBinding
        get() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = AuthSelfieThreeBinding.inflate(inflater, container, false)

        getBinding.btnPrevious.setOnClickListener { navigateToSelfieTwo(it) }
        getBinding.btnSelectImage.setOnClickListener { onSelectImageClicked(it) }
        getBinding.btnSubmit.setOnClickListener { onSubmitClicked(it) }

        // Observers are bound to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not delivered to these handlers.
        viewModel.profileResult.observe(viewLifecycleOwner) { onSubmitResult(it) }
        viewModel.fileUploadResult.observe(viewLifecycleOwner) { onUploadResult(it) }
        viewModel.verifyUserResult.observe(viewLifecycleOwner) { onVerifyResult(it) }

        // While enabled, this callback consumes every back press. It only navigates when the
        // current destination is this page, so presses that arrive after navigation has already
        // moved on do nothing.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val destination = findNavController().currentDestination
                if (destination!!.id == R.id.authSelfieThreePage) {
                    findNavController().navigate(R.id.authSelfieTwoPage)
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        getBinding.successfullView.setOnClickListener { onDeleteImageClicked(it) }
        getBinding.preview.setOnClickListener { onPlaceholderClick(it) }

        val sample = listOf(R.drawable.bayad_2, R.drawable.bayad_1)
        val invalidSamples = listOf(
            R.drawable.nabayad_1, R.drawable.nabayad_2, R.drawable.nabayad_3, R.drawable.nabayad_4,
            R.drawable.nabayad_5, R.drawable.nabayad_6, R.drawable.nabayad_7, R.drawable.nabayad_8,
            R.drawable.nabayad_9, R.drawable.nabayad_10)

        // The first list is passed with true and the second with false. If the fragment is
        // detached, context is null and the lists get no adapter.
        val adapter = context?.let { ResultImageAdapter(it, sample.toList() ,true) }
        getBinding.sample.adapter = adapter
        val invalidAdapter = context?.let { ResultImageAdapter(it, invalidSamples.toList(), false) }
        getBinding.invalidSamples.adapter = invalidAdapter

        return getBinding.root
    }

    private fun onPlaceholderClick(view: View?) {
    }

    private fun navigateToSelfieTwo(view: View?) {
        val destination = findNavController().currentDestination
        // Checking the current destination prevents a second navigate call (for example from a
        // double tap) once the graph has already left this page.
        if (destination?.id == R.id.authSelfieThreePage) {
            findNavController().navigate(R.id.authSelfieTwoPage)
        }
    }

    private fun onSelectImageClicked(view: View?) {
        // Permission comes first. Without it, the request is made and onRequestPermissionsResult
        // launches the picker if the user grants it.
        if (hasStoragePermission()) {
            if (getBinding.btnSelectImage.isEnabled) {
                launchImagePicker()
            }
        } else {
            requestStoragePermission()
        }
    }

    private fun onVerifyResult(verifyResult : Result<*>) {
        when(verifyResult) {
            is Result.Success<*> -> {
                App.getInstance().getAnalytics()
                    .logAuthenticationSelfie()
                // A successful verification is logged to analytics before the profile is reloaded.
                viewModel.loadProfile()
            }
            is Result.Failure -> {
                if (view != null) {
                   showError(verifyResult)
                }
            }
            else -> {
                if (view != null) {
                    showError(null)
                }
            }
        }
    }

    private fun onDeleteImageClicked(view: View?) {
        val file = File(path)
        // Only a file whose canonical path lies under the app cache is deleted, which is where
        // FileUtils places copied images. Images still in their original location are left
        // untouched, and the UI is reset in either case.
        if(file.exists() && file.canonicalPath.startsWith(requireContext().cacheDir.canonicalPath)){
            if(file.delete()){
                println("file Deleted :$path")
            }
            else{
                println("file not Deleted :$path")
            }
        }
        uploadComplete = false
        getBinding.previewContainer.visibility = View.GONE
        getBinding.selectImageLayout.visibility = View.VISIBLE
    }

    private fun onSubmitClicked(view: View?) {
        // A visible progress view means a submit is already in flight, so repeated taps are
        // ignored.
        if (getBinding.processView.visibility == View.VISIBLE) return
        if (!uploadComplete) {
            this.view?.let {
                SnackbarHelper
                    .Builder(it, SnackbarStyle.FAILED)
                    .setMessage(
                        getString(R.string.id_card_upload)
                    ).build().show()
            }
            return
        }
        // The button label is cleared while the spinner shows; onSubmitResult or showError puts
        // the label back.
        getBinding.btnSubmit.text = ""
        getBinding.processView.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        params["documents"] = uploadedDocument
        params["tp"] = "selfie"
        viewModel.submitIdentity(params)
    }

    /**
     * The button and spinner are restored before branching, so every outcome leaves the submit
     * control usable again.
     */
    private fun onSubmitResult(sessionResult: Result<*>) {
        getBinding.btnSubmit.text = getString(R.string.ok)
        getBinding.processView.visibility = View.GONE
        when (sessionResult) {
            is Result.Success<*> -> {
                val destination = findNavController().currentDestination
                if (destination?.id == R.id.authSelfieThreePage) {
                    // On success the whole activity closes, but only while this page is still the
                    // current destination.
                    requireActivity().finish()
                }
            }
            is Result.Failure -> {
               view?.let {
                   showError(sessionResult)
               }
            }
            else -> {
                view?.let {
                    showError(null)
                }
            }
        }
    }

    private fun onUploadResult(uploadResult: Result<*>) {
        when (uploadResult) {
            is Result.Success<*> -> {
                uploadComplete = true
                getBinding.loadingFile.visibility = View.GONE
                getBinding.percent.visibility = View.GONE
                getBinding.btnDeleteImage.visibility = View.GONE
                getBinding.successfullView.visibility = View.VISIBLE
                getBinding.description.text = getString(R.string.upload_success)
                // The upload result's value is taken as the document reference string that
                // onSubmitClicked sends later.
                uploadedDocument = uploadResult.value as String
            }

            is Result.Failure -> {
                view?.let {
                    showError(uploadResult)
                }
            }
            else -> {
                view?.let {
                    showError(null)
                }
            }
        }
    }

    /**
     * fileSize is received but not read here; the size check has already happened in
     * onActivityResult.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun processSelectedImage(selectedImageUri: Uri, fileSize: Int) {
        val file : File
        // When the Uri gives no path, or one the app cannot read (as under scoped storage), the
        // image is copied into the cache folder. If the copy fails, path becomes "" and the upload
        // still runs with File("").
        path  = getPathFromUri(requireContext(), selectedImageUri)?.takeIf { File(it).canRead() }
            ?: try { FileUtils.getFile(requireContext(), selectedImageUri).path } catch (e: IOException) { "" }
        file = File(path)
        // The view switches to the uploading state (progress bar, percent and "uploading" text)
        // before the upload starts. onItemId then updates the progress and onUploadResult replaces
        // this state.
        getBinding.selectImageLayout.visibility = View.GONE
        getBinding.previewContainer.visibility = View.VISIBLE
        getBinding.loadingFile.visibility = View.VISIBLE
        getBinding.percent.visibility = View.VISIBLE
        getBinding.successfullView.visibility = View.GONE
        getBinding.description.text = getString(R.string.uploading)
        activity?.let {
            Glide.with(it)
                .load(path)
                .into(getBinding.imgPreview)
        }
        getBinding.txtSuccessfullFileName.text = file.name
        getBinding.fileName.text = file.name
        uploadFile(file)
    }

    private fun requestStoragePermission() {
        // Below API 23, storage permission is granted at install time, so no runtime request is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                permissionRequestCode
            )
        }
    }

    private fun uploadFile(file: File) {
        // FileUploadBody receives the file and this fragment as its OnItemIdListener, and it is
        // used as the multipart body of the "file" form field.
        val progressListener = FileUploadBody(file, this)
        val filePart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            progressListener
        )
        val ownerId =
            "1".toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )
        // The result is delivered through fileUploadResult to onUploadResult.
        viewModel.uploadFile(filePart, ownerId, false)
    }

    private fun hasStoragePermission(): Boolean {
        // If the fragment has no activity, let yields null, which never equals PERMISSION_GRANTED,
        // so the result is false.
        return activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Tries to turn a picked Uri into a filesystem path. It returns null when no branch applies,
     * including document Uris from other authorities; processSelectedImage then falls back to
     * copying the content.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]

                // Example: docId "primary:DCIM/a.jpg" splits into type "primary" and "DCIM/a.jpg",
                // giving the external storage directory + "/DCIM/a.jpg". A docId with another
                // volume prefix, such as "1234-5678:DCIM/a.jpg", becomes
                // "storage/1234-5678/DCIM/a.jpg".
                return if ("primary".equals(type, ignoreCase = true)) {
                    if (split.size > 1) {
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                    } else {
                        Environment.getExternalStorageDirectory().toString() + "/"
                    }
                } else {
                    "storage/" + docId.replace(":", "/")
                }

                // DownloadsProvider
            } else if (isDownloadsDocument(uri)) {

                val name = getDisplayName(context, uri)

                val cont1 = "content://downloads/public_downloads"

                // If the provider reports a display name, the path is assumed to be in the public
                // Download folder under that name, and the id is never inspected.
                if (name != null) {
                    return Environment.getExternalStorageDirectory().toString() + "/Download/" + name
                }

                var id = DocumentsContract.getDocumentId(uri)
                // Ids of the form "raw:/some/path" carry the real path. It is returned only if
                // that file exists; otherwise the id, without the prefix, goes on to the numeric
                // lookup below.
                if (id.startsWith("raw:")) {
                    id = id.replace("raw:", "")
                    val rawFile = File(id)

                    if (rawFile.exists()) return id
                }

                val contentUri = ContentUris.withAppendedId(Uri.parse(cont1), java.lang.Long.valueOf(id))

                return getDataColumn(context, contentUri, null, null)

            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]

                // Example: docId "image:42" selects the images collection and queries the row with
                // _id 42. Any other type yields a null Uri, for which getDataColumn returns null.
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                val selection = "_id=?"
                @Suppress("SpellCheckingInspection")
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For the photos authority, the last path segment is returned as the path; every other
            // content Uri is queried for its _data column.
            return if (isGooglePhotosUri(uri))
                uri.lastPathSegment
            else
                getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true))
            return uri.path

        return null
    }


    /**
     * Returns the first row's display-name column, or null for a null Uri, a null cursor or an
     * empty result. The cursor is closed in every case.
     */
    fun getDisplayName(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME)

        try {
            if (uri == null) return null

            cursor = context.contentResolver.query(uri, projection, null, null, null)

            // moveToFirst() returns false if the cursor has 0 rows.
            return if (cursor != null && cursor.moveToFirst()) {

                // Note it's called "Display Name".  This is
                // provider-specific, and might not necessarily be the file name.
                val index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                cursor.getString(index)
            } else null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Get the value of the data column for this Uri.
     *
     * @param context The context.
     * @param uri  The Uri
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            // Returning from inside try still runs finally; cursor is null at that point, so
            // nothing is closed.
            if (uri == null) return null

            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)

            return if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                cursor.getString(columnIndex)
            } else null
        } finally {
            cursor?.close()
        }

    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }


    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * FileUploadBody calls this through the listener interface, and the value is shown both as bar
     * progress and as text, so 42 becomes progress 42 and "42%".
     */
    override fun onItemId(id: Long) {
        getBinding.loadingFile.progress = id.toInt()
        getBinding.percent.text = "$id%"
    }

     /**
      * requestCode and resultCode are not checked. Any result with null data, such as a cancelled
      * pick, returns the screen to the selection state.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) {
            getBinding.loadingFile.visibility = View.GONE
            getBinding.percent.visibility = View.GONE
            getBinding.btnDeleteImage.visibility = View.GONE
            getBinding.selectImageLayout.visibility = View.VISIBLE
            getBinding.previewContainer.visibility = View.GONE
            getBinding.description.visibility = View.GONE
            return
        }


        // The size is obtained by reading the whole stream through readStreamSize, since a content
        // Uri gives no direct file length here.
        val fileSize = try {
             // Only FileNotFoundException and IOException fall back to a size of 0. The stream
             // is read to its end, and the count of bytes read is taken as the file size.
             data.data?.let { activity?.contentResolver?.openInputStream(it)?.use { s -> readStreamSize(s) } }!!
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
        // The limit is in bytes and the comparison is strict: 5,400,000 bytes passes, while
        // 6,000,000 is rejected with a message and never uploaded. A size that fell back to 0
        // always passes.
        if (fileSize > 5400000) { //5.4 mb
            view?.let {
                // If a submit spinner is showing, it is cleared so the screen is not left in a
                // busy state alongside the error.
                if (getBinding.processView.visibility == View.VISIBLE) {
                    getBinding.processView.visibility = View.GONE
                    getBinding.btnSubmit.text = getString(R.string.ok)
                }
                SnackbarHelper
                    .Builder(it, SnackbarStyle.FAILED)
                    .setMessage(
                        getString(R.string.file_length)
                    ).build().show()
            }
        }
        else {
            processSelectedImage(data.data!!, fileSize)
        }
    }

    /**
     * Reads in 8192-byte chunks until read returns -1, adding each count. For example, a
     * 20,000-byte stream reads 8192, 8192 and 3616, giving 20,000.
     */
    private fun readStreamSize(stream: InputStream): Int {
        val buffer = ByteArray(8192)
        // The total is kept as a Long and capped at Int.MAX_VALUE on return, so streams over about
        // 2 GB report Int.MAX_VALUE instead of wrapping negative.
        var total = 0L
        while (true) {
            val read = stream.read(buffer)
            if (read < 0) break
            total += read
        }
        return total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    @SuppressLint("InlinedApi")
    fun launchImagePicker() {
        // From API 30 the GET_CONTENT intent, limited to openable images, is started directly.
        // Older versions wrap the same request in a chooser titled with select_picture. Both
        // deliver their result to onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            val intent = Intent().apply {
                action = Intent.ACTION_GET_CONTENT
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
            }
            @Suppress("DEPRECATION")
            startActivityForResult(intent, galleryRequestCode)
        }
        else {
            @Suppress("DEPRECATION")
            val intent = Intent().setType("image/*")
                .setAction(Intent.ACTION_GET_CONTENT)
            @Suppress("DEPRECATION")
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_picture)),
                galleryRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so only the first grant result is checked, and the
            // picker opens only while the select button is enabled.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && getBinding.btnSelectImage.isEnabled) {
                launchImagePicker()
            }
        }
    }

    /**
     * Resets the screen to the image-selection state and hides the submit spinner. It then shows
     * the failure's message, passed through convertToLocale, or the generic failed string when no
     * Failure is given.
     */
    private fun showError(failure: Result.Failure?) {
        getBinding.previewContainer.visibility = View.GONE
        getBinding.selectImageLayout.visibility = View.VISIBLE
        getBinding.processView.visibility = View.GONE
        getBinding.btnSubmit.text = resources.getString(R.string.ok)
        if (failure != null) {
            view?.let {
                SnackbarHelper
                    .Builder(it, SnackbarStyle.FAILED)
                    .setMessage(convertToLocale(activity, failure.message))
                    .build().show()
            }
        } else {
            view?.let {
                SnackbarHelper
                    .Builder(it, SnackbarStyle.FAILED)
                    .setMessage(getString(R.string.failed))
                    .build().show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables image selection on every resume; onSelectImageClicked and
        // onRequestPermissionsResult launch the picker only while this flag is true.
        getBinding.btnSelectImage.isEnabled = true
    }
}
