/*
 * Collects a text reply and up to ten picked images for one ticket, then sends them through
 * TicketingViewModel as a comment with multipart attachments. A picked image goes from the picker
 * callback through validateImage to addImage, which appends it to both the adapter and the
 * attachments list. Tapping send calls submitComment, which observes sentTickets to switch the
 * button between its sending and normal states and to report true or false to sheetResult. The
 * ticket id arrives through newInstance's arguments. setSheetResultListener must be called before
 * any send result arrives, because sheetResult is lateinit.
 */
package ir.dalrotor.fragments.bottomsheets

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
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

import androidx.activity.result.launch
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels

import androidx.activity.result.contract.ActivityResultContracts.GetContent as GetContentContract

import dagger.hilt.android.AndroidEntryPoint

import ir.dalrotor.binding.SendMessageTicketSheetBinding

import ir.dalrotor.App
import ir.dalrotor.AppUtils as CoinNameResolver
import ir.dalrotor.models.AuthImageModel
import ir.dalrotor.models.ticketing.Comment
import ir.dalrotor.utils.FileUtils
import ir.dalrotor.utils.SnackbarStyle as MessageType
import ir.dalrotor.utils.SnackbarHelper as SnackbarBuilder
import ir.dalrotor.utils.gone
import ir.dalrotor.utils.visible as showView
import ir.dalrotor.viewmodel.TicketingViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import market.nobitex.testnet.R

import ir.dalrotor.adapters.AuthImageAdapter as TicketImageAdapter

import ir.dalrotor.callbacks.Consumer as SheetResultListener

import ir.dalrotor.result.Result as Resource

@AndroidEntryPoint
class SendMessageTicketSheetFragment : Hilt_SendMessageTicketSheetFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SendMessageTicketSheetBinding? = null

    private val binding get() = _binding!!

    /**
     * Stays 0 when the fragment is created without the "ticket_id" argument.
     */
    private var ticketId = 0

    /**
     * Shared with the adapter, which receives this same list in onViewCreated; validateImage reads
     * it for duplicates.
     */
    private val selectedImages = mutableListOf<AuthImageModel>()

    lateinit var ticketImageAdapter: TicketImageAdapter

    lateinit var sheetResult: SheetResultListener

    /**
     * Overwritten on each addImage call, so it holds only the most recently added image's path.
     */
    lateinit var file: File

    /**
     * Built in step with the adapter's items: addImage appends one part per image, so index n here
     * pairs with adapter position n, which the delete handler relies on.
     */
    val attachments = ArrayList<MultipartBody.Part>()
    private val viewModel: TicketingViewModel by viewModels()

    /**
     * Registered in a property initializer so registration happens before the fragment starts,
     * which the Activity Result API requires; a cancelled pick delivers null and is ignored.
     */
    private val filePickerLauncher = registerForActivityResult(GetContentContract()) { uri ->
        uri?.let {
            if (validateImage(uri))
                // Images from the picker always get chatId 0.
                addImage(uri, 0)
        }
    }

    companion object {
        /**
         * The "ticket_id" key written here is the one onCreate reads back.
         */
        fun newInstance(ticketId: Int): SendMessageTicketSheetFragment {
            val fragment = SendMessageTicketSheetFragment()
            val args = Bundle()
            args.putInt("ticket_id", ticketId)
            fragment.arguments = args
            return fragment
        }
    }

    fun setSheetResultListener(sheetResult: SheetResultListener) {
        this.sheetResult = sheetResult
    }

    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields 0 rather than failing.
            ticketId = it.getInt("ticket_id", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SendMessageTicketSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus goes to the text box first, so the user can start typing right away.
        binding.commentInput.requestFocus()

        // Initialize adapter
        ticketImageAdapter = TicketImageAdapter(requireContext(), ArrayList<String>(), selectedImages)
        binding.recyclerViewSelectedImages.adapter = ticketImageAdapter
        binding.recyclerViewSelectedImages.isNestedScrollingEnabled = false

        // Setup click listeners
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Re-enable the button when fragment resumes
        binding.buttonPickImage.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before clearViewCache so nothing reaches the destroyed views afterwards.
        _binding = null
        clearViewCache()
    }

    // UI Setup methods
    private fun setupClickListeners() {
        // Image picker click listeners
        binding.ivImagePlaceholder.setOnClickListener {
            // Both the placeholder and the button go through the button's enabled flag, so
            // disabling the button also blocks the placeholder.
            if (binding.buttonPickImage.isEnabled) {
                pickImage()
            }
        }

        binding.buttonPickImage.setOnClickListener {
            if (binding.buttonPickImage.isEnabled) {
                pickImage()
            }
        }

        // Send button click listener
        binding.buttonSend.setOnClickListener {
            val message = binding.commentInput.text.toString()
            // Only an empty string is rejected; text made only of spaces is still sent.
            if (message.isEmpty()) {
                App.getInstance()
                    .showErrorMessage(
                        CoinNameResolver.translate(
                            requireContext(),
                            getString(R.string.invalid_your_message)
                        )
                    )
            } else {
                submitComment()
            }
        }

        // Cancel button click listener
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    // Image selection/validation
    fun pickImage() {
        // From API 30 on, the picker is launched without checking storage permission; below it, a
        // missing permission leads only to the request and the picker is not opened by this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !hasStoragePermission()) {
            requestStoragePermission()
        } else {
            filePickerLauncher.launch("image/*")
        }
    }

    @Suppress("DEPRECATION")
    private fun requestStoragePermission() {
        // Runtime permissions exist only from API 23, so older devices get no request; the result
        // arrives under request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                100
            )
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun validateImage(uri: Uri): Boolean {
        // A file that cannot be read counts as size 0 and still goes through the other checks
        val size: Int = try {
            // The stream is read to its end and the bytes counted, giving the file size.
            requireActivity().contentResolver?.openInputStream(uri)?.use { streamLength(it) }!!
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }

        // The limit is 1,024,000 bytes: a 1,500,000-byte image is rejected with the file_length
        // message, while a 1,000,000-byte one passes on to the count check.
        if (size > 1024000) {
            // The snackbar is attached to the dialog window when one exists, so it shows above the
            // sheet; otherwise it falls back to the root view.
            val decorView = dialog?.window?.decorView ?: binding.root
            val message = getString(R.string.file_length)
            SnackbarBuilder.Builder(decorView, MessageType.FAILED).setMessage(message).build().show()
            return false
        }

        // Checked before the new image is added, so with 10 items already listed the eleventh is
        // refused.
        if (ticketImageAdapter.itemCount >= 10) {
            val decorView = dialog?.window?.decorView ?: binding.root
            val message = getString(R.string.ticket_maximum_acceptable_photo_number_error)
            SnackbarBuilder.Builder(decorView, MessageType.FAILED).setMessage(message).build().show()
            return false
        }

        for (image in selectedImages) {
            // Duplicates are found by comparing Uris, so the same image reached through a
            // different Uri is not caught.
            if (image.uri == uri) {
                val decorView = dialog?.window?.decorView ?: binding.root
                val message = getString(R.string.ticket_duplicate_photo_error)
                SnackbarBuilder.Builder(decorView, MessageType.FAILED).setMessage(message).build().show()
                return false
            }
        }

        return true
    }

    private fun streamLength(input: java.io.InputStream): Int {
        // Counting in a Long keeps the sum from overflowing while reading; the result is then
        // capped at Int.MAX_VALUE.
        var total = 0L
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            total += read
        }
        return total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addImage(uri: Uri, chatId: Int) {
        val context = requireContext()
        // When no path can be resolved, the File falls back to the empty-string path and its name
        // is used as-is.
        val filePath = resolvePath(context, uri) ?: ""
        file = File(filePath)
        val type = file.name
        val image = AuthImageModel(uri, type, chatId.toLong())

        ticketImageAdapter.addImage(image)

        // The listener is set again on every add; its handler removes the attachment part at the
        // same position as the image.
        ticketImageAdapter.setImageActions(object : TicketImageAdapter.ImageActionListener {
            override fun onDeleteRequested(image: AuthImageModel, position: Int) {
                attachments.removeAt(position)
                ticketImageAdapter.removeImage(image)

                // After the last image is deleted, the placeholder layout returns and the list
                // layout hides, reversing what addImage does.
                if (ticketImageAdapter.itemCount == 0) {
                    binding.layout1.showView()
                    binding.layout2.gone()
                }
            }
        })

        // The adapter entry and the attachment part are added in the same call, keeping the two
        // lists the same length.
        attachments.add(createFilePart(uri))

        binding.layout1.gone()
        binding.layout2.showView()

    }

    private fun createFilePart(uri: Uri): MultipartBody.Part {
        val file = FileUtils.getFile(requireContext(), uri)

        // An unknown MIME type leaves mediaType null, and the body is then created without a
        // content type.
        val mimeType = requireContext().contentResolver.getType(uri)
        val mediaType = mimeType?.let { it.toMediaTypeOrNull() }

        val requestBody = RequestBody.create(mediaType, file)
        // Every part uses the form field name "files", so the server receives all images under one
        // repeated field.
        return MultipartBody.Part.createFormData("files", file.name, requestBody)
    }

    // Resolves a content or document Uri to a file system path
    private fun resolvePath(context: Context, uri: Uri): String? {
        // Document Uris are decoded per provider authority; other content Uris are looked up
        // through their _data column, and file Uris give their path directly. Anything else
        // returns null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            when {
                isExternalStorageDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    // For "primary:DCIM/a.jpg" the result is the external storage directory plus
                    // "/DCIM/a.jpg"; a non-primary id such as "ABCD-1234:Pictures/x.png" becomes
                    // "storage/ABCD-1234/Pictures/x.png".
                    return if ("primary".equals(split[0], ignoreCase = true)) {
                        if (split.size > 1) "${Environment.getExternalStorageDirectory()}/${split[1]}" else "${Environment.getExternalStorageDirectory()}/"
                    } else "storage/${docId.replace(":", "/")}"
                }

                isDownloadsDocument(uri) -> {
                    // If the provider reports a display name, the path is built under the Download
                    // folder from that name alone, and the document-id steps below are skipped.
                    getFileName(
                        context,
                        uri
                    )?.let { return "${Environment.getExternalStorageDirectory()}/Download/$it" }
                    var id = DocumentsContract.getDocumentId(uri)
                    // A "raw:" id carries the path itself; it is returned only when that file
                    // exists, otherwise the stripped id goes on to the numeric lookup.
                    if (id.startsWith("raw:")) {
                        id = id.replaceFirst("raw:".toRegex(), "")
                        val file = File(id)
                        if (file.exists()) return id
                    }
                    return getDataColumn(
                        context,
                        id.toLong().let {
                            ContentUris.withAppendedId(
                                "content://downloads/public_downloads".toUri(),
                                it,
                            )
                        },
                        null,
                        null,
                    )
                }

                isMediaDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    val split = id.split(":").toTypedArray()
                    val type = split[0]
                    // The type before the colon picks the MediaStore table and the part after it
                    // is the row _id; for "image:57", row 57 of the images table is queried. Any
                    // other type gives a null Uri, which makes getDataColumn return null.
                    val contentUri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For these Uris the last path segment is returned as the path, with no query.
            return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(
                context,
                uri,
                null,
                null,
            )
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(
            column
        )
        try {
            // The return inside try still runs the finally block, so the cursor is closed on every
            // path.
            if (uri == null) return null
            cursor =
                context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            // Only the first matching row is read; an empty result returns null.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Same query pattern as getDataColumn, but reading the display-name column with no selection.
     */
    fun getFileName(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DISPLAY_NAME
        val projection = arrayOf(
            column
        )
        try {
            if (uri == null) return null
            cursor =
                context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    private fun submitComment() {
        // The comment holds only the ticket id and the text; the images travel separately as the
        // attachments parts.
        val comment = Comment()
        comment.ticketId = ticketId
        comment.content = binding.commentInput.text.toString()

        viewModel.sendComment(comment, attachments)

        // Earlier observers are removed first, so repeated taps on send do not stack handlers that
        // would each show messages and call sheetResult.
        viewModel.sentTickets.removeObservers(viewLifecycleOwner)

        viewModel.sentTickets.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Failure -> {
                    restoreSendButton()
                    App.getInstance().showErrorMessage(
                        CoinNameResolver.translate(
                            requireContext(),
                            it.message
                        )
                    )
                    sheetResult.accept(false)
                }

                is Resource.Idle -> {
                    // Idle is treated as the in-flight state: a spinner replaces the button text
                    // until a result comes back.
                    showSendingState()
                }

                is Resource.Success -> {
                    restoreSendButton()
                    // A Success result can still carry a "failed" status, which is handled below;
                    // any other status only restores the button.
                    if (it.value.status == "ok") {
                        App.getInstance()
                            .showErrorMessage(
                                CoinNameResolver.translate(
                                    requireContext(),
                                    getString(R.string.register_comment_successfully)
                                )
                            )
                        sheetResult.accept(true)
                        dismiss()
                    } else if (it.value.status == "failed") {
                        val content = it.value.errors?.content
                        if (content != null) {
                            for (cont in content) {
                                App.getInstance()
                                    .showErrorMessage(
                                        CoinNameResolver.translate(
                                            requireContext(),
                                            "عنوان: ${cont}"
                                        )
                                    )
                            }
                            // Clearing the list empties it in the delivered value itself, so a
                            // later delivery of the same object shows none of these messages
                            // again.
                            content.clear()
                        }
                        val ticket = it.value.errors?.ticket
                        if (ticket != null) {
                            for (tik in ticket) {
                                App.getInstance()
                                    .showErrorMessage(
                                        CoinNameResolver.translate(
                                            requireContext(),
                                            "تیکت: ${tik}"
                                        )
                                    )
                            }
                            ticket.clear()
                        }
                        // The sheet stays open on a reported failure, so the user can change the
                        // text and send again.
                        sheetResult.accept(false)
                    }
                }

            }
        }
    }

    private fun showSendingState() {
        binding.progressBarButton.showView()
        // The text is blanked so that only the progress bar shows inside the button.
        binding.buttonSend.text = ""
    }

    private fun restoreSendButton() {
        binding.progressBarButton.gone()
        binding.buttonSend.text = getString(R.string.ok_continue)
    }

    /**
     * Emptied in onDestroyView along with the binding.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun clearViewCache() {
        viewCache.clear()
    }
}
