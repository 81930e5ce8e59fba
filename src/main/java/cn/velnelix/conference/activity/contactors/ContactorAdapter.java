/*
 * Shows contacts by account name and tracks a multi-selection kept apart from the shown items.
 * Because mSelected is separate, filtering or replacing the item list keeps the selection.
 * Membership relies on UserInfo equality through List.contains and remove.
 */
package cn.velnelix.conference.activity.contactors;

import android.app.Activity;

import cn.velnelix.conference.R;
import cn.velnelix.conference.adapter.OuYuBaseRecyclerViewAdapter;
import cn.velnelix.conference.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactorAdapter extends OuYuBaseRecyclerViewAdapter<UserInfo> {
    private List<UserInfo> mSelected = new ArrayList<>();
    public ContactorAdapter(Activity context) {
        super(context);
    }
    public void setSelectedContactors(List<UserInfo> userInfos) {
        mSelected.addAll(userInfos);
        notifyDataSetChanged();
    }
    /**
     * Toggles the item: a selected user is removed, any other is added, and then every row is
     * rebound.
     */
    public void updateSelector(int position) {
        UserInfo userInfo = getItem(position);
        if (mSelected.contains(userInfo)) {
            mSelected.remove(userInfo);
        } else {
            mSelected.add(userInfo);
        }
        notifyDataSetChanged();
    }
    public List<UserInfo> getSelectedContactors() {
        // Returns the live list, so later toggles change what the caller holds.
        return mSelected;
    }
    @Override
    public void onBindView(ViewModel holder, UserInfo t, int position) {
        holder.getViewForResIv(R.id.ivSelector).setSelected(mSelected.contains(t));
        holder.getViewForResTv(R.id.tvName).setText(t.account);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contactor;
    }
}
