/*
 * Bottom sheet that lists provinces or cities and reports the tapped name. The tag it was shown
 * with picks the list: "Province" loads the province names, and any other tag loads the cities the
 * loader finds for that tag. A tap updates the title, passes the name to the listener given at
 * construction and closes the sheet.
 */
package ir.dalrotor.fragments.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.adapters.StringListAdapter;
import ir.dalrotor.binding.FragmentSelectSityProvinceSheetBinding;
import ir.dalrotor.utils.JsonLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import market.nobitex.testnet.R;

public final class AuthSelectCityAndProvinceFragment extends BottomSheetDialogFragment implements StringListAdapter.SelectionListener {

    /**
     * Receives the tapped name together with the flag the adapter reports with it.
     */
    public interface CityProvinceSelectListener {
        void onItemSelected(String name, boolean type);
    }

    @NonNull
    private final CityProvinceSelectListener sheetClickCallBackListener;
    private FragmentSelectSityProvinceSheetBinding binding;

    /**
     * Android recreates the sheet through this constructor (the phone turned), so a restored sheet
     * has no listener of its own: a tap on a row only closes it. Its list comes back with its tag.
     */
    public AuthSelectCityAndProvinceFragment() {
        this((name, type) -> {
        });
    }

    public AuthSelectCityAndProvinceFragment(@NonNull CityProvinceSelectListener sheetClickCallBackListener) {
        this.sheetClickCallBackListener = sheetClickCallBackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSelectSityProvinceSheetBinding.inflate(inflater, container, false);

        HashMap<String, String> list = JsonLoader.getProvinces(getContext(), "provinces.json");

        if (Objects.equals(getTag(), "Province")) {

            Context context = requireContext();

            // The province names come from HashMap values, so their order follows the map's
            // iteration order, not the order in the file.
            StringListAdapter adapter =
                    new StringListAdapter(context, new ArrayList<>(list.values()), this, String.valueOf(getTag()));

            binding.recyclerView.setAdapter(adapter);

            binding.title.setText(getResources().getString(R.string.select_province));

        } else {

            Context context = requireContext();

            // The tag serves both as the city lookup key and, through String.valueOf, as the
            // adapter's label; a null tag becomes the text "null" in the label.
            StringListAdapter adapter =
                    new StringListAdapter(context, JsonLoader.getCities(getContext(),
                            "cities.json", getTag()), this, String.valueOf(getTag()));

            binding.recyclerView.setAdapter(adapter);

            binding.title.setText(getResources().getString(R.string.select_city));


        }

        return binding.getRoot();

    }

    @Override
    public void onItemSelected(String name, boolean type) {

        binding.title.setText(name);

        sheetClickCallBackListener.onItemSelected(name, type);

        dismiss();

    }
}
