/*
 * Loads the services for the current city into a multiple-choice ListView and ticks the rows whose
 * id matches an entry of selectedServices; getServices reads the ticked rows back. The adapter is
 * rebuilt from listData, so ListView row i stands for listData.get(i) at every point. Ticks are
 * set only when the answer arrives, so setSelectedServices must be called before that to take
 * effect.
 */
package com.mivavio.app.ui;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of the nursing services (kind 10) of the current city, preselected from
 * selectedServices.
 */
public class ServicesFragment extends DDFragment {

    /**
     * The loaded services in row order, the source that getServices reads from.
     */
    private final List<PsModel> listData = new ArrayList<>();
    /**
     * Caller's preselection, compared by id; null means nothing is preselected.
     */
    private List<PsModel> selectedServices;
    private ListView listview;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_services;
    }

    @Override
    protected void onCreated(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter holds only the names; the models stay in listData at the same indexes.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice);
        listview.setAdapter(adapter);
        // The area is the province and city joined by a comma, so province P and city C give
        // "P,C"; with no city set it stays empty.
        String area = "";
        CityModel cityModel = CityManager.getInstance().getCity();
        if (cityModel != null) {
            area = cityModel.getProvinceName() + "," + cityModel.getCityName();
        }
        // The arguments after the callback are the area, then 10 and 0.
        ApiManager2.getInstance().getApiService().getServices(new OrangeResponse<ServicesListResponse>() {
            @Override
            public void onSuccess(ServicesListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // The answer is also dropped when isUsable is false, so a late answer changes
                // nothing.
                if (response != null && response.getServices() != null && isUsable()) {
                    listData.clear();
                    listData.addAll(response.getServices());
                    // The rows are rebuilt from listData so that row i names listData.get(i).
                    adapter.clear();
                    for (int i = 0; i < listData.size(); i++) {
                        adapter.add(listData.get(i).getName());
                    }
                    adapter.notifyDataSetChanged();
                    // Runs after the rows are added so each index exists, and sets every row to
                    // true or false, clearing ticks left from an earlier load.
                    for (int i = 0; i < listData.size(); i++) {
                        listview.setItemChecked(i, isSelected(listData.get(i)));
                    }
                }
            }
        }, area, 10, 0);
    }

    /**
     * True when any selected entry has the same id as ps. The entries can be other objects than
     * the loaded ones.
     */
    private boolean isSelected(PsModel ps) {
        if (selectedServices != null) {
            for (PsModel p : selectedServices) {
                if (p.getId() == ps.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list of the ticked services in row order; it is empty before the data loads.
     */
    public List<PsModel> getServices() {
        List<PsModel> services = new ArrayList<>();
        SparseBooleanArray checked = listview.getCheckedItemPositions();
        for (int i = 0; i < listData.size(); i++) {
            // A position that was never set reads as false, so unticked rows are skipped.
            if (checked.get(i)) {
                services.add(listData.get(i));
            }
        }
        return services;
    }

    /**
     * Read only when the data loads, so calling this afterwards does not change ticks already
     * shown.
     */
    public void setSelectedServices(List<PsModel> selectedServices) {
        this.selectedServices = selectedServices;
    }
}
