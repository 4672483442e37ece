/*
 * Bottom sheet that offers one set of choices, either a part of a date or an identity document.
 * Its tag names a RecordPeriod: DAY, NONTH and YEAR load their lists from day.json, month.json and
 * year.json, while DOC uses three document names from string resources. The matching branch builds
 * the adapter and sets the title. A tap sends the chosen text and its period to the listener and
 * closes the sheet.
 */
package ir.dalrotor.fragments.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.TagListAdapter;
import ir.dalrotor.binding.SelectDateSheetBinding;
import ir.dalrotor.navigation.RecordPeriod;
import ir.dalrotor.utils.JsonLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import market.nobitex.testnet.R;

public final class AuthSelectDateFragment extends BottomSheetDialogFragment implements TagListAdapter.TagClickListener {

    public interface DateSelectListener {
        /**
         * The period arrives as the tag list adapter reports it, and each adapter is built with
         * the period of the branch that created it.
         */
        void onDateSelected(String date, RecordPeriod type);
    }

    /**
     * Public, with a getter and setter; onCreateView fills it and binds it to the list.
     */
    public TagListAdapter selectIdentityAdapter;

    @NonNull
    private final DateSelectListener sheetClickCallBackListener;
    private SelectDateSheetBinding binding;

    /**
     * Android recreates the sheet through this constructor (the phone turned), so a restored sheet
     * has no listener of its own: a tap on a row only closes it. Its list comes back with its tag.
     */
    public AuthSelectDateFragment() {
        this((date, type) -> {
        });
    }

    public AuthSelectDateFragment(@NonNull DateSelectListener sheetClickCallBackListener) {
        this.sheetClickCallBackListener = sheetClickCallBackListener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SelectDateSheetBinding.inflate(inflater, container, false);

        // Each of the four checks compares the tag with one period's toString. When none matches,
        // the field keeps its current value (null on a new sheet) and the title keeps its layout
        // text.
        if (Objects.equals(getTag(), RecordPeriod.DAY.toString())) {

            Context context = requireContext();


            setSelectIdentityAdapter(new TagListAdapter(
                    context,
                    JsonLoader.getDate(getContext(), "day.json"),
                    this,
                    RecordPeriod.DAY
            ));

            binding.title.setText(getResources().getString(R.string.select_day));

        }

        if (Objects.equals(getTag(), RecordPeriod.NONTH.toString())) {

            Context context = requireContext();

            setSelectIdentityAdapter(new TagListAdapter(
                    context,
                    JsonLoader.getDate(getContext(), "month.json"),
                    this,
                    RecordPeriod.NONTH
            ));

            binding.title.setText(getResources().getString(R.string.select_month));

        }

        if (Objects.equals(getTag(), RecordPeriod.YEAR.toString())) {

            Context context = requireContext();

            setSelectIdentityAdapter(new TagListAdapter(
                    context,
                    JsonLoader.getDate(getContext(), "year.json"),
                    this,
                    RecordPeriod.YEAR
            ));

            binding.title.setText(getResources().getString(R.string.select_year));

        }

        if (Objects.equals(getTag(), RecordPeriod.DOC.toString())) {

            Context context = requireContext();

            setSelectIdentityAdapter(new TagListAdapter(
                    context,
                    new ArrayList<>(Arrays.asList(getString(R.string.id_card),
                            getString(R.string.old_id_card),
                            getString(R.string.new_identity_certificate))),
                    this,
                    RecordPeriod.DOC
            ));

            binding.title.setText(getResources().getString(R.string.select_doc));

        }

        binding.recyclerView.setAdapter(getSelectIdentityAdapter());

        return binding.getRoot();

    }


    public final TagListAdapter getSelectIdentityAdapter() {
        return selectIdentityAdapter;
    }

    public final void setSelectIdentityAdapter(TagListAdapter selectIdentityAdapter) {
        this.selectIdentityAdapter = selectIdentityAdapter;
    }

    @Override
    public void onTagClick(String name, RecordPeriod identitySelector) {

        // The listener is called before dismiss(), so it runs while this sheet is still shown.
        sheetClickCallBackListener.onDateSelected(name, identitySelector);

        dismiss();

    }

}
