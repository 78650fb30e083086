/*
 * Fragment that lists the child regions of a parent code and passes the tapped region to its host.
 * The parent code comes in through newInstance's arguments and is read in onCreate. onCreateView
 * wires the click listener and calls getRegions, which fetches regions asynchronously behind a
 * loading dialog. On success it refills AllRegions and installs a new AreaAdapter. onAttach
 * requires the host to implement OnFragmentInteractionListener, which is how taps reach it.
 */
package com.mivavio.app.ui.city;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.RegionModel;
import com.mivavio.app.response.RegionListResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeFragment;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

//选择地址Fragment
public class AreaFragment extends DDFragment implements AdapterView.OnItemClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "parentCode";


    @Bind(R.id.lv_select_area)   ListView mRefreshListView;
    private AreaAdapter adapter;

    /**
     * This parent code is used only when no arguments were set; newInstance always stores one.
     */
    private String mParam1 = "0";

    private OnFragmentInteractionListener mListener;

    private List< RegionModel > AllRegions = new ArrayList<>();

    private LinearLayoutManager manager;

    public AreaFragment() {
    }


    /**
     * The parent code goes into the arguments Bundle, so it survives fragment recreation and is
     * read back in onCreate.
     */
    public static AreaFragment newInstance( String parentCode ) {
        AreaFragment fragment = new AreaFragment();
        Bundle args = new Bundle();
        args.putString( ARG_PARAM1, parentCode );
        fragment.setArguments( args );
        return fragment;
    }
//拿地址
    public void getRegions(String parentCode){
        // The user type and id are sent with the request, and the type is passed as text, for
        // example 2 becomes "2".
        int userType=HttpApi.getCurrentUserType();
        String userId= HttpApi.getCurrentUserId();
        // The dialog is shown before the request and is dismissed both in onSuccess and in
        // onFinish.
        final LoadingDialog dialog = new LoadingDialog( getActivity() );
        dialog.show();
        ApiManager2.getInstance().getApiService().getRegionList( new OrangeResponse< RegionListResponse >() {

            @Override
            public void onSuccess(RegionListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess( response );
                dialog.dismiss();

                // A null response leaves the current list and adapter as they were.
                if ( response != null ) {
                    Log.e( OrangeFragment.TAG, "55555 before  regions="+String.valueOf(AllRegions) );
                    // AllRegions is cleared before the results are added, so a second call
                    // for the same fragment does not repeat earlier regions in the list.
                    AllRegions.clear();
                    for ( RegionModel r : response.getRegionList() ) {
                        AllRegions.add( r );
                    }
                    Log.e( OrangeFragment.TAG, "6666666 after  regions="+String.valueOf(AllRegions) );

                     // A new adapter is built on AllRegions, which now holds only this response's regions.
                     adapter=new AreaAdapter(getActivity(), AllRegions);

                    // Setting this adapter replaces whatever the list showed before, including the
                    // null adapter set in onCreateView.
                    mRefreshListView.setAdapter(adapter);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, userId,userType+"","86",parentCode);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach( context );
        // Any host that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if ( context instanceof OnFragmentInteractionListener ) {
            mListener = ( OnFragmentInteractionListener ) context;
        }
        else {
            throw new RuntimeException( context.toString() + " must implement OnFragmentInteractionListener" );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        if ( getArguments() != null ) {
            mParam1 = getArguments().getString( ARG_PARAM1 );
        }
        Log.e( TAG, " onCreate(Bundle savedInstanceState)  Radapter=" + " " + " manager=" + manager );

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState ) {
        View v= super.onCreateView( inflater,container,savedInstanceState );
        Log.e( TAG, " onCreateView  mRefreshListView="+mRefreshListView);
        if(mRefreshListView!=null){
            mRefreshListView.setOnItemClickListener(this);
        }
        // On the first creation, adapter is still null, so the list stays empty until the response
        // arrives. On a recreated view, the previous adapter is shown in the meantime.
        mRefreshListView.setAdapter(adapter);
        // Regions are requested each time the view is created, using the parent code read in
        // onCreate.
        getRegions(mParam1);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, taps after detach are dropped by the null check in
        // onItemClick.
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, an AreaAdapter over RegionModel objects, so
        // the cast holds for its rows.
        RegionModel model = (RegionModel) parent.getAdapter().getItem(position);
        if (model == null) return;
        if ( mListener != null ) {
            mListener.onFragmentInteraction( model );
        }
}

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_select_area;
    }

    @Override
    protected void onCreated( View rootView ) {

    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction( RegionModel regionModel );
    }


}
