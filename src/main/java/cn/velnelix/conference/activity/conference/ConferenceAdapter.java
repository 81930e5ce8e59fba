/*
 * Fills each item_conference row from one Conference, putting meet_name and create_time into two
 * text views. Every view type uses the same layout.
 */
package cn.velnelix.conference.activity.conference;

import android.app.Activity;

import cn.velnelix.conference.R;
import cn.velnelix.conference.adapter.OuYuBaseRecyclerViewAdapter;
import cn.velnelix.conference.entity.Conference;

public class ConferenceAdapter extends OuYuBaseRecyclerViewAdapter<Conference> {

    public ConferenceAdapter(Activity context) {
        super(context);
    }

    @Override
    public void onBindView(ViewModel vm, Conference item, int position) {
        vm.getViewForResTv(R.id.tvName).setText(item.meet_name);
        vm.getViewForResTv(R.id.tvTime).setText(item.create_time);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_conference;
    }
}
