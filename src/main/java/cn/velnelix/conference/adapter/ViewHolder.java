/*
 * Caches child view lookups for each item view: the first call stores a SparseArray in the view's
 * plain tag, and later calls for the same id return the cached child instead of calling
 * findViewById.
 */
package cn.velnelix.conference.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static <T extends View> T getView(View itemView, int viewId) {
        SparseArray<View> _view = (SparseArray<View>) itemView.getTag();
        if (_view == null) {
            _view = new SparseArray<>();
            itemView.setTag(_view);
        }
        View result = _view.get(viewId);
        if (result == null) {
            result = itemView.findViewById(viewId);
            _view.put(viewId, result);
        }
        return (T) result;
    }
}
