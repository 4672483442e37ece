/*
 * Runs the identity step of the verification flow as two stages on one screen, chosen by which
 * layout is visible. The first stage checks the personal fields and sends them through
 * AuthenticationViewModel; a success on personalInfoResult swaps in the document stage. Each
 * picked image is queued in uploads and sent one at a time, and each fileUploadResult answer fills
 * documentIds at that image's adapter position. Submitting the joined ids leads to a profile
 * reload, and the profile observer opens the bank step. A visible progressBar marks a
 * personal-info, submit or profile request in flight.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.adapters.ImageUploadAdapter;
import ir.dalrotor.binding.AuthOneIdentityBinding;
import ir.dalrotor.models.AuthImageModel;
import ir.dalrotor.models.User;
import ir.dalrotor.navigation.RecordPeriod;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.FileUploadBody;
import ir.dalrotor.utils.JsonLoader;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Identity step. The first layout takes the name, national code, gender and birth date (picked in
 * AuthSelectDateFragment) and saves them; the second takes the document type and its images,
 * uploads each image and submits the document ids. Then the flow moves on to the bank step.
 */
public final class AuthOneIdentityFragment extends Hilt_AuthOneIdentityFragment
        implements AuthSelectDateFragment.DateSelectListener, ImageUploadAdapter.ImageUploadListener {
    /**
     * Ties startActivityForResult to onActivityResult, which ignores results carrying any other
     * code.
     */
    private static final int GALLERY_REQUEST_CODE = 1;

    /**
     * Read only through getSessionManager, to check the saved profile's identity flags.
     */
    @Inject
    public AppPreferences sessionManager;

    private AuthOneIdentityBinding binding;
    /**
     * Resolved on the first getViewModel call, from the owner that FragmentOwnerProvider supplies,
     * and cast there.
     */
    private final Lazy viewModel;
    /**
     * Rebuilt on every onCreateView with an empty list, so images come only from the picker.
     */
    private ImageUploadAdapter imageAdapter;
    /**
     * Id of each uploaded image, at the image's position in the adapter; null while it uploads.
     */
    private final List<String> documentIds = new ArrayList<>();
    // The pictures asked to go up, in turn: the first is going up; the answer names no picture, so the next goes after it.
    private final List<AuthImageModel> uploads = new ArrayList<>();

    public AuthOneIdentityFragment() {
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                new ViewModelFactoryProvider(ownerProducer, this));
    }

    public AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) viewModel.getValue();
    }

    public AppPreferences getSessionManager() {
        return sessionManager;
    }

    /**
     * Throws NullPointerException if called before onCreateView has set the binding.
     */
    private AuthOneIdentityBinding requireBinding() {
        return Objects.requireNonNull(binding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = AuthOneIdentityBinding.inflate(inflater, container, false);

        // Identity already verified or waiting for review: this step is skipped, as the mobile
        // step skips a verified mobile.
        if (isIdentityDone()) {
            // The view is still built after this call; openBankStep's destination check keeps a
            // later profile result from navigating a second time.
            openBankStep();
        }

        imageAdapter = new ImageUploadAdapter(requireContext(), new ArrayList<>(), this);
        requireBinding().recyclerView.setAdapter(imageAdapter);

        requireBinding().dayText.setOnClickListener(v -> openPicker(RecordPeriod.DAY));
        requireBinding().monthText.setOnClickListener(v -> openPicker(RecordPeriod.NONTH));
        requireBinding().yearText.setOnClickListener(v -> openPicker(RecordPeriod.YEAR));
        requireBinding().docText.setOnClickListener(v -> openPicker(RecordPeriod.DOC));
        requireBinding().selectButton.setOnClickListener(v -> launchImagePicker());
        requireBinding().addButton.setOnClickListener(v -> launchImagePicker());
        requireBinding().sendButton.setOnClickListener(v -> {
            // A visible progress bar means a request is running, so repeated taps are ignored
            // until its observer hides the bar.
            if (requireBinding().progressBar.getVisibility() == View.VISIBLE) return;
            if (requireBinding().firstLayout.getVisibility() == View.VISIBLE) {
                submitPersonalInfo();
            } else {
                submitDocuments();
            }
        });

        getViewModel().getPersonalInfoResult().observe(getViewLifecycleOwner(), result -> {
            requireBinding().progressBar.setVisibility(View.GONE);
            if (result instanceof Result.Success) {
                requireBinding().firstLayout.setVisibility(View.GONE);
                requireBinding().secondLayout.setVisibility(View.VISIBLE);
            } else {
                // Any result that is neither Success nor Failure reaches showError as null and
                // shows the generic failure text.
                showError(result instanceof Result.Failure ? (Result.Failure) result : null);
            }
        });
        getViewModel().getFileUploadResult().observe(getViewLifecycleOwner(), this::onUploaded);
        // A successful submit does not navigate by itself: the profile is reloaded, and the
        // progress bar stays up until profileResult answers.
        getViewModel().getVerifyUserResult().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result.Success) {
                getViewModel().loadProfile();
            } else {
                requireBinding().progressBar.setVisibility(View.GONE);
                showError(result instanceof Result.Failure ? (Result.Failure) result : null);
            }
        });
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), result -> {
            requireBinding().progressBar.setVisibility(View.GONE);
            if (result instanceof Result.Success) {
                // If the reloaded profile has neither identity flag, the user stays on this screen
                // with nothing else shown.
                if (isIdentityDone()) {
                    openBankStep();
                }
            } else {
                showError(result instanceof Result.Failure ? (Result.Failure) result : null);
            }
        });

        // Back closes the whole wizard, as on the other steps.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Finishes the whole activity instead of popping back to an earlier step.
                requireActivity().finish();
            }
        });
        return requireBinding().getRoot();
    }

    private boolean isIdentityDone() {
        User user = getSessionManager().getProfileTestnet();
        // A pending review counts as done as well as a verified identity.
        return user.getVerifications().getIdentity() || user.getPendingVerifications().getIdentity();
    }

    /**
     * Navigates only while this step is current, so a late result does not navigate twice.
     */
    private void openBankStep() {
        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
        // Navigating from any other destination would fail or open the bank step twice, so the
        // current destination must be this fragment.
        if (destination != null && destination.getId() == R.id.authOneIdentityFragment) {
            FragmentKt.findNavController(this).navigate(R.id.authOneBankInfoFragment);
        }
    }

    private void openPicker(RecordPeriod type) {
        // The period's name is the dialog tag; the picker reports back through onDateSelected with
        // the same type.
        new AuthSelectDateFragment(this).show(getParentFragmentManager(), type.toString());
    }

    @Override
    public void onDateSelected(String date, RecordPeriod type) {
        // Each type writes only its own field, so the four pickers share this one callback.
        if (type == RecordPeriod.DAY) requireBinding().dayText.setText(date);
        if (type == RecordPeriod.NONTH) requireBinding().monthText.setText(date);
        if (type == RecordPeriod.YEAR) requireBinding().yearText.setText(date);
        if (type == RecordPeriod.DOC) requireBinding().docText.setText(date);
    }

    private void submitPersonalInfo() {
        String firstName = String.valueOf(requireBinding().nameInput.getText()).trim();
        String lastName = String.valueOf(requireBinding().lastNameInput.getText()).trim();
        String nationalCode = String.valueOf(requireBinding().nCodeInput.getText()).trim();
        // Old errors are cleared first; the checks below stop at the first failing field, so at
        // most one field shows an error.
        requireBinding().nameLayout.setError(null);
        requireBinding().lastNameLayout.setError(null);
        requireBinding().nCodeLayout.setError(null);
        if (firstName.isEmpty()) {
            requireBinding().nameLayout.setError(getString(R.string.invalid_first_name));
            return;
        }
        if (lastName.isEmpty()) {
            requireBinding().lastNameLayout.setError(getString(R.string.invalid_last_name));
            return;
        }
        // Exactly ten digits: "0012345678" passes, while "12345" or "00123456789" fails.
        if (!nationalCode.matches("\\d{10}")) {
            requireBinding().nCodeLayout.setError(getString(R.string.national_code_validation_failed));
            return;
        }
        // The month list gives the month's number; day and year are numbers already.
        int month = JsonLoader.getDate(getContext(), "month.json").indexOf(requireBinding().monthText.getText().toString()) + 1;
        String day = requireBinding().dayText.getText().toString();
        String year = requireBinding().yearText.getText().toString();
        // Day and year must be digit strings, so unpicked placeholder text fails here.
        if (month == 0 || !day.matches("\\d+") || !year.matches("\\d+")) {
            showMessage(getString(R.string.invalid_selected_date));
            return;
        }
        if (!requireBinding().firstRadioButton.isChecked() && !requireBinding().secondRadioButton.isChecked()) {
            showMessage(getString(R.string.empty_field));
            return;
        }
        // The two radio buttons map to "male" and "female"; the check above guarantees one is
        // ticked.
        String gender = requireBinding().firstRadioButton.isChecked() ? "male" : "female";
        // Year, month, day joined with slashes: year "1990", month 3 and day "15" give
        // "1990/3/15".
        String birth = year + "/" + month + "/" + day;
        requireBinding().progressBar.setVisibility(View.VISIBLE);
        getViewModel().submitPersonalInfo(firstName, lastName, gender, birth, nationalCode);
    }

    private void submitDocuments() {
        // The document type goes as its number in the picker's list (AuthSelectDateFragment), as
        // the month goes as its number; 0 while none is chosen.
        int documentType = Arrays.asList(getString(R.string.id_card), getString(R.string.old_id_card), getString(R.string.new_identity_certificate))
                .indexOf(requireBinding().docText.getText().toString()) + 1;
        // Blocks submitting while no type is chosen, no image was added, or any image has no id
        // yet, whether still uploading or failed and not removed.
        if (documentType == 0 || documentIds.isEmpty() || documentIds.contains(null)) {
            showMessage(getString(R.string.id_card_upload));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Ids go in adapter order, comma-joined: ["12", "15"] becomes "12,15".
        params.put("documents", String.join(",", documentIds));
        params.put("documentType", String.valueOf(documentType));
        params.put("tp", "identity");
        requireBinding().progressBar.setVisibility(View.VISIBLE);
        getViewModel().submitIdentity(params);
    }

    @SuppressWarnings("deprecation")
    private void launchImagePicker() {
        // Asks for openable content of any image type.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), GALLERY_REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a uri are ignored.
        if (requestCode != GALLERY_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        long size = 0;
        // Display name and size come from the provider; if the query gives no row, the last path
        // segment and size 0 stay.
        try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
            }
        }
        AuthImageModel image = new AuthImageModel(uri, name, size);
        imageAdapter.addImage(image);
        // The null placeholder keeps documentIds at the same length and order as the adapter's
        // images.
        documentIds.add(null);
        imageAdapter.notifyItemInserted(imageAdapter.getImageCount() - 1);
        // The new image is last, so its position is the count minus one.
        onUploadImage(image, imageAdapter.getImageCount() - 1);
    }

    private void onUploaded(Result<String> result) {
        // An answer with nothing queued is ignored.
        if (uploads.isEmpty()) return;
        // The answer belongs to the queue's head; it is found by identity, since removals can
        // shift positions, and -1 means the user removed it meanwhile.
        int key = imageAdapter.indexOf(uploads.remove(0));
        if (key < 0) {
            if (!uploads.isEmpty()) upload(uploads.get(0));
            return;
        }
        if (result instanceof Result.Success) {
            // The returned id goes at the image's current position, replacing its null
            // placeholder.
            documentIds.set(key, (String) ((Result.Success) result).getValue());
            imageAdapter.showUploadSuccess(key);
        } else {
            // The row returns to ready and its id stays null, so submitDocuments refuses until the
            // image is removed.
            imageAdapter.showUploadReady(key);
            showError(result instanceof Result.Failure ? (Result.Failure) result : null);
        }
        // Starts the next queued image only after this answer is handled, so one upload runs at a
        // time.
        if (!uploads.isEmpty()) upload(uploads.get(0));
    }

    @Override
    public void onUploadImage(AuthImageModel image, int key) {
        uploads.add(image);
        // A queue of one means nothing is in flight; otherwise onUploaded starts this image when
        // its turn comes.
        if (uploads.size() == 1) upload(image);
    }

    /**
     * Copies the picked image to the cache and uploads it as a document; its progress shows on its row.
     */
    private void upload(AuthImageModel image) {
        // Only the last path part of the name is kept, so "a/b.jpg" is cached as "b.jpg" inside
        // the cache directory.
        File file = new File(requireContext().getCacheDir(), new File(image.getName()).getName());
        try (InputStream in = requireContext().getContentResolver().openInputStream(image.getUri());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy goes through onUploaded as a failed answer, which dequeues this image,
            // resets its row and starts the next.
            onUploaded(null);
            return;
        }
        // The row is looked up again on each progress tick, so progress follows the image if
        // earlier rows are removed.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                new FileUploadBody(file, progress -> imageAdapter.updateProgress(imageAdapter.indexOf(image), progress)));
        // The picker gives images: the upload's kind is "3", as AuthFaceScanFragment tags an image.
        getViewModel().uploadFile(part, RequestBody.create(MediaType.parse("multipart/form-data"), "3"), false);
    }

    @Override
    public void onRemoveImage(AuthImageModel image, int key) {
        // Both lists drop the same index to stay aligned; documentIds.remove with an int removes
        // by position, not by value.
        imageAdapter.removeImage(key);
        documentIds.remove(key);
        // Redraws every row, since the positions after the removed one have shifted.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreviewImage(AuthImageModel image, int key) {
        // The read grant lets the viewing app open the picked content uri.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(image.getUri(), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private void showMessage(String message) {
        View view = getView();
        // After the view is destroyed getView is null and the message is dropped.
        if (view != null) {
            new SnackbarHelper.Builder(view, SnackbarStyle.FAILED).setMessage(message).build().show();
        }
    }

    private void showError(Result.Failure failure) {
        // A server message is passed through convertToLocale; without a failure the generic failed
        // text is shown.
        showMessage(failure != null ? AppUtils.convertToLocale(getActivity(), failure.getMessage()) : getString(R.string.failed));
    }
}
