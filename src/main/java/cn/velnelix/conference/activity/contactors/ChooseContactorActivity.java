/*
 * Lets the user pick contacts from a server-loaded list and returns the picks to the calling
 * activity. ContactorPresenter loads the full list and, when a conference id was passed, that
 * conference's current members. Both results come back through the IContactorView callbacks.
 * onLoaded keeps an unfiltered copy in mUserInfos, and the search box filters that copy into
 * mTempUserInfos. The adapter holds the selection on its own, so picks survive filtering and
 * reloads, and confirm sends that selection back as the result.
 */
package cn.velnelix.conference.activity.contactors;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnelix.conference.BaseActivity;
import cn.velnelix.conference.R;
import cn.velnelix.conference.activity.login.LoginActivity;
import cn.velnelix.conference.adapter.OuYuBaseRecyclerViewAdapter;
import cn.velnelix.conference.config.ConstExtra;
import cn.velnelix.conference.entity.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseContactorActivity extends BaseActivity implements IContactorView {
    @BindView(R.id.sfLayout)
    SwipeRefreshLayout sfLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    private ContactorAdapter mAdapter;
    private ContactorPresenter mPresenter;
    private String mConferenceId = "";
    /**
     * Unfiltered list from the last successful load. The search filter always starts from it, so
     * it stays empty until onLoaded runs.
     */
    private List<UserInfo> mUserInfos = new ArrayList<>();
    /**
     * Scratch lists that are cleared and refilled on every edit of the search box.
     */
    private List<UserInfo> mTempUserInfos = new ArrayList<>();
    private List<UserInfo> mRemoveUserInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initList, which uses it to decide whether to load the existing members; a
        // null or empty id skips that load.
        mConferenceId = getIntent().getStringExtra(ConstExtra.EXTRA_DATA);
        initList();
        initListner();
    }

    private void initListner() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the shown list from the full list. The match is a
                // case-sensitive substring test on account: the query "li" keeps "alice" but "LI"
                // drops it, and an empty query keeps everyone.
                mRemoveUserInfos.clear();
                mTempUserInfos.clear();
                mTempUserInfos.addAll(mUserInfos);
                Iterator<UserInfo> iterator = mTempUserInfos.iterator();
                while (iterator.hasNext()) {
                    UserInfo userInfo = iterator.next();
                    if (!userInfo.account.contains(s.toString())) {
                        mRemoveUserInfos.add(userInfo);
                    }
                }
                // Removal happens in a second pass because removing from mTempUserInfos while its
                // iterator runs would throw ConcurrentModificationException.
                for (UserInfo userInfo : mRemoveUserInfos) {
                    mTempUserInfos.remove(userInfo);
                }
                sfLayout.setRefreshing(false);
                mAdapter.setData(mTempUserInfos, true);
            }
        });
    }


        private void refreshList() {
            mPresenter.loadContactors();
        }

        private void initList() {
            // Created before refreshList, which calls it.
            mPresenter = new ContactorPresenter(this);
            sfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshList();
                }
            });
            mAdapter = new ContactorAdapter(this);
            rvList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OuYuBaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int position) {
                    // Only toggles the selection; the shown items are left unchanged.
                    mAdapter.updateSelector(position);
                }
            });
            // Both loads run at once and may finish in either order. Either order works because
            // the preselection lives in the adapter, apart from its item list.
            refreshList();
            if (!TextUtils.isEmpty(mConferenceId)) {
                mPresenter.loadContactorInMeeting(mConferenceId);
            }
        }

        @OnClick({R.id.tvConfirm, R.id.ivBack})
        protected void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvConfirm:
                    Intent intent = new Intent();
                    // Sends the adapter's own selection list, not a copy. The cast holds because
                    // that list is an ArrayList, which is serializable.
                    intent.putExtra(ConstExtra.EXTRA_LIST, (Serializable) mAdapter.getSelectedContactors());
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.ivBack:
                    // No setResult is called here, so the caller receives RESULT_CANCELED.
                    finish();
                    break;
            }
        }

        @Override
        public void onLoading() {
            showProgressDialog(false);
        }

        @Override
        public void onLoaded(List<UserInfo> userInfoList) {
            onDismiss();
            // 搜索
            mUserInfos.clear();
            // The adapter gets the response list itself, so any text in the search box is not
            // reapplied after a reload.
            mUserInfos.addAll(userInfoList);
            sfLayout.setRefreshing(false);
            mAdapter.setData(userInfoList, true);
        }

        @Override
        public void onError(String msg) {
            onDismiss();
            if (sfLayout != null) {
                sfLayout.setRefreshing(false);
            }
        }

        @Override
        public void loadContactorInConference(List<UserInfo> userInfos) {
            onDismiss();
            // Adds these users to any existing selection rather than replacing it.
            mAdapter.setSelectedContactors(userInfos);
        }

        @Override
        public void toLogin() {
            startActivity(new Intent(this, LoginActivity.class));
            // Finished so that pressing back from the login screen does not return here.
            finish();
        }

        @Override
        protected int getLayoutResourceId() {
            return R.layout.activity_contactors;
        }

    @Override
    protected boolean initStatusBar() {
        return true;
    }
}
