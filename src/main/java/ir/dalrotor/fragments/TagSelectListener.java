/*
 * Routes a tapped support tag by its id to LiveChatSupportActivity or TicketActivity. It then
 * closes the owning SupportFragment whether or not any activity was started.
 */
package ir.dalrotor.fragments;

import android.content.Intent;

import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.models.Tag;
import ir.dalrotor.utils.TagCloudLinkView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class TagSelectListener implements TagCloudLinkView.OnTagSelectListener {
    final SupportFragment fragment;
    final Integer[] liveChatTagIds;
    final Integer[] ticketTagIds;

    TagSelectListener(Integer[] liveChatTagIds, SupportFragment fragment, Integer[] ticketTagIds) {
        this.liveChatTagIds = liveChatTagIds;
        this.fragment = fragment;
        this.ticketTagIds = ticketTagIds;
    }

    @Override
    public void onTagSelected(Tag tag, int position) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Live chat is checked first, so an id listed in both arrays opens live chat. For example,
        // with the arrays SupportFragment passes, tag 5 is absent from the live-chat array but
        // present in the ticket array, so TicketActivity opens.
        if (ArraysKt.contains(liveChatTagIds, tag.getId())) {
            fragment.startActivity(new Intent(fragment.requireActivity(), LiveChatSupportActivity.class));
        } else if (ArraysKt.contains(ticketTagIds, tag.getId())) {
            fragment.startActivity(new Intent(fragment.requireActivity(), TicketActivity.class));
        }
        // Runs for every tag, matched or not.
        fragment.dismiss();
    }
}
