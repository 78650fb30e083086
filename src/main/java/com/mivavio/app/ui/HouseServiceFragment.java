/*
 * A fragment that lists the services for an area, each row with a checkbox and a quantity stepper.
 * The user's choices are kept in selectedServices, a list of models carrying quantities and
 * matched by id rather than by row position. onCreated only attaches the adapter; rows load when
 * refreshByArea runs, which shows a loading dialog, replaces listData from the response and
 * switches between the list and the empty-state views. The checkbox, plus and minus handlers
 * update a model's quantity and go through handleService. handleService replaces any entry with
 * the same id and passes the whole list to the SelectedChangedListener.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class HouseServiceFragment extends DDFragment {



    @Bind(R.id.lv_service)
    ListView lv_service;   //服务列表


    /**
     * Rows from the latest response; adapter positions index into this list.
     */
    ArrayList<PsModel> listData=new ArrayList<>();


    ServiceAdapter adapter;
    SelectedChangedListener onSelectedChangedListener;
    /**
     * The chosen models with their quantities. After handleService it holds at most one entry per
     * id, and this same list instance is what the listener receives.
     */
    List<PsModel> selectedServices;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_house_services;
    }

    /**
     * Creates an empty list when none is set, so later adds in handleService have a list to work
     * on. It returns whether any entry shares the model's id; the list shows the state before the
     * current handleService call.
     */
    private boolean getChecked(PsModel model){

        Log.e(TAG,"555  getChecked  ="+selectedServices+" modelIdf="+model.getId());
        if(selectedServices==null){
            selectedServices=new ArrayList<>();
        }
        Log.e(TAG,"555  getChecked SIZE ="+selectedServices.size()+" model="+model);
        if(selectedServices.size()==0){
            return false;
        }

        for (PsModel ps : selectedServices) {

            if(ps.getId()==model.getId()){
                return true;
            }
        }
        return false;
    }




    /**
     * When isInvalitate is true, the rows are cleared and redrawn at once, so old rows disappear
     * while the request is running.
     */
    private void getService(String area,boolean isInvalitate){
        if(isInvalitate){
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        final LoadingDialog  loading = new LoadingDialog(getActivity());
        loading.show();
        Log.e(TAG," getService ");

        ApiManager2.getInstance().getApiService().getServiceList(new OrangeResponse<ServicesListResponse>(){
            @Override
            public void onSuccess(ServicesListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // The dialog is dismissed here and again in onFinish.
                loading.dismiss();
                Log.e(TAG," response="+response);
                // A non-null response with a null services list leaves the rows empty.
                if(response!=null){

                    List<PsModel> pms = response.getServices();
                    Log.e(TAG," pms="+pms);
                    listData.clear();
                    if(pms!=null){
                        listData.addAll(pms);
                    }

                    Log.e(TAG," listData="+listData);
                    adapter.notifyDataSetChanged();
                }
                // The empty state is decided by the row count after any update, so a null response
                // with no earlier rows still shows it.
                if(adapter.getCount()==0){
                    showEmpty();
                }else{
                    hideEmpty();
                }

            }
            @Override
            public void onFinish() {
                super.onFinish();
                loading.dismiss();
            }
        },area);
    }

    private void hideEmpty() {

        lv_service.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
    }

    private void showEmpty() {
        // INVISIBLE keeps the list's layout space while the empty-state views are shown.
        lv_service.setVisibility(View.INVISIBLE);
        rl_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
    }

    public List<PsModel> getSelectedServices(){
        return selectedServices;
    }


    /**
     * Removes the last entry whose id matches the model, then appends the model if it is checked,
     * so an updated model moves to the end with its new quantity. For example, [id1 q2, id2 q1]
     * plus id1 at q3 becomes [id2 q1, id1 q3]. It expects selectedServices to exist (getChecked
     * creates it) and a listener to be registered.
     */
    public void handleService(boolean isCheck,PsModel model){
        Log.e(TAG," handleService  isChecked="+isCheck+" model="+model);

        int itemo=-1;
        for (int i = 0; i < selectedServices.size(); i++) {

            if(model.getId()==selectedServices.get(i).getId()){
                itemo=i;
            }
        }
        if(itemo!=-1){
            selectedServices.remove(itemo);
        }
        if(isCheck){
            selectedServices.add(model);
        }
        onSelectedChangedListener.onSelectedChanged(selectedServices);
        Log.e(TAG," handleService  size="+selectedServices.size());
    }



    @Override
    protected void onCreated(View view) {
        // Nothing is requested here; the list stays empty until refreshByArea is called.
        adapter=new ServiceAdapter();
        lv_service.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv_service.setAdapter(adapter);


    }

    /**
     * isByNetWork is passed on unchanged as the clear-rows-first flag.
     */
    public void refreshByArea(String area,boolean isByNetWork){
        getService(area, isByNetWork);
    }



    class ServiceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listData.size();
        }

        public HashMap<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
        public ServiceAdapter() {
            resetState();
        }

        public void resetState(){
            isSelected.clear();
            for (int i=0; i<  listData.size();i++){
                isSelected.put(i, false);
            }
        }

        @Override
        public Object getItem(int position) {
            return  listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, so listeners and checkbox state are always bound to
            // this position's model.
            View view=LayoutInflater.from(getActivity()).inflate(R.layout.item_house_service, parent, false);
            final PsModel model = listData.get(position);
            final AppCompatCheckBox cb_check = (AppCompatCheckBox) view.findViewById(R.id.cb_check);
            RelativeLayout rl_name = (RelativeLayout) view.findViewById(R.id.rl_name);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            ImageView iv_minus = (ImageView) view.findViewById(R.id.iv_minus);
            ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);
            final TextView tv_number = (TextView) view.findViewById(R.id.tv_number);

            tv_name.setText(model.getName());
            tv_price.setText(model.getPrice()+"元/"+model.getUnit());
            iv_add.setTag(model);
            cb_check.setTag(model);
            iv_minus.setTag(model);
            rl_name.setTag(model);
            // Matching ids check the box and show the stored quantity; unmatched rows keep the
            // layout's defaults. This happens before the change listener is attached, so it does
            // not trigger handleService.
            if(selectedServices!=null&&selectedServices.size()>0){
                for (PsModel ps : selectedServices) {

                    if(ps.getId()==model.getId()){
                        cb_check.setChecked(true);
                        tv_number.setText(""+ps.getQuantity());
                    }
                }
            }

            rl_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PsModel model = (PsModel) v.getTag();
                    Intent intent = new Intent(getActivity(), ServiceDetailAct.class);
                    intent.putExtra("detail_url", model.getUrl());
                    intent.putExtra("title_name", model.getName());
                    intent.putExtra("item_model", model);
                    startActivity(intent);
                }
            });


            cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    PsModel model = (PsModel) buttonView.getTag();

                    Log.e(TAG,"111  onCheckedChanged  model="+model);
                    boolean checked = getChecked(model);
                    // getChecked still reflects the state before this change, so a newly ticked
                    // model gets quantity 1 before handleService adds it.
                    if (!checked && isChecked) {

                        model.setQuantity(1);
                        tv_number.setText("1");
                    }


                    handleService(isChecked, model);

                    // After an uncheck has removed the model, its display resets to "1" and its
                    // quantity to 0.
                    if (!isChecked) {

                        tv_number.setText("1");
                        model.setQuantity(0);

                    }


                }
            });

            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PsModel model = (PsModel) view.getTag();
                    Log.e(TAG,"222  iv_add    mChecked="+getChecked(model));
                    // Adding works only for a selected model. It reads the displayed number (for
                    // example "2" becomes 3), writes it to the text and the model, and re-stores
                    // the model through handleService.
                    if (getChecked(model)) {
                        Integer tv = Integer.parseInt(tv_number.getText().toString().trim());
                        Integer valus = Integer.valueOf(Integer.valueOf(tv) + 1);
                        tv_number.setText(valus + "");
                        model.setQuantity(valus);
                        Log.e(TAG," handleAdd  ");
                        handleService(getChecked(model),model);

                    }
                }
            });




            iv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PsModel model = (PsModel) view.getTag();
                    Integer num = Integer.parseInt(tv_number.getText().toString().trim());

                    Log.e(TAG,"333    iv_minus    mChecked="+getChecked(model)+" num="+num);
                    // Minus acts only on a selected model showing more than 1, so the stepper
                    // never goes below 1; unticking the box is what removes a service.
                    if (getChecked(model) && num > 1) {
                        Integer valus = Integer.valueOf(num - 1);
                        tv_number.setText(valus+"");

                        model.setQuantity(valus);
                        handleService(getChecked(model),model);

                    }

                }
            });

            return view;
        }



    }

    public void setOnSelectedChangedListener( SelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    public  interface SelectedChangedListener {
        void onSelectedChanged(List<PsModel> selectedServices);
    }


    /**
     * The given list becomes the working list that handleService mutates, so the caller shares the
     * same instance.
     */
    public void setSelectedServices(List<PsModel> selectedServices) {
        this.selectedServices = selectedServices;
    }
}
