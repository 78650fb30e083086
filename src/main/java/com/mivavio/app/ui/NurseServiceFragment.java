/*
 * Shows a list of services with name, price and quantity, whose selection lives in
 * selectedServices, a list handed in through setSelectedServices and read back through
 * getSelectedServices. Rows are ticked when their id is in that list; tick and quantity changes go
 * through handleService, which edits the list and reports it to the listener set with
 * setOnSelectedChangedListener. listData is filled either from the selection itself by
 * loadServices or from the catalogue for a city by getService, which also switches between the
 * list and the empty-state views. onCreated must run before loadServices or getService, since both
 * use the adapter it creates.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NurseServiceFragment extends DDFragment {

    @Bind(R.id.lv_service)
    ListView lv_service;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Rows shown by the adapter; loadServices and getService clear and refill it in place so the
     * adapter keeps the same list.
     */
    ArrayList<PsModel> listData = new ArrayList<>();
    ServiceAdapter adapter;
    /**
     * Shared with the caller by reference: setSelectedServices stores the given list and
     * handleService edits it directly, so changes appear in the caller's list too.
     */
    List<PsModel> selectedServices;
    SelectedChangedListener onSelectedChangedListener;

    @Override
    protected void onCreated(View root) {
        adapter = new ServiceAdapter();
        lv_service.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv_service.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_house_services;
    }

    /**
     * Replaces or drops the entry with this model's id, appends the model if checked, then reports
     * the whole list; a listener and a non-null selection must already be set, as neither is
     * checked here.
     */
    public void handleService(boolean isChecked, PsModel model) {
        int psId = -1;
        for (int j = 0; j < selectedServices.size(); j++) {
            if (model.getId() == selectedServices.get(j).getId()) {
                psId = j;
            }
        }

        if (psId != -1) {
            selectedServices.remove(psId);
        }
        if (isChecked)
            selectedServices.add(model);

        onSelectedChangedListener.onSelectedChanged(selectedServices);

    }

    class ServiceAdapter extends BaseAdapter {

        public ServiceAdapter() {
            // Runs from onCreated while listData is usually still empty, so isSelected starts
            // empty.
            resetState();
        }

        /**
         * Java runs this initializer before the constructor body, so resetState can use the map
         * even though it is declared below.
         */
        public HashMap<Integer, Boolean> isSelected = new HashMap<>();

        /**
         * Marks each current position as unselected, e.g. three rows give {0=false, 1=false,
         * 2=false}.
         */
        public void resetState() {
            isSelected.clear();
            for (int j = 0; j < listData.size(); j++) {
                isSelected.put(j, false);
            }
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call, so setChecked below runs before any
            // listener exists and does not trigger handleService.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_house_service, parent, false);
            final PsModel model = listData.get(position);
            final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            final CheckBox cb_check = (AppCompatCheckBox) view.findViewById(R.id.cb_check);
            RelativeLayout rlName = (RelativeLayout) view.findViewById(R.id.rl_name);
            ImageView iv_minus = (ImageView) view.findViewById(R.id.iv_minus);
            ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);
            final TextView tv_number = (TextView) view.findViewById(R.id.tv_number);

            tv_name.setText(model.getName());
            // A promotion price of zero or more is shown in place of the regular price; e.g.
            // promotion 80 with unit "hour" shows ¥80/hour, while a negative promotion price shows
            // the regular price.
            if (model.getPromotionPrice() >= 0) {
                tv_price.setText("¥" + model.getPromotionPrice() + "/" + model.getUnit());
            } else {
                tv_price.setText("¥" + model.getPrice() + "/" + model.getUnit());

            }

            iv_add.setTag(model);
            cb_check.setTag(model);
            iv_minus.setTag(model);
            rlName.setTag(model);

            Log.e(TAG, "0000 设置选中  selectedServices =" + selectedServices);


            //设置选中
            if (selectedServices != null && selectedServices.size() > 0) {
                Log.e(TAG, "11111111 设置选中  selectedServices.size() =" + selectedServices.size());

                for (PsModel pm : selectedServices) {
                    Log.e(TAG, "222222  设置选中  pmId  =" + pm.getId() + " pm.getName()=" + pm.getName() + "  modelId =" + model.getId() + " model.getName()=" + model.getName() + " 前面   pm=" + pm);
                    Log.e(TAG, " 前面   model=" + model);

                    if (pm.getId() == model.getId()) {
                        cb_check.setChecked(true);
                        Log.e(TAG, "33333   设置选中  pm.getQuantity()  =" + pm.getQuantity());

                        tv_number.setText(pm.getQuantity() + "");
                    }
                }
            }


            //跳转到服务详情
            rlName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the detail screen with the tagged model's URL and name and the model
                    // itself as extras.
                    PsModel model1 = (PsModel) v.getTag();
                    Intent intent = new Intent(getActivity(), ServiceDetailAct.class);
                    intent.putExtra("detail_url", model1.getUrl());
                    intent.putExtra("title_name", model1.getName());
                    intent.putExtra("item_model", model1);
                    startActivity(intent);
                }
            });


            // Ticking a row not yet selected starts its quantity at 1; unticking sets the model's
            // quantity to 0 and resets the shown count to 1 after handleService has removed it.
            cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PsModel psModel = (PsModel) buttonView.getTag();

                    // getChecked is read before handleService runs, so it still reflects the state
                    // before this tick.
                    if (!getChecked(psModel)) {
                        if (isChecked) {
                            psModel.setQuantity(1);
                            tv_number.setText(1 + "");
                        }
                    }

                    handleService(isChecked, psModel);
                    if (!isChecked) {
                        tv_number.setText(1 + "");
                        psModel.setQuantity(0);
                    }

                }
            });


            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PsModel model1 = (PsModel) v.getTag();
                    // Only a selected row can grow: the count is read back from tv_number, raised
                    // by one, stored on the model and re-added through handleService, e.g. 2
                    // becomes 3.
                    if (getChecked(model1)) {//已经选中
                        Integer number = Integer.parseInt(tv_number.getText().toString().trim());

                        number++;
                        tv_number.setText(number + "");
                        model1.setQuantity(number);
                        handleService(getChecked(model1), model1);
                    }
                }
            });


            iv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PsModel model1 = (PsModel) v.getTag();
                    Integer number = Integer.parseInt(tv_number.getText().toString().trim());

                    if (getChecked(model1)) {//已经选中
                        // Decrements only above 1, so a selected row keeps at least 1; dropping it
                        // takes the checkbox.
                        if (number > 1) {
                            number--;
                            tv_number.setText(number + "");
                            model1.setQuantity(number);
                            handleService(getChecked(model1), model1);
                        }
                    }

                }
            });


            // All three controls are hidden but keep their space, so rows show the name area,
            // price and count.
            cb_check.setVisibility(View.INVISIBLE);
            iv_add.setVisibility(View.INVISIBLE);
            iv_minus.setVisibility(View.INVISIBLE);

            return view;
        }


    }

    /**
     * Creates an empty selection if none was set, then reports whether any entry shares the
     * model's id; an empty list gives false.
     */
    private boolean getChecked(PsModel model) {
        if (selectedServices == null)
            selectedServices = new ArrayList<>();

        Boolean checked = false;
        if (selectedServices.size() == 0) {
            checked = false;
        } else {
            for (PsModel pm : selectedServices) {
                if (model.getId() == pm.getId()) {
                    checked = true;
                }
            }
        }
        return checked;

    }

    public interface SelectedChangedListener {
        void onSelectedChanged(List<PsModel> sps);
    }

    /**
     * Stores the caller's list itself, not a copy; null is accepted and getChecked later replaces
     * it with a new empty list.
     */
    public void setSelectedServices(List<PsModel> selectedService) {
        this.selectedServices = selectedService;
    }

    /**
     * Shows the selected services themselves as the rows; does nothing while no selection is set.
     */
    public void loadServices() {
        if (selectedServices != null) {
            listData.clear();
            listData.addAll(selectedServices);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the live list that handleService edits, or null if none was set and getChecked has
     * not yet run.
     */
    public List<PsModel> getSelectedServices() {

        return selectedServices;
    }

    /**
     * 获取数据
     */
    private void getService(String city, boolean showDialog) {

        // With showDialog set, the old rows are cleared first so they do not stay visible while
        // the request runs.
        if (showDialog) {
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        Log.e(TAG, " onCreated   getService  area=" + city);

        // Requests the catalogue for the given city with the fixed values 10 and 0.
        ApiManager2.getInstance()
                .getApiService()
                .getServices(new OrangeResponse<ServicesListResponse>() {
                    @Override
                    public void onSuccess(ServicesListResponse servicesListResponse) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(servicesListResponse);
                        loadingDialog.dismiss();
                        if (servicesListResponse != null) {
                            List<PsModel> services = servicesListResponse.getServices();
                            for (PsModel psModel : services) {
                            }
                            listData.clear();
                            listData.addAll(servicesListResponse.getServices());
                            adapter.notifyDataSetChanged();

                        }
                        // The empty state follows the row count even when the reply is null, in
                        // which case the rows already shown decide it.
                        if (adapter.getCount() == 0) {
                            showEmpty();
                        } else {
                            hideEmpty();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, city, 10, 0);

    }


    public void setOnSelectedChangedListener(SelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    private void hideEmpty() {
        lv_service.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
    }

    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the no-data
     * container and text show.
     */
    private void showEmpty() {
        lv_service.setVisibility(View.INVISIBLE);
        rl_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
    }


}
