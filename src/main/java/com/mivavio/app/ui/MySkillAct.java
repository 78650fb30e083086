/*
 * Lets the signed-in nurse or house-company user pick which services they offer and submit that
 * choice. onCreate runs bindView first, which reads the current user, seeds the selection and sets
 * the user type and adapter that getService and getInfo then rely on. getService fills listData
 * with the catalogue for the user type, getInfo replaces the selection with the server copy, and
 * each reply redraws the list, where a row is ticked when its id appears in selectedServices.
 * Ticking calls handleService to edit that list, and submit sends it, writes it back into the user
 * held by UserManager and closes the screen.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class MySkillAct extends DDActivity implements AdapterView.OnItemClickListener {

    private static final String SELECTED_SERVICE = "selectedServices";
    private ServiceAdapter adapter;
    @Bind(R.id.lv_skill)
    ListView lv_skill;
    /**
     * User type read in bindView; getService sends a request only when it is 3 or 2.
     */
    private int uType;
    List<PsModel> oldServices;
    /**
     * Current selection, shared by the adapter's tick state, handleService edits and commit;
     * bindView and getInfo replace a null list with an empty one.
     */
    List<PsModel> selectedServices;
    private NurseModel nurse;
    private HouseCompanyModel houseCompany;
    /**
     * Chooses which user model commit writes the submitted selection back into: houseCompany when
     * true, nurse otherwise.
     */
    private boolean isHouse = false;
    /**
     * Catalogue rows shown by the adapter; created in bindView and refilled in place by getService
     * so the adapter keeps reading the same list.
     */
    private List<PsModel> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        getService();
        getInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "  onDestroy   selectedServices.size=" + selectedServices.size());

    }

    /**
     * 绑定数据
     */
    private void bindView() {
        // The current user must be non-null here, since its type and toString are used below; only
        // a NurseModel or HouseCompanyModel supplies a starting selection.
        BasePersonModel currentUser = UserManager.getInstance().getCurrentUser();
        listData = new ArrayList<>();
        Log.e(TAG, " bindView  000  selectedServices=" + selectedServices + " user=" + currentUser.toString());

        if (currentUser instanceof NurseModel) {
            nurse = (NurseModel) currentUser;
            selectedServices = nurse.getSps();
            isHouse = false;
            Log.e(TAG, " bindView   111 nurse  selectedServices=" + selectedServices + "  nurse=" + nurse.toString());

        } else if (currentUser instanceof HouseCompanyModel) {
            houseCompany = (HouseCompanyModel) currentUser;
            selectedServices = houseCompany.getSps();
            isHouse = true;
            Log.e(TAG, " bindView  222  house  selectedServices=" + selectedServices + "  houseCompany=" + houseCompany.toString());


        }

        // A user without a stored list starts with an empty selection, so later size checks, loops
        // and adds work on a real list.
        if (selectedServices == null)
            selectedServices = new ArrayList<>();
        Log.e(TAG, " bindView   selectedServices size=" + selectedServices.size());

        // uType has to be set here, before onCreate calls getService, which branches on it.
        uType = currentUser.getType();
        // The adapter reads listData and selectedServices live, so later replies only need
        // notifyDataSetChanged to show new data.
        adapter = new ServiceAdapter();
        lv_skill.setAdapter(adapter);
        lv_skill.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_skill;
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // An empty selection stops here with a toast, and no request is sent.
                if (!checkSelect())
                    return;
                commit();
                break;
        }
    }

    private boolean checkSelect() {

        if (selectedServices.size() == 0) {
            toast("请选择服务");
            return false;
        }
        return true;
    }

    /**
     * 提交选中的服务
     */
    private void commit() {
        // The dialog is dismissed from both the onSuccess and the onFinish callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Log.e(TAG, " commit  selectedServices=" + selectedServices.toString());

        // Passes the current selection list to updateServices together with the callback.
        ApiManager2.getInstance()
                .getApiService()
                .updateServices(new OrangeResponse<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(baseResponse);
                        loadingDialog.dismiss();
                        // Only a non-null reply stores the selection into the matching user model,
                        // sets that model again as the current user in UserManager, shows the
                        // server message and closes the screen.
                        if (baseResponse != null) {
                            if (isHouse) {
                                houseCompany.setSps(selectedServices);
                                UserManager.getInstance().setCurrentUser(houseCompany);
                                Log.e(TAG, " onSuccess  houseCompany");

                            } else {
                                nurse.setSps(selectedServices);
                                UserManager.getInstance().setCurrentUser(nurse);

                            }
                            Log.e(TAG, " bindView   selectedServices size=" + selectedServices.size());

                            toast(baseResponse.getMessage());
                            Log.e(TAG, "MSG=" + baseResponse.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, selectedServices);
    }


    private void getInfo() {
        // Fetches the user's details, sending the type as a string such as "2"; the service list
        // in the reply replaces the local selection, including any ticks made before it arrived.
        final BasePersonModel currentUser = UserManager.getInstance().getCurrentUser();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance()
                .getApiService()
                .getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
                    @Override
                    public void onSuccess(NurseInfoResponse orange) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(orange);
                        loadingDialog.dismiss();
                        if (orange != null) {
                            // getNurseInfo is used for both kinds of user, and the reply's nurse
                            // info must be non-null because getSps is called on it.
                            NurseModel nurseInfo = orange.getNurseInfo();
                            // A null service list from the server falls back to an empty list.
                            selectedServices = nurseInfo.getSps();
                            if (selectedServices == null)
                                selectedServices = new ArrayList<>();
                            Log.e(TAG, " selectedServices.size()=" + selectedServices.size() + " selectedServices=" + selectedServices);

                            // Redraws so rows tick against the server selection; if the catalogue
                            // has not arrived yet, listData is still empty and the ticks appear
                            // once getService's reply redraws.
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, currentUser.getType() + "");
    }

    /**
     * 获取数据
     */
    private void getService() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // Type 3 loads company services with an empty argument; type 2 loads general services with
        // an empty string and the values 10 and 0; any other type sends no request.
        if (3 == uType) {
            ApiManager2.getInstance()
                    .getApiService()
                    .getCompanyServices(new OrangeResponse<ServicesListResponse>() {
                        @Override
                        public void onSuccess(ServicesListResponse servicesListResponse) throws NoSuchFieldException, IllegalAccessException {
                            super.onSuccess(servicesListResponse);
                            loadingDialog.dismiss();
                            if (servicesListResponse != null) {
                                List<PsModel> services = servicesListResponse.getServices();
                                // Clearing and refilling listData in place keeps the adapter
                                // pointed at the same list, so notifyDataSetChanged is enough to
                                // show the new rows.
                                listData.clear();
                                listData.addAll(servicesListResponse.getServices());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadingDialog.dismiss();
                        }
                    }, "");

        } else if (2 == uType) {
            ApiManager2.getInstance()
                    .getApiService()
                    .getServices(new OrangeResponse<ServicesListResponse>() {
                        @Override
                        public void onSuccess(ServicesListResponse servicesListResponse) throws NoSuchFieldException, IllegalAccessException {
                            super.onSuccess(servicesListResponse);
                            loadingDialog.dismiss();
                            if (servicesListResponse != null) {
                                List<PsModel> services = servicesListResponse.getServices();
                                // Same in-place refill as the type 3 branch.
                                listData.clear();
                                listData.addAll(servicesListResponse.getServices());
                                adapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadingDialog.dismiss();
                        }
                    }, "", 10, 0);

        }


    }

    /**
     * Replaces or drops the entry with this model's id: it removes the last entry with a matching
     * id, then appends the model when checked. Example: ids [4, 7]; checking 9 gives [4, 7, 9];
     * unchecking 7 then gives [4, 9].
     */
    public void handleService(boolean isChecked, PsModel model) {
        Log.e(TAG, " handleService  isChecked=" + isChecked + " model=" + model);

        // Holds the index of the last matching entry, or -1 when none matches; because it is an
        // int, remove below calls List.remove(int) by index, not remove(Object).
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
        Log.e(TAG, " handleService  size=" + selectedServices.size());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Renders each catalogue row with its name, a tick box and a tappable area that opens the
     * detail screen.
     */
    class ServiceAdapter extends BaseAdapter {

        public ServiceAdapter() {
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
            // A new row view is inflated on every call and convertView is not reused, so each row
            // starts unticked with no listener attached.
            View view = LayoutInflater.from(MySkillAct.this).inflate(R.layout.item_my_skill_act, parent, false);
            final PsModel model = listData.get(position);

            final CheckBox cb_check = (AppCompatCheckBox) view.findViewById(R.id.cb_check);
            RelativeLayout rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

            tv_name.setText(model.getName());

            // The tick is set before the change listener is attached, so restoring it does not
            // call handleService.
            for (PsModel psModel : selectedServices) {
                if (model.getId() == psModel.getId()) {
                    cb_check.setChecked(true);
                }
            }

            // The listeners read the model back from the view tag rather than from the captured
            // position.
            cb_check.setTag(model);
            rl_item.setTag(model);

            // Each tick or untick edits selectedServices at once; nothing is sent to the server
            // until submit.
            cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PsModel model1 = (PsModel) buttonView.getTag();

                    Log.e(TAG, "111  onCheckedChanged  model=" + model1);

                    handleService(isChecked, model1);

                }
            });

            // Tapping the row area opens ServiceDetailAct with the model's URL, its name and the
            // model itself as extras.
            rl_item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PsModel model12 = (PsModel) v.getTag();
                    Intent intent = new Intent(MySkillAct.this, ServiceDetailAct.class);
                    intent.putExtra("detail_url", model12.getUrl());
                    intent.putExtra("title_name", model12.getName());
                    intent.putExtra("item_model", model12);
                    startActivity(intent);
                }
            });


            return view;
        }


    }

}
