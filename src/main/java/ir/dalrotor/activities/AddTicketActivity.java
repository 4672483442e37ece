/*
 * Builds a support ticket. The user picks a topic in a bottom sheet, writes a message and attaches
 * images from the system picker. Each image is read fully into memory and turned into a multipart
 * part. Images are held in two parallel lists, the models shown by the adapter and the upload
 * parts, and both must keep the same order. The view model loads the topics and sends the ticket,
 * and two observers drive the spinners, enable or disable the send button, and close the screen on
 * success.
 */
package ir.dalrotor.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.dalrotor.App;
import ir.dalrotor.adapters.AuthImageAdapter;
import ir.dalrotor.binding.AddTicketBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.SelectDepartmentSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.TicketInfoSheetFragment;
import ir.dalrotor.models.AuthImageModel;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.result.Result;
import ir.dalrotor.viewmodel.TicketingViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import market.nobitex.testnet.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * New ticket: a topic from the department sheet, a text and up to ten images. A created ticket
 * ends the screen with result 160, which makes TicketActivity reload its list.
 */
public final class AddTicketActivity extends AddTicketActivityHiltBase<AddTicketBinding> {
    /**
     * Created through ViewModelProvider, so it survives configuration changes such as rotation.
     */
    private TicketingViewModel viewModel;
    /**
     * Null until a department is chosen; while it stays null, sendTicket opens the sheet instead
     * of sending.
     */
    private Topic topic;
    /**
     * Handed to the adapter. This screen never adds to it directly, yet the ten-image cap, the
     * duplicate check and the placeholder all read it.
     */
    private final ArrayList<AuthImageModel> images = new ArrayList<>();
    /** Kept in the adapter's order, so a removed image drops the part at the same position. */
    private final ArrayList<MultipartBody.Part> files = new ArrayList<>();
    private AuthImageAdapter imageAdapter;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. GetContent returns a null Uri when the user backs out, and that case is
     * ignored.
     */
    private final ActivityResultLauncher<String> imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            addImage(uri);
        }
    });

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public AddTicketBinding createBinding() {
        return AddTicketBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TicketingViewModel.class);
        imageAdapter = new AuthImageAdapter(this, new ArrayList<>(), images);
        // Drops the upload part at the adapter position first, then the model, then refreshes the
        // placeholder. Removing by position keeps the two lists in step: removing the second of
        // three images leaves parts one and three.
        imageAdapter.setImageActions((image, position) -> {
            files.remove(position);
            imageAdapter.removeImage(image);
            showImages();
        });
        getBinding().picList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getBinding().picList.setAdapter(imageAdapter);
        showImages();
        getBinding().btnSelect.setOnClickListener(v -> {
            SelectDepartmentSheetFragment sheet = new SelectDepartmentSheetFragment();
            // The sheet hands the chosen item back through a generic accept. The item is cast to
            // Topic, and its title is shown in tvDepartment.
            sheet.attachSheetResult(new Consumer() {
                @Override
                public <T> void accept(T selected) {
                    topic = (Topic) selected;
                    getBinding().tvDepartment.setText(topic.getTitle());
                }
            });
            sheet.show(getSupportFragmentManager(), null);
        });
        getBinding().ticketInfo.setOnClickListener(v -> new TicketInfoSheetFragment().show(getSupportFragmentManager(), null));
        getBinding().btnAdd.setOnClickListener(v -> imagePicker.launch("image/*"));
        getBinding().btnSend.setOnClickListener(v -> sendTicket());
        viewModel.getTopics().observe(this, result -> {
            // Idle is the loading state here: the page spinner shows while topics are being
            // fetched and hides once any other result arrives.
            getBinding().progressBar.setVisibility(result instanceof Result.Idle ? View.VISIBLE : View.GONE);
            if (result instanceof Result.Success) {
                viewModel.setTopics(((Result.Success<ir.dalrotor.models.BaseModelTicket<ir.dalrotor.models.ticketing.TopicsData>>) result).getValue().getData().getTopics());
            }
        });
        viewModel.loadTopics();
        viewModel.getTickets().observe(this, result -> {
            // Idle also means a send is in flight. The button spinner shows and the send button is
            // disabled, so one tap can't send twice.
            boolean sending = result instanceof Result.Idle;
            getBinding().progressBarButton.setVisibility(sending ? View.VISIBLE : View.GONE);
            getBinding().btnSend.setEnabled(!sending);
            if (result instanceof Result.Success) {
                setResult(160);
                finish();
            } else if (result instanceof Result.Failure) {
                // On failure the screen stays open with the text and images intact.
                App.getInstance().showErrorMessage(((Result.Failure) result).getMessage());
            }
        });
    }

    private void sendTicket() {
        // Trimmed, so a message of only spaces or newlines counts as empty.
        String content = String.valueOf(getBinding().etMessage.getText()).trim();
        // The topic is checked first. Without one, the department sheet opens through a simulated
        // tap on its button, and nothing is sent.
        if (topic == null) {
            getBinding().btnSelect.performClick();
            return;
        }
        if (content.isEmpty()) {
            App.getInstance().showErrorMessage(getString(R.string.invalid_your_message));
            getBinding().etMessage.requestFocus();
            return;
        }
        Ticket ticket = new Ticket();
        ticket.setTopicId(topic.getId());
        ticket.setContent(content);
        // The current parts list is sent with the ticket; the Success or Failure of this send
        // reaches the tickets observer.
        viewModel.sendTicket(ticket, files);
    }

    private void addImage(Uri uri) {
        byte[] bytes;
        // try-with-resources closes the stream on every path. A missing file makes openInputStream
        // throw FileNotFoundException, which is an IOException, so it also ends in the catch.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bytes = okio.Okio.buffer(okio.Okio.source(in)).readByteArray(); // readAllBytes is only on Android 13 and up
        } catch (IOException e) {
            Log.w("AddTicketActivity", "Could not read picked image", e);
            App.getInstance().showErrorMessage(getString(R.string.error_occurred));
            return;
        }
        // At most 10 images of up to 1,024,000 bytes each, and each Uri once.
        if (bytes.length > 1024000) {
            // For example, a 1,100,000-byte photo is refused here, while one of exactly 1,024,000
            // bytes is accepted.
            App.getInstance().showErrorMessage(getString(R.string.file_length));
            return;
        }
        // The eleventh pick is refused; the count comes from the images list shared with the
        // adapter.
        if (images.size() >= 10) {
            App.getInstance().showErrorMessage(getString(R.string.ticket_maximum_acceptable_photo_number_error));
            return;
        }
        for (AuthImageModel image : images) {
            // Uri equality compares the encoded strings, so picking the same content Uri a second
            // time is refused.
            if (uri.equals(image.getUri())) {
                App.getInstance().showErrorMessage(getString(R.string.ticket_duplicate_photo_error));
                return;
            }
        }
        // The last path segment becomes the part's file name and the resolver's MIME type its
        // media type. An unknown type leaves the body without a media type.
        String name = uri.getLastPathSegment();
        String type = getContentResolver().getType(uri);
        // Each part uses the form field name "files". It is added before the model so that both
        // lists grow together at the same index.
        files.add(MultipartBody.Part.createFormData("files", name, RequestBody.create(bytes, type == null ? null : MediaType.parse(type))));
        imageAdapter.addImage(new AuthImageModel(uri, name, bytes.length));
        showImages();
    }

    /** layout1 is the empty placeholder, layout2 the image list. */
    private void showImages() {
        // Called after every add and every removal, so exactly one of the two layouts is visible.
        getBinding().layout1.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        getBinding().layout2.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
