/*
 * Links ticketing screens to a repository. Command methods forward user actions to it: creating,
 * commenting on, rating, closing and loading tickets. Seven getters lazily resolve the repository
 * LiveData objects that carry outcomes; each resolves its source class once on first access and
 * then returns the same instance. None of the sources starts a request itself, so requests start
 * only from the load, send, rate and close methods. Two plain lists hold the last tickets and
 * topics handed in through setTickets and setTopics.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.repository.TicketViewModel;
import ir.dalrotor.result.Result;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.models.ticketing.TopicsData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.MultipartBody;

public final class TicketingViewModel extends ViewModel {
    private final TicketViewModel repository;
    private final Lazy ratingResultLiveData;
    private final Lazy sentTicketsLiveData;
    private final Lazy closeResultLiveData;
    private final Lazy ticketsLiveData;
    private final Lazy openTicketsLiveData;
    private final Lazy ticketLiveData;
    private final Lazy topicsLiveData;

    /**
     * Holds the last ticket list given to setTickets. getTicketList returns this same object, so a
     * change made through it is seen by every caller.
     */
    private final ArrayList<Ticket> ticketList = new ArrayList<>();
    /**
     * Topic counterpart of ticketList, filled by setTopics.
     */
    private final ArrayList<Topic> topicList = new ArrayList<>();

    public TicketingViewModel(TicketViewModel ticketViewModel) {
        Intrinsics.checkNotNullParameter(ticketViewModel, "repository");
        this.repository = ticketViewModel;
        // Fields and source classes are paired here, not by name, so go by each invoke body when
        // rewiring.
        this.topicsLiveData = LazyKt.lazy(new TopicsSource());
        // getTickets is backed by NewTicketSource and so returns repository.getNewTicketResult.
        this.ticketsLiveData = LazyKt.lazy(new NewTicketSource());
        // getOpenTickets is backed by TicketListSource and so returns repository.getTicketList.
        this.openTicketsLiveData = LazyKt.lazy(new TicketListSource());
        // ticketLiveData, read by getTicket, resolves through CloseResultSource to
        // repository.getTicketDetail.
        this.ticketLiveData = LazyKt.lazy(new CloseResultSource());
        // sentTicketsLiveData, read by getSentTickets, resolves through CommentResultSource to
        // repository.getCommentResult.
        this.sentTicketsLiveData = LazyKt.lazy(new CommentResultSource());
        this.ratingResultLiveData = LazyKt.lazy(new RatingResultSource());
        // closeResultLiveData, read by getCloseResult, resolves through TicketDetailSource to
        // repository.getCloseResult.
        this.closeResultLiveData = LazyKt.lazy(new TicketDetailSource());
    }

    /**
     * Fire-and-forget: the int goes to repository.closeTicket and nothing comes back here.
     */
    public final void closeTicket(int i) {
        this.repository.closeTicket(i);
    }

    /**
     * The body and the file-part list must both be non-null; an empty list passes the check and is
     * forwarded as is.
     */
    public final void sendComment(Comment comment, ArrayList<MultipartBody.Part> arrayList) {
        Intrinsics.checkNotNullParameter(comment, "body");
        Intrinsics.checkNotNullParameter(arrayList, "files");
        this.repository.sendComment(comment, arrayList);
    }

    /**
     * Forwards to repository.createTicket, passing the same file-part list object through.
     */
    public final void sendTicket(Ticket ticket, ArrayList<MultipartBody.Part> arrayList) {
        Intrinsics.checkNotNullParameter(ticket, "body");
        Intrinsics.checkNotNullParameter(arrayList, "files");
        this.repository.createTicket(ticket, arrayList);
    }

    public final LiveData<Result<BaseModelTicket<TicketData>>> getCloseResult() {
        return (LiveData) this.closeResultLiveData.getValue();
    }

    public final LiveData<Result<BaseModelTicket<TicketsData>>> getSentTickets() {
        return (LiveData) this.sentTicketsLiveData.getValue();
    }

    public final LiveData<Result<BaseModelTicket<TicketsData>>> getTickets() {
        return (LiveData) this.ticketsLiveData.getValue();
    }

    public final LiveData<Result<BaseModelTicket<TicketData>>> getRatingResult() {
        return (LiveData) this.ratingResultLiveData.getValue();
    }

    public final TicketViewModel getRepository() {
        return repository;
    }

    public final LiveData<Result<BaseModelTicket<TicketData>>> getTicket() {
        return (LiveData) this.ticketLiveData.getValue();
    }

    public final LiveData<Result<BaseModelTicket<TicketsData>>> getOpenTickets() {
        return (LiveData) this.openTicketsLiveData.getValue();
    }

    public final ArrayList<Ticket> getTicketList() {
        return ticketList;
    }

    public final LiveData<Result<BaseModelTicket<TopicsData>>> getTopics() {
        return (LiveData) this.topicsLiveData.getValue();
    }

    public final ArrayList<Topic> getTopicList() {
        return topicList;
    }

    /**
     * The two ints and the note reach repository.rateTicket in the same order. Only the note is
     * null-checked, because primitive ints cannot be null.
     */
    public final void rateTicket(int i, int i2, String str) {
        Intrinsics.checkNotNullParameter(str, "rating_note");
        this.repository.rateTicket(i, i2, str);
    }

    /**
     * Replaces the contents, not the list object, so references taken from getTicketList stay
     * valid. Passing getTicketList() itself leaves the list empty, because clear runs before
     * addAll.
     */
    public final void setTickets(List<Ticket> list) {
        Intrinsics.checkNotNullParameter(list, "ticketsArray");
        this.ticketList.clear();
        this.ticketList.addAll(list);
    }

    /**
     * Follows the same replace-in-place rule as setTickets, applied to topics.
     */
    public final void setTopics(List<Topic> list) {
        Intrinsics.checkNotNullParameter(list, "topicArray");
        this.topicList.clear();
        this.topicList.addAll(list);
    }

    /**
     * The load methods only start repository work and return nothing.
     */
    public final void loadTicket(int i) {
        this.repository.loadTicket(i);
    }

    public final void loadTickets() {
        this.repository.loadTickets();
    }

    public final void loadTopics() {
        this.repository.loadTopics();
    }

    /**
     * Each source class below returns exactly one repository LiveData. Kotlin's lazy calls invoke
     * at most once per field unless it throws.
     */
    final class TopicsSource extends Lambda<LiveData<Result<BaseModelTicket<TopicsData>>>> implements Function0<LiveData<Result<BaseModelTicket<TopicsData>>>> {
        TopicsSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TopicsData>>> invoke() {
            return TicketingViewModel.this.getRepository().getTopics();
        }
    }

    final class NewTicketSource extends Lambda<LiveData<Result<BaseModelTicket<TicketsData>>>> implements Function0<LiveData<Result<BaseModelTicket<TicketsData>>>> {
        NewTicketSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TicketsData>>> invoke() {
            return TicketingViewModel.this.getRepository().getNewTicketResult();
        }
    }

    final class TicketListSource extends Lambda<LiveData<Result<BaseModelTicket<TicketsData>>>> implements Function0<LiveData<Result<BaseModelTicket<TicketsData>>>> {
        TicketListSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TicketsData>>> invoke() {
            return TicketingViewModel.this.getRepository().getTicketList();
        }
    }

    final class CloseResultSource extends Lambda<LiveData<Result<BaseModelTicket<TicketData>>>> implements Function0<LiveData<Result<BaseModelTicket<TicketData>>>> {
        CloseResultSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TicketData>>> invoke() {
            return TicketingViewModel.this.getRepository().getTicketDetail();
        }
    }

    final class CommentResultSource extends Lambda<LiveData<Result<BaseModelTicket<TicketsData>>>> implements Function0<LiveData<Result<BaseModelTicket<TicketsData>>>> {
        CommentResultSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TicketsData>>> invoke() {
            return TicketingViewModel.this.getRepository().getCommentResult();
        }
    }

    final class RatingResultSource extends Lambda<LiveData<Result<BaseModelTicket<TicketData>>>> implements Function0<LiveData<Result<BaseModelTicket<TicketData>>>> {
        RatingResultSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TicketData>>> invoke() {
            return TicketingViewModel.this.getRepository().getRatingResult();
        }
    }

    final class TicketDetailSource extends Lambda<LiveData<Result<BaseModelTicket<TicketData>>>> implements Function0<LiveData<Result<BaseModelTicket<TicketData>>>> {
        TicketDetailSource() {
            super(0);
        }

        public final LiveData<Result<BaseModelTicket<TicketData>>> invoke() {
            return TicketingViewModel.this.getRepository().getCloseResult();
        }
    }
}
