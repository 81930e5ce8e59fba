/*
 * Generic RecyclerView adapter base that keeps a list of items, inflates a layout chosen by the
 * subclass for each view type and passes every non-null item to the subclass's onBindView. After
 * binding, it writes the row position into the event view under R.id.tag_index and attaches one
 * shared click or long-click listener, which reads that position back and reports it to the
 * registered callback. The list editing methods change the backing list in place and then send
 * RecyclerView change notifications. ViewModel wraps a row view and finds its children through the
 * ViewHolder lookup cache.
 */
package cn.velnelix.conference.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velnelix.conference.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 子类 ViewModel 若设置不为 view 的简单类型需重写 {@link #mOnItemClickListener} 和 {@link #mOnItemLongClickListener}
 * 中的  {@link #getEventView(ViewModel)}
 *
 * @param <T>
 */
public abstract class OuYuBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<OuYuBaseRecyclerViewAdapter.ViewModel> {

    /**
     * 点击事件限制超过一次事件/500ms 表示正常使用
     */
    private static final long MIN_ITEM_CLICK_TIME = 500L;

    /**
     * Time of the last accepted item click, in milliseconds; starting at 0 lets the first click
     * pass the 500 ms check.
     */
    private long mPreItemClickTime = 0;

    protected Activity mContext;

    /**
     * Backing list; it can be null after setData(null), which is why reads check for null and
     * getItemCount then reports 0.
     */
    private List<T> mData;

    private OnItemClickListener mOnItemClickListener;

    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Created lazily and shared by every row; each row tells it apart through its position tag.
     */
    private View.OnClickListener _clickListener;

    private View.OnLongClickListener _longClickListener;

    public OuYuBaseRecyclerViewAdapter(Activity context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy, so edits made through the adapter also
     * change the caller's list.
     */
    public OuYuBaseRecyclerViewAdapter(Activity context, List<T> datas) {
        mContext = context;
        mData = datas;
    }

    @Override
    @NonNull
    public ViewModel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new ViewModel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewModel holder, int position) {
        // getItem returns null for a null list, a position past the end or a null element; binding
        // is then skipped, but listeners are still attached below.
        if (getItem(position) != null) {
            onBindView(holder, getItem(position), position);
        }

        // Subclasses can override getEventView to return a child view; a null result leaves the
        // row with no listeners.
        View convertView = getEventView(holder);
        if (convertView == null) {
            return;
        }
        // Listeners reach a row only when it is bound, so a listener set after binding affects
        // only rows bound later.
        if (mOnItemClickListener != null) {
            // The keyed tag does not collide with the plain tag that ViewHolder.getView uses for
            // its lookup cache.
            convertView.setTag(R.id.tag_index, position);
            convertView.setOnClickListener(getOnClickListener());
        }
        if (mOnItemLongClickListener != null) {
            convertView.setTag(R.id.tag_index, position);
            convertView.setOnLongClickListener(getOnLongClickListener());
        }
    }

    /**
     * 获取响应事件的view
     *
     * @param vm
     * @return
     */
    protected View getEventView(ViewModel vm) {
        return vm.getView();
    }

    /**
     * 根据viewType获取加载的布局
     *
     * @param viewType
     * @return
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定布局
     *
     * @param model
     * @param data
     * @param position
     */
    public abstract void onBindView(OuYuBaseRecyclerViewAdapter.ViewModel model, T data, int position);

    public static class ViewModel extends RecyclerView.ViewHolder {

        public View view;

        public ViewModel(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public <E extends View> E getViewForRes(int resId, Class<E> classz) {
            return ViewHolder.getView(view, resId);
        }

        public TextView getViewForResTv(int resId) {
            return ViewHolder.getView(view, resId);
        }

        public ImageView getViewForResIv(int resId) {
            return ViewHolder.getView(view, resId);
        }

        public ProgressBar getViewForResPb(int resId) {
            return ViewHolder.getView(view, resId);
        }
    }

    public void addItem(T data) {
        // indexOf relies on T.equals, so for UserInfo a new object with an existing id counts as a
        // match. With [A(id 1)], adding A'(id 1) replaces index 0 and notifies a change at 0; an
        // unmatched item is appended at getItemCount().
        int position = mData == null ? -1 : mData.indexOf(data);
        if (position > -1) {
            mData.set(position, data);
            notifyItemChanged(position);
        } else {
            addItem(data, getItemCount());
        }
    }

    public void addItem(T data, int position) {
        // After setData(null) the item starts a new list.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // position must be between 0 and the list size, or List.add throws
        // IndexOutOfBoundsException.
        mData.add(position, data);

        // When the list has just gone from empty to one item, a full refresh is sent; otherwise
        // only the insert at position is notified.
        if (mData.size() > 1) {
            notifyItemInserted(position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        if (mData != null) {
            // Removes only the first equal element, and a full refresh is sent even when nothing
            // matched.
            mData.remove(item);
        }
        notifyDataSetChanged();
    }

    public void updateItem(T data) {
        updateItem(data, true);
    }

    public void updateItem(T data, boolean isRefresh) {
        if (mData != null) {
            int p = mData.indexOf(data);
            if (p != -1) {
                T old = mData.get(p);
                // Returning false keeps the old item and exits with no notification, even when
                // isRefresh is true; an item with no equal match changes nothing but still
                // refreshes.
                if (checkReplace(old, data)) {
                    mData.remove(p);
                    mData.add(p, data);
                } else {
                    return;
                }
            }
        }
        if (isRefresh) {
            notifyDataSetChanged();
        }
    }

    public void updateOrAddItem(T data) {
        if (mData != null) {
            // Locks on the list object itself, which only excludes other code that synchronizes on
            // the same list.
            synchronized (mData) {
                int p = mData.indexOf(data);
                if (p != -1) {
                    mData.remove(p);
                    mData.add(p, data);
                } else {
                    // A new item goes to the front; addItem sends its own notification before the
                    // full refresh below.
                    addItem(data, 0);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sends no notification; position must already exist in the list, or remove throws.
     */
    public void updateItem(T data, int position) {
        if (mData != null) {
            mData.remove(position);
            mData.add(position, data);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public final List<T> getDatas() {
        return mData;
    }

    private View.OnClickListener getOnClickListener() {
        if (_clickListener == null) {
            _clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One debounce window is shared by all rows. With an accepted click at t=1000,
                    // a click at 1400 is ignored (400 is not over 500) and a click at 1501 is
                    // accepted; ignored clicks do not move the timer.
                    if (System.currentTimeMillis() - mPreItemClickTime > MIN_ITEM_CLICK_TIME) {
                        mOnItemClickListener.onItemClicked((int) v.getTag(R.id.tag_index));
                        mPreItemClickTime = System.currentTimeMillis();
                    }
                }
            };
        }
        return _clickListener;
    }

    private View.OnLongClickListener getOnLongClickListener() {
        if (_longClickListener == null) {
            _longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The parent argument is null and the id is 0, so the callback can rely only
                    // on the view and the position; returning true consumes the event.
                    mOnItemLongClickListener.onItemLongClick(null, v, (int) v.getTag(R.id.tag_index), 0L);
                    return true;
                }
            };
        }
        return _longClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * Replaces the list without notifying RecyclerView.
     */
    public void setData(List<T> data) {
        this.setData(data, false);
    }

    public void setData(List<T> data, boolean isNotify) {
        this.mData = data;
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        // Only the upper bound is checked; a negative position reaches List.get, which throws.
        return mData != null && position < getItemCount() ? mData.get(position) : null;
    }

    /**
     * 更新数据替换判断
     *
     * @param origin
     * @param update
     * @return
     */
    public boolean checkReplace(T origin, T update) {
        // Default lets every update through; subclasses override it to refuse a replacement.
        return true;
    }

    /**
     * Receives the position taken from the row's tag at the time the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

}
