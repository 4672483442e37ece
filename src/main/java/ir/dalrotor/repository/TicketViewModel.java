package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.i0;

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

/**
 * Each request method reports through its own holder, exposed typed as LiveData by the getters:
 * first Idle, then Success with the response body, or Failure with a code and a message.
 */
public final class TicketViewModel {
    private final i0<Result<BaseModelTicket<TopicsData>>> topics = new i0<>();
    private final i0<Result<BaseModelTicket<TicketsData>>> newTicketResult = new i0<>();
    private final i0<Result<BaseModelTicket<TicketsData>>> ticketList = new i0<>();
    private final i0<Result<BaseModelTicket<TicketData>>> closeResult = new i0<>();
    private final i0<Result<BaseModelTicket<TicketsData>>> commentResult = new i0<>();
    private final i0<Result<BaseModelTicket<TicketData>>> ratingResult = new i0<>();
    private final i0<Result<BaseModelTicket<TicketData>>> ticketDetail = new i0<>();
    private ApiService apiService;

    /**
     * The service is fetched once here; every request made through this instance uses that same
     * reference.
     */
    public TicketViewModel() {
        ApiService session = App.get().getApiService();
        this.apiService = session;
    }

    /**
     * Wraps a plain value as a text part so it can travel next to the file parts in a multipart
     * request.
     */
    private final RequestBody toTextBody(String value) {
        return RequestBody.Companion.create(MultipartBody.h, value);
    }

    /**
     * Resets ticketDetail to Idle before enqueuing. For this call, Idle therefore always comes
     * before the callback's Success or Failure.
     */
    public final void loadTicket(int id) {
        this.ticketDetail.setValue(Result.Idle.INSTANCE);
        this.apiService.closeTicket(id).enqueue(new Callback<BaseModelTicket<TicketData>>() {

            // Code 0 marks a failure with no server status, so observers can tell it apart from a
            // real response code.
            @Override
            public void onFailure(Call<BaseModelTicket<TicketData>> call, Throwable t) {
                // 4 marks the third constructor argument as defaulted
                TicketViewModel.this.ticketDetail.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketData>> call, Response<BaseModelTicket<TicketData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TicketData>>> ticketDetail = TicketViewModel.this.ticketDetail;
                    Object body = response.a();
                    // A successful response without a body throws NullPointerException here,
                    // inside the callback, and no Success is passed on.
                    Objects.requireNonNull(body);
                    ticketDetail.setValue(new Result.Success(body));
                    return;
                }
                // On a non-success status the failure carries the response code and the message
                // chosen by parseError.
                i0<Result<BaseModelTicket<TicketData>>> ticketDetail2 = TicketViewModel.this.ticketDetail;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                ticketDetail2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Ticket id and content go out as text parts, and files are passed through unchanged. An empty
     * list sends only the two text parts.
     */
    public final void sendComment(Comment body, ArrayList<MultipartBody.Part> files) {
        this.commentResult.setValue(Result.Idle.INSTANCE);
        // String.valueOf turns the ticket id into the text form the multipart part carries.
        this.apiService.createTicketComment(toTextBody(String.valueOf(body.getTicketId())), toTextBody(String.valueOf(body.getContent())), files).enqueue(new Callback<BaseModelTicket<TicketsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketsData>> call, Throwable t) {
                TicketViewModel.this.commentResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketsData>> call, Response<BaseModelTicket<TicketsData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TicketsData>>> commentResult = TicketViewModel.this.commentResult;
                    Object responseBody = response.a();
                    // Same rule as loadTicket: a success without a body throws here instead of
                    // posting Success.
                    Objects.requireNonNull(responseBody);
                    commentResult.setValue(new Result.Success(responseBody));
                    return;
                }
                i0<Result<BaseModelTicket<TicketsData>>> commentResult2 = TicketViewModel.this.commentResult;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                commentResult2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Sends topic id and content as text parts plus the given file parts, and reports through
     * newTicketResult.
     */
    public final void createTicket(Ticket body, ArrayList<MultipartBody.Part> files) {
        this.newTicketResult.setValue(Result.Idle.INSTANCE);
        this.apiService.createTicket(toTextBody(String.valueOf(body.getTopicId())), toTextBody(String.valueOf(body.getContent())), files).enqueue(new Callback<BaseModelTicket<TicketsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketsData>> call, Throwable t) {
                TicketViewModel.this.newTicketResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketsData>> call, Response<BaseModelTicket<TicketsData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TicketsData>>> newTicketResult = TicketViewModel.this.newTicketResult;
                    Object responseBody = response.a();
                    // A null body on success throws here, so newTicketResult stays at Idle.
                    Objects.requireNonNull(responseBody);
                    newTicketResult.setValue(new Result.Success(responseBody));
                    return;
                }
                i0<Result<BaseModelTicket<TicketsData>>> newTicketResult2 = TicketViewModel.this.newTicketResult;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                newTicketResult2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    // Reads the first known error field from the JSON error body, "networkError" otherwise.
    public final <T> String parseError(Response<T> errorResponse) {
        String errorBody;
        try {
            ResponseBody errorBody2 = errorResponse.d();
            // A missing error body throws here. The catch below turns that into "networkError",
            // just like unparsable JSON.
            Objects.requireNonNull(errorBody2);
            JsonObject responseError = AppUtils.fromJson(errorBody2.o(), JsonObject.class);
            // Fields are tried in a fixed order, so a body with both "error" and "message" yields
            // the "error" value.
            if (responseError.w("error") != null) {
                errorBody = responseError.w("error").m();
            } else if (responseError.w("code") != null) {
                errorBody = responseError.w("code").m();
            } else if (responseError.w("message") != null) {
                errorBody = responseError.w("message").m();
            } else if (responseError.w("all") != null) {
                errorBody = responseError.w("all").m();
            } else if (responseError.w("error") != null) {
                errorBody = responseError.w("error").m();
            } else {
                errorBody = "networkError";
            }
            return errorBody;
        } catch (Exception e) {
            return "networkError";
        }
    }

    public final LiveData<Result<BaseModelTicket<TicketData>>> getTicketDetail() {
        return this.ticketDetail;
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

    public final LiveData<Result<BaseModelTicket<TicketData>>> getCloseResult() {
        return this.closeResult;
    }

    public final LiveData<Result<BaseModelTicket<TopicsData>>> getTopics() {
        return this.topics;
    }

    /**
     * rate and rating_note are forwarded as given, with no range or null check here.
     */
    public final void rateTicket(int ticketId, int rate, String rating_note) {
        this.ratingResult.setValue(Result.Idle.INSTANCE);
        this.apiService.rateTicket(ticketId, rate, rating_note).enqueue(new Callback<BaseModelTicket<TicketData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketData>> call, Throwable t) {
                TicketViewModel.this.ratingResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketData>> call, Response<BaseModelTicket<TicketData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TicketData>>> ratingResult = TicketViewModel.this.ratingResult;
                    Object body = response.a();
                    Objects.requireNonNull(body);
                    ratingResult.setValue(new Result.Success(body));
                    return;
                }
                i0<Result<BaseModelTicket<TicketData>>> ratingResult2 = TicketViewModel.this.ratingResult;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                ratingResult2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Resets closeResult to Idle, then reports the response for ticketId through closeResult.
     */
    public final void closeTicket(int ticketId) {
        this.closeResult.setValue(Result.Idle.INSTANCE);
        this.apiService.getTicket(ticketId).enqueue(new Callback<BaseModelTicket<TicketData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketData>> call, Throwable t) {
                TicketViewModel.this.closeResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketData>> call, Response<BaseModelTicket<TicketData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TicketData>>> closeResult = TicketViewModel.this.closeResult;
                    BaseModelTicket<TicketData> body = response.a();
                    Objects.requireNonNull(body);
                    closeResult.setValue(new Result.Success(body));
                    return;
                }
                i0<Result<BaseModelTicket<TicketData>>> closeResult2 = TicketViewModel.this.closeResult;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                closeResult2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Takes no paging or filter arguments and reports the whole response through ticketList.
     */
    public final void loadTickets() {
        this.ticketList.setValue(Result.Idle.INSTANCE);
        this.apiService.getTickets().enqueue(new Callback<BaseModelTicket<TicketsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TicketsData>> call, Throwable t) {
                TicketViewModel.this.ticketList.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TicketsData>> call, Response<BaseModelTicket<TicketsData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TicketsData>>> ticketList = TicketViewModel.this.ticketList;
                    BaseModelTicket<TicketsData> body = response.a();
                    Objects.requireNonNull(body);
                    ticketList.setValue(new Result.Success(body));
                    return;
                }
                i0<Result<BaseModelTicket<TicketsData>>> ticketList2 = TicketViewModel.this.ticketList;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                ticketList2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }

    /**
     * Topics follow the same Idle, then Success or Failure, sequence as the other ticket calls.
     */
    public final void loadTopics() {
        this.topics.setValue(Result.Idle.INSTANCE);
        this.apiService.getTicketTopics().enqueue(new Callback<BaseModelTicket<TopicsData>>() {

            @Override
            public void onFailure(Call<BaseModelTicket<TopicsData>> call, Throwable t) {
                TicketViewModel.this.topics.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<BaseModelTicket<TopicsData>> call, Response<BaseModelTicket<TopicsData>> response) {
                if (response.f()) {
                    i0<Result<BaseModelTicket<TopicsData>>> topics = TicketViewModel.this.topics;
                    BaseModelTicket<TopicsData> body = response.a();
                    Objects.requireNonNull(body);
                    topics.setValue(new Result.Success(body));
                    return;
                }
                i0<Result<BaseModelTicket<TopicsData>>> topics2 = TicketViewModel.this.topics;
                int code = response.b();
                String parseError = TicketViewModel.this.parseError(response);
                topics2.setValue(new Result.Failure(code, parseError, null, 4, null));
            }
        });
    }
}
