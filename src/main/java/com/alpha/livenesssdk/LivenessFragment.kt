/*
 * Runs a face-liveness capture followed by a consent video recording inside one fragment. After
 * requestCameraPermission obtains camera and then audio permission, the front camera is bound with
 * a preview and an image analyzer. Each frame becomes a bitmap, is scored by LivenessModel and
 * reduced to a clamped turn angle and a face size. When the light reading and the size are
 * acceptable, that angle fills one of 30 bars. Once every bar holds a frame, the model is
 * released, the camera is rebound for video, and a GIF of the 30 frames plus one near-straight
 * JPEG go to ResultListener.onResultReady. Holding the record button records a clip that is
 * reported through onVideoSaved only when it lasts 7 to 15 whole seconds.
 */
package com.alpha.livenesssdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import com.alpha.livenesssdk.q.LivenessModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * Also listens to the ambient light sensor while resumed. The host must set resultListener before
 * the 30 bars fill, since the recording step calls it without a check.
 */
class LivenessFragment : Fragment(), SensorEventListener {

    /**
     * Assigned in onCreateView and used to register the light listener in onResume and remove it
     * in onPause.
     */
    lateinit var sensorManager: SensorManager

    private var audioGranted = false
    private var cameraGranted = false

    private lateinit var model: LivenessModel
    /**
     * Tracks whether model holds an open instance, so onCreateView and onDestroy release only an
     * instance that setupRecordingUi has not already released.
     */
    private var modelOpen = false
    private lateinit var yuvToRgbConverter: YuvToRgbConverter
    /**
     * Allocated on the first frame with that frame's size and reused for every later YUV-to-RGB
     * conversion.
     */
    private var bitmapBuffer: Bitmap? = null
    /**
     * Built once, from the first frame's rotation degrees, at the same moment as bitmapBuffer and
     * then applied to all later frames.
     */
    private var rotationMatrix: Matrix? = null

    // Frame-related variables
    private var frameCaptured = BooleanArray(30)
    /**
     * JPEG of the first frame whose bar index falls in 13..17; it is null until then, is cleared
     * by resetFrames, and is asserted non-null in saveResults.
     */
    private var frameJpeg: ByteArray? = null
    /**
     * One bitmap per bar index, paired with the flags in frameCaptured. Slots are overwritten
     * rather than cleared on reset, and because completion needs every flag true and each flag is
     * set together with its slot, every slot is refilled in the current pass before the GIF is
     * encoded.
     */
    private val gifFrames = arrayOfNulls<Bitmap>(30)
    /**
     * Filled by onViewCreated from the activity's default display.
     */
    private val displayMetrics: DisplayMetrics = DisplayMetrics()

    lateinit var resultListener: ResultListener

    /**
     * Minimum light reading accepted; a lower value triggers onLowLight. When the device has no
     * light sensor, onResume stores this same value, so the check passes because 5 is not below 5.
     */
    private val rollThreshold = 5f
    /**
     * Turn angles are clamped to plus or minus this value, and the bar index maps the range -2..2
     * onto 0..29.
     */
    private val angleLimit = 2f

    // Camera Initialization
    private lateinit var cameraProvider: ProcessCameraProvider

    private val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Requests 360x480 frames. With keep-only-latest, frames produced while the analyzer is still
     * busy are dropped rather than queued.
     */
    private val imageAnalysis = ImageAnalysis.Builder()
        .setTargetResolution(Size(360, 480))
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()

    // Latest ambient light reading
    private var currentRoll = 0f

    /**
     * Center-crops or pads to 360x360 and shrinks to 128x128 with nearest-neighbour sampling. It
     * then maps each channel as (v - 127.5) / 127.5, so 0 becomes -1 and 255 becomes 1, giving a
     * float tensor for the model's 1x128x128x3 input. Built lazily on the first analyzed frame.
     */
    private val imageProcessor: Lazy<ImageProcessor> = lazy {
        ImageProcessor.Builder()
            .add(ResizeWithCropOrPadOp(360, 360))
            .add(ResizeOp(128, 128, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            .add(NormalizeOp(127.5f, 127.5f))
            .add(CastOp(DataType.FLOAT32))
            .build()
    }

    private val analysisExecutor = Executors.newSingleThreadExecutor()

    // Video recording variables
    private val videoCapture = VideoCapture.Builder().setTargetResolution(Size(360, 480)).build()

    private lateinit var preview: androidx.camera.core.Preview
    private lateinit var recordFile: File
    private var startTime: Long = 0
    private var recordDuration = 0L

    // User Interface Variables
    var tooFarMessage: String = "You are too far"
    /**
     * Host-replaceable toast texts, read at the moment each message is shown, so a change takes
     * effect on the next toast.
     */
    var tooCloseMessage: String = "You are too close"
    var noFaceMessage: String = "We can't see you!"
    var outOfFrameMessage: String = "Don't go out of the frame"
    var lowLightMessage: String = "Not enough light"

    /**
     * The last toast created; showToast swaps its text while it is still visible instead of
     * stacking a new one.
     */
    private var toast: Toast? = null

    private var consentHint: TextView? = null // Consent Hint
    var consentHintText: String =
        "Please read below paragraph loud and steady while holding the red record button"

    private var consentMessage: TextView? = null // Consent Message
    var agreeText: String = "I agree to the terms and conditions"

    var slowerMessage: String = "Please read it slower"
    var fasterMessage: String = "Please read it a bit faster"

    var cameraDeniedMessage = "Camera Permission Denied"
    var audioDeniedMessage = "Audio Permission Denied"

    /**
     * Seconds left on the recording countdown, rewritten on each tick and reset to 15. The timer
     * reads it once when constructed, so its length stays 15 s whatever the value later becomes.
     */
    private var countdownSeconds = 15

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation. If a previous view left the model open, it is released
        // before a fresh instance is created, so only one instance stays open.
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (modelOpen) model.release()
        model = LivenessModel.newInstance(requireContext())
        modelOpen = true
        yuvToRgbConverter = YuvToRgbConverter(requireContext())
        return inflater.inflate(R.layout.fragment_liveness, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the model only if the recording step has not already done so.
        analysisExecutor.shutdown()
        if (modelOpen) {
            model.release()
            modelOpen = false
        }
    }

    override fun onPause() {
        super.onPause()
        // The light listener runs only while resumed; the last reading stays in currentRoll after
        // a pause.
        sensorManager.unregisterListener(this)
    }

    /**
     * Clears the captured frames when the fragment resumes.
     * */
    override fun onResume() {
        super.onResume()
        // Registered at the fastest rate so the analyzer's low-light check uses a recent value.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        } else {
            currentRoll = rollThreshold
        }
        // Every resume restarts the capture from empty bars, so progress made before a pause is
        // discarded.
        resetFrames()
    }

    /**
     * Reads the display metrics once the view is created.
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Restarts the permission flow when all requested permissions were granted,
     * otherwise shows a toast.
     * */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            println("Requests Came Back")
            // An empty grantResults contains no denial, so it is handled like a full grant and the
            // camera request is launched again.
            if (!grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                println("Permissions Granted")
                requestCameraPermission()
            } else {
                showToast("One or All Permissions Denied!")
            }
        }
    }

    /**
     * Stores the latest ambient light reading.
     * */
    override fun onSensorChanged(event: SensorEvent?) {
        // Only the first value is kept. A null event stores 0, which is below the threshold and
        // shows the low-light toast on the next face frame.
        currentRoll = event?.values?.get(0) ?: 0f
    }

    /**
     * Not used.
     * */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Currently, this is just a template.
     * */
    fun setSeparatorText(s: String) {

    }

    /**
     * Releases the model and switches the screen to the consent recording step.
     * */
    private fun setupRecordingUi() {
        // The caller clears the analyzer right after this returns and makes no further model call
        // for the current frame, so the model can be released first. Setting modelOpen to false
        // keeps onDestroy from releasing it again.
        model.release()
        modelOpen = false
        resultListener.onSessionStart()
        view?.findViewById<TextView>(R.id.countdown)?.visibility = View.VISIBLE
        // Encodes the 30 frames on a background thread while the UI switches below; the result
        // reaches onResultReady from that thread.
        saveGifAsync() // bitmap to gif file
        consentHint = view?.findViewById(R.id.consentHint)
        consentHint?.text = consentHintText
        consentMessage = view?.findViewById(R.id.consentMessage)
        consentMessage?.text = agreeText
        // unbindAll also removes imageAnalysis, so afterwards only the preview and video use cases
        // are bound.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview,
            videoCapture
        )
        view?.findViewById<LinearLayoutCompat>(R.id.barsContainer)?.visibility = View.GONE
        consentHint?.visibility = View.VISIBLE
        consentMessage?.visibility = View.VISIBLE
        val recordButton = view?.findViewById<ImageView>(R.id.recordButton)
        recordButton?.visibility = View.VISIBLE
        // Press and hold records. ACTION_DOWN starts the countdown and the recording; ACTION_UP
        // stops both and judges the length. Returning true consumes the gesture, so the ACTION_UP
        // reaches this listener.
        recordButton?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startTime = System.currentTimeMillis()// for video duration
                    countdownTimer.start()
                    view?.findViewById<View>(R.id.framePlaceholder)?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.rectframe_recording)
                    try {
                        startRecording()
                    } catch (e: Exception) {
                        Log.e("ExampleLivenessSDK", "Use case binding Failed", e)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    view?.findViewById<View>(R.id.framePlaceholder)?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.rectframe)
                    // The saved callback runs later on the main thread, after this handler
                    // returns, so it sees the recordDuration set just below.
                    videoCapture.stopRecording()
                    // Integer division truncates, so 6999 ms counts as 6 s. Under 7 s or over 15 s
                    // resets the countdown; 7..15 calls onRetry.
                    val diff = (System.currentTimeMillis() - startTime) / 1000
                    // Example: holding for 9,400 ms gives 9, which calls onRetry here and is
                    // accepted by onVideoSaved in the callback. Holding for 16,200 ms gives 16,
                    // which shows fasterMessage and reports no video.
                    recordDuration = diff
                    when {
                        diff < 7 -> {
                            showToast(slowerMessage)
                            countdownTimer.cancel()
                            resetCountdown()
                        }

                        diff > 15 -> {
                            showToast(fasterMessage)
                            countdownTimer.cancel()
                            resetCountdown()
                        }

                        else -> {
                            countdownTimer.cancel()
                            resultListener.onRetry()
                        }
                    }
                }
            }
            true
        }
    }

    /**
     * Counts 15 s in 1 s ticks while the button is held. On finish it resets the label, stops the
     * recording and shows fasterMessage.
     */
    private val countdownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 14,980 ms left shows 14 on the label.
            countdownSeconds = (millisUntilFinished / 1000).toInt()
            view?.findViewById<TextView>(R.id.countdown)?.text = countdownSeconds.toString()
        }

        override fun onFinish() {
            resetCountdown()
            videoCapture.stopRecording()
            showToast(fasterMessage)
        }
    }


    /**
     * CameraX hands out the provider asynchronously. The listener runs on the main thread, and
     * only then are cameraProvider and preview assigned; setupRecordingUi later reuses both.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            // Used to bind the lifecycle of cameras to the lifecycle owner
            cameraProvider = cameraProviderFuture.get()
            // If the view is gone, the preview is built without a surface provider.
            preview = Preview.Builder().build().also {
                view?.findViewById<PreviewView>(R.id.viewFinder)?.let { previewView ->
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
            }
            // Binding failures are only logged, and the analyzer then receives no frames.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()
                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageAnalysis
                )
            } catch (exc: Exception) {
                Log.e("ExampleLivenessSDK", "Use case binding Failed", exc)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Registered as a property initializer, since activity-result launchers must be registered
     * before the fragment is started. A granted camera permission chains straight into the audio
     * request.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            cameraGranted = true
            audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        } else {
            showToast(cameraDeniedMessage)
        }
    }

    /**
     * Audio is needed for the video recording; the camera starts only once both permissions are
     * granted.
     */
    private val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            audioGranted = true
            initCamera()
        } else {
            showToast(audioDeniedMessage)
        }
    }

    /**
     * The analyzer can be attached to imageAnalysis before the asynchronous binding in startCamera
     * completes, and frames flow once binding is done.
     */
    private fun initCamera() {
        startCamera()
        startAnalysis()
    }

    // Convert imageProxy to bitmap
    private fun toBitmap(imageProxy: ImageProxy): Bitmap? {
        // Returns null when the proxy holds no image.
        val image = imageProxy.image ?: return null

        // Initialize the bitmap buffers
        val bitmapBuffer = this.bitmapBuffer ?: run {
            rotationMatrix = Matrix()
            rotationMatrix!!.postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())
            val newBuffer =
                Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
            this.bitmapBuffer = newBuffer
            newBuffer
        }

        // Convert YUV to RGB
        yuvToRgbConverter.convert(image, bitmapBuffer)

        // Returns a new rotated copy on each call, so the shared buffer can be overwritten by the
        // next conversion without changing bitmaps already stored in gifFrames. A rotation of 90
        // or 270 swaps the width and height.
        return Bitmap.createBitmap(
            bitmapBuffer,
            0,
            0,
            bitmapBuffer.width,
            bitmapBuffer.height,
            rotationMatrix,
            false
        )
    }

    /**
     * Writes the frames in array order, so the GIF runs from bar 0 to bar 29, and returns the
     * whole encoded GIF held in memory.
     */
    private fun encodeGif(frames: Array<Bitmap?>): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val encoder = GifEncoder()
        encoder.start(outputStream)

        frames.forEach { frame ->
            encoder.addFrame(frame)
        }

        encoder.finish()
        return outputStream.toByteArray()
    }

    // Estimate head pose using all faces and pick the highest confidence
    private fun computeHeadAngle(dets: TensorBuffer, landmarks: TensorBuffer): Pair<Float?, Float?> {
        // Each raw score passes through a sigmoid, 1 / (1 + e^-x), and keeps its index. x = 0
        // gives exactly 0.5, which the next filter rejects, so only positive raw scores count.
        val scores = dets.floatArray.mapIndexed { index, value ->
            (1.0 / (1.0 + kotlin.math.exp(-value.toDouble()))).toFloat() to index

        }

        val validScores = scores.filter { it.first > 0.5 }

        val highestScoreEntry =
            validScores.maxByOrNull { it.first }

        if (highestScoreEntry == null) {
            return Pair(null, null) // No valid face detected
        }

        val bh = 10

        // Get the landmarks associated with the highest score
        val faceLandmarks = landmarks.floatArray
        // Each detection owns 16 consecutive floats in landmarks, so detection 3 starts at 48. The
        // size value sits at offset 2, the two eye values at offsets 4 and 6 (averaged), and nose
        // at offset 8.
        val highestScoreIndex = highestScoreEntry.second * 16

        val faceSize = faceLandmarks[highestScoreIndex + 2]
        val eye = (faceLandmarks[highestScoreIndex + 4] + ((faceLandmarks[highestScoreIndex + 6] - faceLandmarks[highestScoreIndex + 4]) / 2))
        val nose = faceLandmarks[highestScoreIndex + 8]

        // Example: size 60 with offsets 4 and 6 at 50 and 70 gives eye 60. With nose 57, the angle
        // is 10 * 3 / 60 = 0.5, inside the limit, so the method returns -0.5 and 60. A result of 3
        // would clamp to 2 and return -2.
        val turnAngle = bh * ((eye - nose) / faceSize)

        // Clamp angle within limits
        val clampedAngle = when {
            turnAngle >= angleLimit -> angleLimit
            turnAngle <= -angleLimit -> -angleLimit
            else -> turnAngle
        }

        // The sign is flipped here. faceSize is returned unclamped and drives the distance checks.
        return Pair(-clampedAngle, faceSize)
    }

    private fun startRecording() {
        // Each press writes a new temporary MP4 in the cache directory, and recordFile points to
        // the newest one.
        recordFile = File.createTempFile("example_record", ".mp4", requireContext().cacheDir)
        val outputOptions = VideoCapture.OutputFileOptions.Builder(recordFile).build()

        videoCapture.startRecording(
            outputOptions,
            ContextCompat.getMainExecutor(requireActivity()),
            object : VideoCapture.OnVideoSavedCallback {
                override fun onVideoSaved(output: VideoCapture.OutputFileResults) {
                    // Only lengths of 7 to 15 whole seconds are reported, and the countdown label
                    // is hidden once one is.
                    if (recordDuration in 7..15) {
                        resultListener.onVideoSaved(recordFile)
                        view?.findViewById<TextView>(R.id.countdown)?.visibility = View.GONE
                    }
                }

                // Any save error just shows a short toast, and the listener hears nothing.
                override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                    Toast.makeText(
                        requireContext(),
                        "خطا در ذخیره فایل تصویری",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Resets only the value and the label; the timer itself is cancelled by the caller.
     */
    private fun resetCountdown() {
        countdownSeconds = 15
        view?.findViewById<TextView>(R.id.countdown)?.text = countdownSeconds.toString()
    }

    /**
     * Starts the 30-bar capture over. The flags and the front JPEG are cleared, and every bar
     * turns white and shrinks to half height.
     */
    private fun resetFrames() {
        val barsContainer = view?.findViewById<LinearLayoutCompat>(R.id.barsContainer)
        frameCaptured = BooleanArray(30)
        frameJpeg = null
        requireActivity().runOnUiThread run@{
            barsContainer?.children?.forEach { view ->
                view.setBackgroundColor(
                    Color.parseColor("#FFFFFF")
                )
                view.animate().setDuration(200).setInterpolator(
                    PathInterpolator(.0f, .585f, .275f, 1f)
                ).scaleY(0.5f)
            }
        }
    }

    private fun saveGifAsync() {
        // Runs on AsyncTask's background executor. If the fragment is detached by then,
        // requireContext throws IllegalStateException, which is caught and printed like any other
        // failure, so onResultReady is not called.
        AsyncTask.execute {
            try {

                val gifFile = File.createTempFile("example_gif", ".gif", requireContext().cacheDir)
                val gifOutputStream = java.io.FileOutputStream(gifFile)

                gifOutputStream.write(encodeGif(gifFrames))
                gifOutputStream.close()
                saveResults(gifFile)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun saveResults(gifFile: File) {
        val frameFile =
            File.createTempFile("front_frame", ".jpeg", requireContext().cacheDir)
        val jpegOutputStream = java.io.FileOutputStream(frameFile)
        // When all 30 bars were filled, this assertion holds. Capturing any bar in 13..17 means
        // frameJpeg was set for that frame first, and resetFrames clears both together.
        jpegOutputStream.write(frameJpeg!!)
        jpegOutputStream.close()
        // Called on the background thread started by saveGifAsync.
        resultListener.onResultReady(frameFile, gifFile)
    }

    /**
     * Runs on the main executor, so the runOnUiThread call below executes immediately and the
     * proxy is still open when toBitmap reads it again. Per frame it converts, preprocesses, runs
     * the model, then checks light, then size, then fills the bar for the angle; a frame with no
     * face goes to checkFramesCaptured.
     */
    @Suppress("DEPRECATION")
    private fun startAnalysis() {
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(requireContext())
        ) { imageProxy: ImageProxy ->
            val image = TensorImage.fromBitmap(toBitmap(imageProxy))
            val processedImage = imageProcessor.value.process(image)
            val inputBuffer = TensorBuffer.createFixedSize(
                intArrayOf(1, 128, 128, 3), DataType.FLOAT32
            )
            inputBuffer.loadBuffer(processedImage.buffer)
            // outputFeature1 holds the per-detection scores, and outputFeature0 holds the 16-float
            // landmark groups read by computeHeadAngle.
            val outputs = model.process(inputBuffer)
            val cds = outputs.outputFeature1AsTensorBuffer
            val landmarks = outputs.outputFeature0AsTensorBuffer
            val (angle, faceSize) = computeHeadAngle(cds, landmarks)

            if (angle != null) {
                val barsContainer =
                    view?.findViewById<LinearLayoutCompat>(R.id.barsContainer)
                // The checks run in this order, so low light hides the distance messages. Face
                // sizes above 85 are too close and below 51.2 too far; only 51.2..85 reaches the
                // bar logic.
                if (currentRoll < rollThreshold) {
                    onLowLight()
                }
                else if (faceSize  != null && faceSize > 85f){
                    onTooClose()
                }
                else if (faceSize  != null && faceSize < 51.2f){
                    onTooFar()
                }
                else {

                    // Maps -2..2 onto 0..29. Angle -2 gives 0; angle 0 gives 14.5, rounded to 15;
                    // angle 2 gives 29; angle 0.2 gives 2.2 * 29 / 4 = 15.95, which is bar 16.
                    val rectIndex =
                        ((angle + angleLimit) * (frameCaptured.size - 1) / angleLimit / 2).roundToInt()

                    // Select only the middle frame as the first frame
                    if (rectIndex in 13..17 && frameJpeg == null) {
                        // The front JPEG comes from the first near-straight frame, bars 13 to 17,
                        // at quality 90. It is taken even when that bar is already filled.
                        val bitmap = toBitmap(imageProxy)
                        val jpegOutputStream = ByteArrayOutputStream()
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, jpegOutputStream)
                        frameJpeg = jpegOutputStream.toByteArray()
                    }

                    try {
                        requireActivity().runOnUiThread run@{
                            // Each bar keeps only its first frame, and a repeated angle leaves the
                            // stored bitmap untouched. The container's children are addressed by
                            // bar index, so it must hold 30 of them.
                            if (barsContainer != null && !frameCaptured[rectIndex]) {
                                // Save the bitmap in the corresponding index

                                gifFrames[rectIndex] = toBitmap(imageProxy)
                                frameCaptured[rectIndex] = true
                                barsContainer[rectIndex]
                                    .setBackgroundColor(Color.parseColor("#26BFB8"))
                                barsContainer[rectIndex].animate()
                                    .setDuration(200).setInterpolator(
                                        PathInterpolator(.0f, .585f, .275f, 1f)
                                    ).scaleY(2f)
                                // The last missing bar ends the capture: the UI switches to
                                // recording and the analyzer stops receiving frames.
                                if (!frameCaptured.contains(false)) {
                                    setupRecordingUi()
                                    //  Stop analyzing frames using ML
                                    imageAnalysis.clearAnalyzer()
                                    cameraProvider.unbind(imageAnalysis)
                                }
                            }
                        }
                    } catch (e: IllegalStateException) {
                        // Log the exception with the stack trace
                        e.printStackTrace()
                    }
                }
            } else {
                // A frame without any detection above 0.5 either resets progress or asks the user
                // to show their face.
                checkFramesCaptured()
            }
            //  Call imageProxy close once you are done with the image.
            imageProxy.close()
        }
    }

    /**
     * Called when no face is detected. If some frames were already
     * captured, the user left the frame and the progress is reset;
     * otherwise a toast asks the user to show their face.
     * */
    fun checkFramesCaptured() {
        if (frameCaptured.contains(true)) {
            onOutOfFrame()
        } else {
            showToast(noFaceMessage)
        }
    }

    /**
     * This function shows a message when the face leaves
     * the frame and resets the captured frames.
     * */
    fun onOutOfFrame() {
        showToast(outOfFrameMessage)
        resetFrames()
    }

    /**
     * This function shows a toast
     * when it needs to send a distancing message.
     */
    fun onTooClose() {
        showToast(tooCloseMessage)
    }

    /**
     * This function shows a toast
     * when it needs to send a distancing message.
     */
    fun onTooFar() {
        showToast(tooFarMessage)
    }


    /**
     * Shown when a face was detected but the light reading is below rollThreshold.
     */
    fun onLowLight() {
        showToast(lowLightMessage)
    }

    /**
     * Entry point for the host. It starts the camera-then-audio permission chain that leads to
     * initCamera.
     */
    fun requestCameraPermission() {
        // Camera
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Any thread may call this, since the toast work is posted to the UI thread. The
     * IllegalStateException that requireActivity throws when the fragment is detached is
     * swallowed, so the message is dropped.
     */
    private fun showToast(message: String) {
        try {
            requireActivity().runOnUiThread {
                // A null toast or a null view gives false, so a new toast is created.
                val isToastShown = toast?.view?.isShown ?: false
                if (isToastShown) {
                    toast?.setText(message)
                } else {
                    toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
                    toast?.show()
                }
            }
        } catch (e: IllegalStateException) {

        }
    }


    /**
     * Callbacks to the host. onResultReady is called from the background thread of saveGifAsync,
     * while onSessionStart, onRetry and onVideoSaved run on the main thread.
     */
    interface ResultListener {
        /**
         * Called when the screen switches to the recording step.
         * */
        fun onSessionStart()

        /**
         * Called when a recording of acceptable length has been saved.
         * */
        fun onVideoSaved(file: File)

        /**
         * Called when the record button is released after a recording
         * of acceptable length.
         * */
        fun onRetry()


        /**
         * Called with the captured front frame and the generated gif file.
         * */
        fun onResultReady(liveImageFile: File, vciFile: File)
    }
}
