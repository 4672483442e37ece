/*
 * Drives a face-liveness check and uploads its results. A liveness SDK child fragment reports back
 * through the listener callbacks here. The chosen image is uploaded first; its success stores an
 * id and starts the GIF upload. A later video upload's success joins the three ids into one
 * identity submission, which is followed by a profile reload that closes the activity. Navigation
 * to notice, preview and retry screens sends control away, and flags set on this back stack entry
 * trigger the video upload when control returns. Several lateinit fields carry state between these
 * steps, so the order of the callbacks matters.
 */
package ir.dalrotor.fragments.authentication

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alpha.livenesssdk.LivenessFragment
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.AppUtils
import ir.dalrotor.binding.FragmentFaceScanBinding
import ir.dalrotor.navigation.MediaType
import ir.dalrotor.result.Result
import ir.dalrotor.utils.Constants
import ir.dalrotor.utils.SnackbarHelper
import ir.dalrotor.utils.SnackbarStyle
import ir.dalrotor.viewmodel.AuthenticationViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import market.nobitex.testnet.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Listener for the liveness SDK fragment; initLivenessSdk registers it as the SDK's
 * resultListener.
 */
@AndroidEntryPoint
class AuthFaceScanFragment : Hilt_AuthFaceScanFragment(), LivenessFragment.ResultListener {


    /**
     * Shows the placeholder over the SDK view while a session runs.
     */
    override fun onSessionStart() {
        binding.placeholder.visibility = View.VISIBLE
    }

    /**
     * Marks uploadSucceeded before the 10 s check posted by onRetry runs, so that check shows no
     * retry toast.
     */
    override fun onVideoSaved(videoFile: File) {
        uploadSucceeded = true
        binding.placeholder.visibility = View.GONE
        binding.title.text = getString(R.string.please_wait)

        // The videoFile field is assigned on the UI thread, where the SEND_VIDEO and
        // RETRY_IN_UPLOAD_FILE observers later read it.
        activity?.runOnUiThread {
            videoFile?.let { this.videoFile = it }
        }

        // The destination check stops a second navigate if this fragment has already left its
        // destination, which would otherwise throw.
        if (findNavController().currentDestination?.id == R.id.authFaceScanFragment) {
            findNavController().navigate(AuthFaceScanFragmentDirections.Companion.actionAuthFaceScanFragmentToAuthVideoPreviewFragment(videoFile!!.path))
        }
    }

    /**
     * Shows a processing state, then after 10000 ms hides it and warns with a toast unless
     * onVideoSaved set uploadSucceeded meanwhile.
     */
    override fun onRetry() {
        binding.placeholder.visibility = View.VISIBLE
        binding.title.text = getString(R.string.video_processing)

        Handler().postDelayed({
            binding.placeholder.visibility = View.GONE
            val ctx = context
            if (!uploadSucceeded && ctx != null) {
                Toast.makeText(
                    ctx,
                    R.string.revording_retry_notice,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Resets the flag so the next retry cycle starts unmarked.
            uploadSucceeded = false
        }, 10000)
    }

    /**
     * Uploads the chosen image and moves on to the video notice screen, all on the UI thread.
     */
    override fun onResultReady(goodImage: File, gifFile: File) {
        activity?.runOnUiThread {
            goodImage?.let {
                sendMedia(it, MediaType.IMAGE)

            }
            // The fileUploadResult observer reads gifFile to start the second upload, so it must
            // be set before that result arrives.
            this.gifFile = gifFile!!
            this.setProcessedFile(goodImage!!)
            binding.placeholder.visibility = View.GONE


            // Navigates only while this fragment is still the current destination, as in
            // onVideoSaved.
            if (findNavController().currentDestination?.id == R.id.authFaceScanFragment) {
                findNavController().navigate(R.id.action_authFaceScanFragment_to_authVideoNoticeFragment)
            }
        }
    }

    // the processed image is not kept
    fun setProcessedFile(goodImage: File) {
    }

    /**
     * Opens the file through the activity's content resolver. The use block closes the stream once
     * uploadMedia has read it.
     */
    private fun sendMedia(file: File, mediaType: MediaType) {
        var fileUri: Uri? = null
        var inputStream: InputStream? = null

        fileUri = Uri.fromFile(file)

        try {
            fileUri?.let { uri ->
                activity?.let { activity ->
                    activity.contentResolver?.let {
                        inputStream = it.openInputStream(uri)
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        inputStream!!.use { uploadMedia(it, fileUri!!.path!!, mediaType, file) }
    }

    /**
     * Counts failed video uploads that were sent to the retry screen. After two such retries, a
     * third failure shows an error instead.
     */
    private var retryCount = 0
    lateinit var typeString: String


    /**
     * Reads the whole stream into memory and builds a multipart part named "file" with the file's
     * name. The part goes to a different view model call depending on the media type.
     */
    private fun uploadMedia(inputStream: InputStream, path: String, type: MediaType, file: File) {
        val stream = ByteArrayOutputStream()
        // The buffer is sized to the file length, so a single read usually takes the whole file.
        // For example, a 40000 byte file needs one read of 40000 bytes, then a read that returns
        // -1.
        val bufsize = file.length().toInt()
        val buffer = ByteArray(bufsize) // Adjust if you want
        var bytesRead = 0
        // The outer loop starts reading again after an IOException and exits only when the inner
        // loop reaches end of stream.
        while (true) {
            try {
                while (true) {
                    bytesRead = inputStream.read(buffer, 0, bufsize)
                    if (bytesRead == -1){
                        break
                    }
                    stream.write(buffer, 0, bytesRead)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // keep reading after a failed read
                continue
            }
            break
        }

        // The bytes are sent with a wildcard media type; the server gets the real name from the
        // part's filename.
        val typedFile = RequestBody.create("*/*".toMediaTypeOrNull(), stream.toByteArray())
        val fileToUpload =
            MultipartBody.Part.createFormData("file", File(path).name, typedFile)

        // Maps each MediaType to the code string sent as the type part. The when covers every
        // constant, so it needs no else.
        typeString = when(type){
            MediaType.VIDEO -> {
                "2"
            }
            MediaType.IMAGE -> {
                "3"
            }
            MediaType.GIF -> {
                "4"
            }
            MediaType.OTHER -> {
                "1"
            }
        }
        val typeEmail = typeString.toRequestBody("multipart/form-data".toMediaTypeOrNull())

        // Only IMAGE, GIF and VIDEO are uploaded; OTHER builds the request but sends nothing.
        if (type == MediaType.IMAGE) {
            viewModel.uploadFile(fileToUpload, typeEmail, false)
        }

        if (type == MediaType.GIF) {
            viewModel.uploadDocument(fileToUpload, typeEmail)
        }
        if (type == MediaType.VIDEO) {
            viewModel.uploadImage(fileToUpload, typeEmail)
        }
    }



    /**
     * Set by onVideoSaved and read and cleared by the delayed check in onRetry.
     */
    var uploadSucceeded = false

    @Inject
    lateinit var sessionManager: AppPreferences


    lateinit var gifFile: File

    private var _binding: FragmentFaceScanBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout.
     */
    private val binding get() = _binding!!


    val viewModel: AuthenticationViewModel by viewModels()
    lateinit var videoFile: File
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFaceScanBinding.inflate(inflater, container, false)
        initLivenessSdk()


        // Once the image upload succeeds, its returned id is kept for the final submission and the
        // GIF upload starts, so the image, GIF and video uploads run in sequence.
        viewModel.fileUploadResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    imageFileID = result.value as String
                    sendMedia(gifFile, MediaType.GIF)

                }
                is Result.Failure -> {
                    showError(result)
                }
                else -> showError(null)
            }
        }
        // Keeps the GIF's id; nothing further starts here, and the video upload waits for the
        // SEND_VIDEO or retry flag.
        viewModel.secondFileUploadResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    gifFileID = result.value as String

                }
                is Result.Failure -> {
                    showError(result)
                }
                else -> showError(null)
            }
        }

        // The last upload ends the chain. On success its id is combined with the two stored ids.
        // On failure the user is sent to the retry screen while retryCount allows.
        viewModel.thirdFileUploadResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    val map = HashMap<String, String>()
                    // The order is current result, then image id, then GIF id, for example
                    // "v1,i1,g1". imageFileID and gifFileID must already be set, or reading them
                    // throws.
                    map["documents"] = "${result.value as String},${imageFileID},$gifFileID"
                    map["tp"] = "auto_kyc"
                    App.getInstance().analytics.logAutoKycSubmit()

                    viewModel.submitIdentity(map)
                }
                is Result.Failure -> {
                    binding.placeholder.visibility = View.GONE
                    // With retryCount at 0 or 1 the user goes to the retry screen and the count
                    // rises. At 2 the error is shown.
                    if (retryCount < 2) {
                        ++retryCount
                        if (findNavController().currentDestination?.id == R.id.authFaceScanFragment) {
                            findNavController().navigate(R.id.action_authFaceScanFragment_to_authUploadRetryFragment)
                        }
                    } else {
                        showError(result)
                    }
                }
                else -> {
                    binding.placeholder.visibility = View.GONE
                    if (retryCount < 2) {
                        ++retryCount
                        if (findNavController().currentDestination?.id == R.id.authFaceScanFragment) {
                            findNavController().navigate(R.id.action_authFaceScanFragment_to_authUploadRetryFragment)
                        }
                    } else {
                        showError(null)
                    }
                    // TODO: this should be shown in a better way maybe
                }
            }
        }



        // On success, captcha is turned on and the profile is reloaded; the profileResult observer
        // then ends the flow.
        viewModel.verifyUserResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    Constants.INSTANCE.setCaptchaEnabled(true)
                    viewModel.loadProfile()
                }
                is Result.Failure -> {
                    showError(result)
                }
                else -> showError(null)
            }
        }

        // Hides the placeholder for every result. On success it finishes the activity, but only if
        // this fragment is still the current destination.
        viewModel.profileResult.observe(viewLifecycleOwner) { result ->
            binding.placeholder.visibility = View.GONE
            when (result) {
                is Result.Success -> {
                    if (findNavController().currentDestination?.id == R.id.authFaceScanFragment) {
                        requireActivity().finish()
                    }
                }
                is Result.Failure -> {
                    showError(result)
                }
                else -> showError(null)
            }
        }

        // Set by another screen on this back stack entry to upload videoFile again after a failed
        // upload.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("RETRY_IN_UPLOAD_FILE")
            ?.observe(viewLifecycleOwner) {
                if (it) {
                    binding.placeholder.visibility = View.VISIBLE
                    sendMedia(videoFile, MediaType.VIDEO)
                }

            }

        // Set after the video preview to start the first upload of videoFile.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("SEND_VIDEO")?.observe(viewLifecycleOwner) {
            if (it) {
                binding.placeholder.visibility = View.VISIBLE
                sendMedia(videoFile,MediaType.VIDEO)
            }
        }

        binding.placeholder.setOnClickListener {

            }

        return binding.root
    }

    lateinit var gifFileID: String
    lateinit var imageFileID: String

    lateinit var sdk: LivenessFragment

    /**
     * Any exception while setting up the SDK is only printed, leaving sdk unset and no listener
     * registered.
     */
    private fun initLivenessSdk() {
        try {
            sdk = childFragmentManager.findFragmentById(R.id.livenessSDKFragment) as LivenessFragment
            sdk.requestCameraPermission()
            sdk.consentHintText = getString(R.string.consent_hint_message)
            // The profile name is built as first name, space, last name, with a trailing space
            // before the authentication text. It is put after a fixed prefix to form the consent
            // line shown by the SDK.
            val name = sessionManager.getProfileTestnet().firstName + " " + sessionManager.getProfileTestnet().lastName + " "
            val authenticationText = getString(R.string.authentication_text)
            sdk.agreeText = " اینجانب $name$authenticationText"
            sdk.tooFarMessage = getString(R.string.too_far_message)
            sdk.setSeparatorText(getString(R.string.more_than_one_face_message))
            sdk.lowLightMessage = getString(R.string.low_light_message)
            sdk.outOfFrameMessage = getString(R.string.face_out_message)
            sdk.noFaceMessage = getString(R.string.no_face_message)
            sdk.tooCloseMessage = getString(R.string.too_close_message)
            sdk.fasterMessage = getString(R.string.too_slow_consent)
            sdk.slowerMessage = getString(R.string.too_fast_consent)
            sdk.audioDeniedMessage = getString(R.string.audio_permission_denied)
            sdk.cameraDeniedMessage = getString(R.string.camera_permission_denied)
            sdk.resultListener = this
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows a failure snackbar with the failure's message converted for the locale, or the generic
     * failed string when there is no Failure. If the view is gone, nothing is shown.
     */
    private fun showError(result: Result.Failure?) {
        if (result != null) {
            view?.let {
                SnackbarHelper.Builder(it, SnackbarStyle.FAILED)
                    .setMessage(AppUtils.convertToLocale(activity, result.message))
                    .build().show()
            }
        } else {
            view?.let {
                SnackbarHelper.Builder(it, SnackbarStyle.FAILED)
                    .setMessage(getString(R.string.failed))
                    .build().show()
            }
        }
    }

}
