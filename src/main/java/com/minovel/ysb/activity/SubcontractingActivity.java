/*
 * Lists subcontracting records passed in by the calling screen. getdata reads the ArrayList from
 * the intent extra "list", and initContentView hands it to a SubcontractingAdapter on the list
 * view. onCreate runs them in that order so the records are loaded before the adapter is built.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.SubcontractingAdapter;
import com.minovel.ysb.entity.SubcontractingInfo;

import java.util.ArrayList;

public class SubcontractingActivity extends BusinessBaseActivity2 {
    private ArrayList<SubcontractingInfo> mSubcontractingInfos = null;
    private ListView lvSub;

    @Override
    protected int getContentView() {
        return R.layout.ysb_subcontracting;
    }

    @Override
    protected String getActivityTitle() {
        return "转包记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getdata();
        initContentView();
    }

    private void getdata() {
        mSubcontractingInfos = (ArrayList<SubcontractingInfo>) getIntent().getSerializableExtra("list");
        // The caller must supply the "list" extra, since size() is called on it straight away.
        Utils.Log("mSubcontractingInfos = " + mSubcontractingInfos.size());
    }

    private void initContentView() {
        lvSub = (ListView) findViewById(R.id.lvSubcontracting);
        SubcontractingAdapter adapter = new SubcontractingAdapter(mSubcontractingInfos, SubcontractingActivity.this);
        lvSub.setAdapter(adapter);
    }
}
