package com.mivavio.app.ui.city;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.RegionModel;
import com.mivavio.app.response.RegionListResponse;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private List<RegionModel> AllRegions=new ArrayList<>();

    private static final String TAG = "fragment";

    // the fragment initialization parameter
    private static final String ARG_PARAM1 = "parentCode";

    /**
     * Parent code for the region request; "0" is used when no arguments were set.
     */
    private String mParam1 = "0";

    /**
     * Static, so every instance shares the last listener set by newInstance or onAttach.
     */
    private static FragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param listener receiver of selected regions.
     * @param param1 Parent region code.
     * @return A new instance of fragment ListFragment.
     */
    public static ListFragment newInstance(FragmentInteractionListener listener, String param1) {

        Log.e(TAG, "  newInstance   param1=" + param1);

        // Set here as well as in onAttach, so taps can reach the listener even before this
        // instance attaches.
        mListener = listener;

        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public void clearListener() {
        mListener = null;
    }

    public ListFragment() {
        // Required empty public constructor
    }


    /**
     * Loads the children of the given parent code and replaces AllRegions with them. A loading dialog
     * is shown until the request finishes.
     */
    public void getRegions(String id) {

        String userType = String.valueOf(HttpApi.getCurrentUserType());
        String token = HttpApi.getCurrentUserId();

        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();

        ApiManager2.getInstance().getApiService().getRegionList(new OrangeResponse<RegionListResponse>() {

            @Override
            public void onSuccess(RegionListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // onFinish also dismisses it; dismissing twice is harmless for a dialog.
                dialog.dismiss();
                if (response != null) {
                    if (response.getRegionList() != null) {
                        // Clears first, so calling this again on the same fragment
                        // does not duplicate rows.
                        AllRegions.clear();
                        AllRegions.addAll(response.getRegionList());

                        adapter.notifyDataSetChanged();
                    }
                    Log.e(TAG, "6666666 after  regions=" + AllRegions);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, token, userType, "86", id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement the listener; otherwise attaching fails at once.
        if (!(context instanceof FragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mListener = (FragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

    }

    private MyAdapter adapter;
    private ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, null);

        lv = (ListView) view.findViewById(R.id.lv_1);

        adapter = new MyAdapter();
        lv.setAdapter(adapter);

        Log.e(TAG, "11111111111111111111111111111111 mParam1=" + mParam1);

        // Runs on every view creation, and the results replace the existing list.
        getRegions(mParam1);

        if (lv != null) {
            lv.setOnItemClickListener(this);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes AllRegions directly, since getItem always returns null.
        RegionModel regionModel = AllRegions.get(position);
        if (regionModel == null) return;

        if (mListener != null) {
            mListener.onFragmentInteraction(regionModel);

        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface FragmentInteractionListener {
        void onFragmentInteraction(RegionModel region);
    }

    /**
     * Inflates a new row for every position without reusing convertView.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return AllRegions.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = View.inflate(getActivity(), R.layout.view_fragment_item, null);
            TextView tv= (TextView) v.findViewById(R.id.tv);

            tv.setText(AllRegions.get(position).getName());
            return v;
        }

    }

}
