/*
 * A fragment that lists a subset of services as multi-choice rows and reports which rows are
 * ticked. On creation it shows a loading dialog and requests the service list for the current
 * "province,city" area. It keeps only services whose ids fall in 24..28, then seeds the adapter's
 * position-keyed selection map from the ids in selectedServices. For that preselection to apply,
 * selectedServices has to be set before the response arrives. Checkbox taps flip the map entry and
 * notify the SelectionListener, and getServices reads the map back to return the chosen models.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseKeepServicesFragment extends DDFragment {

    /**
     * The filtered rows; a row's index here is both its adapter position and its key in
     * isSelected.
     */
    ArrayList<PsModel> listData=new ArrayList<PsModel>();


    MyAdapter adapter;

    SelectionListener  onSelectedChangedListener;
    /**
     * Models whose ids mark rows to preselect; this list is read only when a list response
     * arrives.
     */
    List<PsModel> selectedServices;

    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_services;
    }


    /**
     * Builds a dialog whose custom view shows the item's description; the positive button's
     * callback does no extra work.
     */
    private void showFaq(final PsModel item){
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_service_faq, null, false);
        TextView descTv = (TextView) customView.findViewById(R.id.desc_tv);
        descTv.setText(item.getDesc());
        final MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity())
                .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });

        dialog.customView(customView,false);
        dialog.show();
    }


    /**
     * Walks listData by index and collects each row whose map entry is true. It relies on every
     * index having an entry, which the success callback puts for each row.
     */
    public List<PsModel> getServices(){

        HashMap<Integer, Boolean> psMap = adapter.isSelected;
        List<PsModel> sevices=new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            if(psMap.get(i)){
                sevices.add(listData.get(i));
            }
        }
        return sevices;
    }

    @Override
    protected void onCreated(View view) {
        adapter=new MyAdapter();
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setAdapter(adapter);

        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // The area stays empty when no city is set; otherwise it is the province name, a comma,
        // and the city name.
        String area="";
        CityModel cityModel = CityManager.getInstance().getCity();
        if(cityModel != null){
            area = cityModel.getProvinceName()+","+cityModel.getCityName();
        }
        Log.e(TAG," onCreated  area="+area);

        ApiManager2.getInstance().getApiService().getServiceList(new OrangeResponse<ServicesListResponse>() {
            @Override
            public void onSuccess(ServicesListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if(response != null && response.getServices() != null){
                    Log.e(TAG,"  LIST="+response.getServices());
                }

                // If the response or its list is null, the previous rows and their selection are
                // left unchanged.
                if(response != null && response.getServices() != null){
                    listData.clear();
                    List<PsModel> services = response.getServices();
                    List<PsModel> psList=new ArrayList<PsModel>();
                    for (PsModel ps : services) {
                        int id = ps.getId();
                        // Keeps ids 24 through 28 inclusive; for example, ids 23, 24, 28 and 29
                        // leave only 24 and 28.
                        if(24<=id&&id<=28){
                            psList.add(ps);
                        }
                    }
                    listData.addAll(psList);
                    Log.e(TAG," listData="+listData);
                    for (int i = 0; i < listData.size(); i++) {
                        PsModel ps = listData.get(i);
                        // Each row starts unchecked and becomes checked if any preselected model
                        // has the same id; a duplicate match just puts true again.
                        adapter.isSelected.put(i,false);
                        if(selectedServices!=null){
                            for (PsModel p : selectedServices) {
                                if(p.getId()==ps.getId()){
                                    adapter.isSelected.put(i,true);
                                }
                            }
                        }

                    }

                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        },area);
    }



    /**
     * Adapter over listData whose per-row check state lives in isSelected, keyed by position
     * rather than by service id.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listData.size();
        }

        /**
         * The adapter is built before any data loads, so resetState leaves this map empty at
         * first; its entries come from the success callback.
         */
        public HashMap<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
        public MyAdapter() {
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
            // Ids are simply positions, which is what hasStableIds reports as stable.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call without reusing convertView, so each row gets
            // new listeners and a freshly set check state.
            View view=LayoutInflater.from(getActivity()).inflate(R.layout.listitem_multiple_choice,parent,false);

            TextView serviceName=(TextView)view.findViewById(R.id.text1);
            final CheckBox checkBox=(CheckBox)view.findViewById(R.id.checkBox1);
            TextView faqIv=  (TextView) view.findViewById(R.id.faq_iv);
            PsModel servicesModel = listData.get(position);
            Log.e(TAG, "  servicesModel=" + servicesModel.toString());
            serviceName.setText(servicesModel.getName());
            //设置下划线
            faqIv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
            //设置抗锯齿
            faqIv.getPaint().setAntiAlias(true);
            faqIv.setTag(servicesModel);
            faqIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PsModel servicesModel = (PsModel) v.getTag();
                    Intent intent=new Intent(getActivity(),ServiceDetailAct.class);
                    intent.putExtra("detail_url", servicesModel.getUrl());
                    intent.putExtra("title_name", servicesModel.getName());
                    intent.putExtra("item_model", servicesModel);
                    startActivity(intent);
                }
            });


            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Flips this row's entry; the CheckBox toggles its own checked state on the
                    // same click, so the box and the map stay in step.
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                    }else{
                        isSelected.put(position, true);
                    }
                    if(onSelectedChangedListener!=null){
                        onSelectedChangedListener.onChanged();
                    }
                }
            });

            // setChecked does not fire the OnClickListener, so restoring the box from the map does
            // not toggle the map entry.
            checkBox.setChecked(isSelected.get(position));
            return view;
        }
    }

    public void setOnSelectedChangedListener( SelectionListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
    }

    public  interface SelectionListener{
        public void onChanged();
    }


    /**
     * Must be called before the list response arrives for the given models to preselect rows.
     */
    public void setSelectedServices(List<PsModel> selectedServices) {
        this.selectedServices = selectedServices;
    }


}
