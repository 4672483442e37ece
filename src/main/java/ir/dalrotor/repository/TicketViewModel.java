/*
 * Runs the support-ticket requests against the app's ApiService and reports each outcome through a
 * LiveData holder that belongs to that request alone. Every request method first posts Result.Idle
 * to its holder, then enqueues an asynchronous Retrofit call and returns at once. The callback
 * posts Success with the response body, or Failure with one of two shapes: code 0 plus a message
 * from ErrorMessages when no HTTP response arrived, or the HTTP status plus the text that
 * parseError pulls from the error body. Callers observe a getter, then trigger the matching load,
 * send, create, rate or close method; only that method writes to the holder.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.TopicsData;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TicketViewModel {
    /**
     * Pairing of holders and writers: topics with loadTopics, newTicketResult with createTicket,
     * ticketList with loadTickets, ticketDetail with loadTicket, commentResult with sendComment,
     * ratingResult with rateTicket, and closeResult with closeTicket.
     */
    private final MutableLiveData<Result<BaseModelTicket<TopicsData>>> topics = new MutableLiveData<>();
    private final MutableLiveData<Result<BaseModelTicket<TicketsData>>> newTicketResult = new MutableLiveData<>();
    private final MutableLiveData<Result<BaseModelTicket<TicketsData>>> ticketList = new MutableLiveData<>();
    private final MutableLiveData<Result<BaseModelTicket<TicketData>>> ticketDetail = new MutableLiveData<>();
    private final MutableLiveData<Result<BaseModelTicket<TicketsData>>> commentResult = new MutableLiveData<>();
    private final MutableLiveData<Result<BaseModelTicket<TicketData>>> ratingResult = new MutableLiveData<>();
    private final MutableLiveData<Result<BaseModelTicket<TicketData>>> closeResult = new MutableLiveData<>();
    private ApiService apiService;

    public TicketViewModel() {
        // App.get() is read once here, so the application object must already be set up before a
        // TicketViewModel is constructed; every request method then reuses this service.
        ApiService session = App.get().getApiService();
        this.apiService = session;
    }

    /**
     * Wraps a plain string as a text part with the multipart/form-data media type, so ids and
     * content travel as form fields next to the attached file parts.
     */
    private final RequestBody toTextBody(String value) {
        return RequestBody.Companion.create(MultipartBody.FORM, value);
    }

    /**
     * Resets closeResult to Idle before enqueuing. For this call, Idle therefore always comes
     * before the callback's Success or Failure.
     */
    public final void closeTicket(int id) {
        this.closeResult.postValue(Result.Idle.INSTANCE);
        this.apiService.closeTicket(id).enqueue(new Callback<BaseModelTicket<TicketData>>() {

            // onFailure covers requests that produced no HTTP response at all, such as a lost
            // connection; code 0 stands in for the missing status, and ErrorMessages turns the
            // throwable into the message.
            @Override
            public void onFailure(Call<BaseModelTicket<TicketData>> call, Throwable t) {
                // 4 marks the third constructor argument as defaulted
                TicketViewModel.this.closeResult.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketData>> call, Response<BaseModelTicket<TicketData>> response) {
                // isSuccessful is true only for status codes 200 to 299. For example, a 200 reply
                // posts Success with its parsed body, while a 403 falls through to Failure(403,
                // text from parseError).
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TicketData>>> closeResult = TicketViewModel.this.closeResult;
                    Object body = response.body();
                    // A 2xx reply with no body, such as a 204, makes this throw
                    // NullPointerException out of the callback before anything is posted, so
                    // closeResult still holds the Idle posted at the start.
                    Objects.requireNonNull(body);
                    closeResult.postValue(new Result.Success(body));
                    return;
                }
                MutableLiveData<Result<BaseModelTicket<TicketData>>> closeResult2 = TicketViewModel.this.closeResult;
                int code = response.code();
                // parseError reads the error body stream, which can be consumed only once, so each
                // response is parsed a single time.
                String parseError = TicketViewModel.this.parseError(response);
                closeResult2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Sends the comment's ticket id and content as text parts together with the given file parts;
     * the reply is parsed as BaseModelTicket<TicketsData>, the same shape used by the list and
     * new-ticket replies.
     */
    public final void sendComment(Comment body, ArrayList<MultipartBody.Part> files) {
        this.commentResult.postValue(Result.Idle.INSTANCE);
        // String.valueOf turns each field into form text; for example, ticket id 42 is sent as the
        // form value 42.
        this.apiService.createTicketComment(toTextBody(String.valueOf(body.getTicketId())), toTextBody(String.valueOf(body.getContent())), files).enqueue(new Callback<BaseModelTicket<TicketsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketsData>> call, Throwable t) {
                TicketViewModel.this.commentResult.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketsData>> call, Response<BaseModelTicket<TicketsData>> response) {
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TicketsData>>> commentResult = TicketViewModel.this.commentResult;
                    Object responseBody = response.body();
                    // Same rule as closeTicket: a success without a body throws here instead of
                    // posting Success.
                    Objects.requireNonNull(responseBody);
                    commentResult.postValue(new Result.Success(responseBody));
                    return;
                }
                MutableLiveData<Result<BaseModelTicket<TicketsData>>> commentResult2 = TicketViewModel.this.commentResult;
                int code = response.code();
                String parseError = TicketViewModel.this.parseError(response);
                commentResult2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Follows the same flow as sendComment, except that the first text part carries the topic id
     * instead of a ticket id, and the outcome goes to newTicketResult.
     */
    public final void createTicket(Ticket body, ArrayList<MultipartBody.Part> files) {
        this.newTicketResult.postValue(Result.Idle.INSTANCE);
        this.apiService.createTicket(toTextBody(String.valueOf(body.getTopicId())), toTextBody(String.valueOf(body.getContent())), files).enqueue(new Callback<BaseModelTicket<TicketsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketsData>> call, Throwable t) {
                TicketViewModel.this.newTicketResult.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketsData>> call, Response<BaseModelTicket<TicketsData>> response) {
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TicketsData>>> newTicketResult = TicketViewModel.this.newTicketResult;
                    Object responseBody = response.body();
                    Objects.requireNonNull(responseBody);
                    newTicketResult.postValue(new Result.Success(responseBody));
                    return;
                }
                MutableLiveData<Result<BaseModelTicket<TicketsData>>> newTicketResult2 = TicketViewModel.this.newTicketResult;
                int code = response.code();
                String parseError = TicketViewModel.this.parseError(response);
                newTicketResult2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    // Reads the first known error field from the JSON error body, "networkError" otherwise.
    public final <T> String parseError(Response<T> errorResponse) {
        String errorBody;
        try {
            ResponseBody errorBody2 = errorResponse.errorBody();
            // A response with no error body throws here; the catch below turns that into
            // networkError.
            Objects.requireNonNull(errorBody2);
            // Any parse failure, such as a body that is not a JSON object, also ends in the catch
            // and yields networkError.
            JsonObject responseError = AppUtils.fromJson(errorBody2.string(), JsonObject.class);
            // Fields are tried in a fixed order. For {"code":"E12","message":"Bad input"} the
            // result is E12, not Bad input. A field holding an object or an explicit JSON null
            // makes getAsString throw, which also yields networkError.
            if (responseError.get("error") != null) {
                errorBody = responseError.get("error").getAsString();
            } else if (responseError.get("code") != null) {
                errorBody = responseError.get("code").getAsString();
            } else if (responseError.get("message") != null) {
                errorBody = responseError.get("message").getAsString();
            } else if (responseError.get("all") != null) {
                errorBody = responseError.get("all").getAsString();
            } else if (responseError.get("error") != null) {
                errorBody = responseError.get("error").getAsString();
            } else {
                errorBody = "networkError";
            }
            return errorBody;
        } catch (Exception e) {
            return "networkError";
        }
    }

    /**
     * The getters return each holder typed as LiveData, so observers can read values but cannot
     * post their own.
     */
    public final LiveData<Result<BaseModelTicket<TicketData>>> getCloseResult() {
        return this.closeResult;
    }

    public final LiveData<Result<BaseModelTicket<TicketsData>>> getCommentResult() {
        return this.commentResult;
    }

    public final LiveData<Result<BaseModelTicket<TicketsData>>> getNewTicketResult() {
        return this.newTicketResult;
    }

    public final LiveData<Result<BaseModelTicket<TicketData>>> getRatingResult() {
        return this.ratingResult;
    }

    public final LiveData<Result<BaseModelTicket<TicketsData>>> getTicketList() {
        return this.ticketList;
    }

    public final LiveData<Result<BaseModelTicket<TicketData>>> getTicketDetail() {
        return this.ticketDetail;
    }

    public final LiveData<Result<BaseModelTicket<TopicsData>>> getTopics() {
        return this.topics;
    }

    /**
     * Passes ticketId, rate and rating_note to the API as given; the reply is parsed as a single
     * ticket and reported through ratingResult.
     */
    public final void rateTicket(int ticketId, int rate, String rating_note) {
        this.ratingResult.postValue(Result.Idle.INSTANCE);
        this.apiService.rateTicket(ticketId, rate, rating_note).enqueue(new Callback<BaseModelTicket<TicketData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketData>> call, Throwable t) {
                TicketViewModel.this.ratingResult.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketData>> call, Response<BaseModelTicket<TicketData>> response) {
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TicketData>>> ratingResult = TicketViewModel.this.ratingResult;
                    Object body = response.body();
                    Objects.requireNonNull(body);
                    ratingResult.postValue(new Result.Success(body));
                    return;
                }
                MutableLiveData<Result<BaseModelTicket<TicketData>>> ratingResult2 = TicketViewModel.this.ratingResult;
                int code = response.code();
                String parseError = TicketViewModel.this.parseError(response);
                ratingResult2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Resets ticketDetail to Idle, then reports the response for ticketId through ticketDetail.
     */
    public final void loadTicket(int ticketId) {
        this.ticketDetail.postValue(Result.Idle.INSTANCE);
        this.apiService.getTicket(ticketId).enqueue(new Callback<BaseModelTicket<TicketData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketData>> call, Throwable t) {
                TicketViewModel.this.ticketDetail.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketData>> call, Response<BaseModelTicket<TicketData>> response) {
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TicketData>>> ticketDetail = TicketViewModel.this.ticketDetail;
                    BaseModelTicket<TicketData> body = response.body();
                    Objects.requireNonNull(body);
                    ticketDetail.postValue(new Result.Success(body));
                    return;
                }
                MutableLiveData<Result<BaseModelTicket<TicketData>>> ticketDetail2 = TicketViewModel.this.ticketDetail;
                int code = response.code();
                String parseError = TicketViewModel.this.parseError(response);
                ticketDetail2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Requests the ticket list without paging arguments; every call repeats the request, because
     * nothing is cached here.
     */
    public final void loadTickets() {
        this.ticketList.postValue(Result.Idle.INSTANCE);
        this.apiService.getTickets().enqueue(new Callback<BaseModelTicket<TicketsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketsData>> call, Throwable t) {
                TicketViewModel.this.ticketList.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketsData>> call, Response<BaseModelTicket<TicketsData>> response) {
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TicketsData>>> ticketList = TicketViewModel.this.ticketList;
                    BaseModelTicket<TicketsData> body = response.body();
                    Objects.requireNonNull(body);
                    ticketList.postValue(new Result.Success(body));
                    return;
                }
                MutableLiveData<Result<BaseModelTicket<TicketsData>>> ticketList2 = TicketViewModel.this.ticketList;
                int code = response.code();
                String parseError = TicketViewModel.this.parseError(response);
                ticketList2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Requests the ticket topics and reports them through topics; as with the other methods, each
     * call starts again from Idle.
     */
    public final void loadTopics() {
        this.topics.postValue(Result.Idle.INSTANCE);
        this.apiService.getTicketTopics().enqueue(new Callback<BaseModelTicket<TopicsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TopicsData>> call, Throwable t) {
                TicketViewModel.this.topics.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TopicsData>> call, Response<BaseModelTicket<TopicsData>> response) {
                if (response.isSuccessful()) {
                    MutableLiveData<Result<BaseModelTicket<TopicsData>>> topics = TicketViewModel.this.topics;
                    BaseModelTicket<TopicsData> body = response.body();
                    Objects.requireNonNull(body);
                    topics.postValue(new Result.Success(body));
                    return;
                }
                // All seven requests build failures the same way, so observers can tell a server
                // refusal (nonzero HTTP code) apart from a transport error (code 0).
                MutableLiveData<Result<BaseModelTicket<TopicsData>>> topics2 = TicketViewModel.this.topics;
                int code = response.code();
                String parseError = TicketViewModel.this.parseError(response);
                topics2.postValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }
}
