/*
 * Base activity that makes runtime permission requests and reports the outcome to one registered
 * IPermissionRequestResult. registPermissionRequest must be called before requestPermission, and
 * the listener is dropped in onDestroy. A request with no names, or for permissions already held,
 * returns without asking and without any callback. Otherwise the system result counts as granted
 * only when no entry is denied.
 */
package cn.velnelix.conference.network;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import cn.velnelix.conference.injection.IPermissionRequestResult;
import cn.velnelix.conference.util.PermissionUtil;

/**
 * 对FragmentActivity进一步包装，使其提供权限申请功能
 *
 */

public abstract class PermissionFragmentActivity extends FragmentActivity {

	private IPermissionRequestResult mPermissionResult;

	@RequiresApi(api = Build.VERSION_CODES.M)
	public final void requestPermission(String[] permissionName, int requestCode) {
		if (null == mPermissionResult) {
			throw new NullPointerException("you should call registPermissionRequest before call requestPermission");
		}
		if (null == permissionName || permissionName.length <= 0 || PermissionUtil.hasPermissions(this, permissionName)) {
			return;
		}
		super.requestPermissions(permissionName, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 统计结果，全部授予则回调onPermissionGranted，否则回调onPermissionDenied
		boolean hasGranted = true;
		// Example: results [GRANTED, DENIED] call onPermissionDenied, while an empty array leaves
		// hasGranted true and calls onPermissionGranted.
		for (int result : grantResults) {
			if (PackageManager.PERMISSION_DENIED == result) {
				hasGranted = false;
				break;
			}
		}
		if (false == hasGranted) {
			if (null != mPermissionResult) {
				mPermissionResult.onPermissionDenied(requestCode);
			}
		} else {
			if (null != mPermissionResult) {
				mPermissionResult.onPermissionGranted(requestCode);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPermissionResult = null;
	}

	protected void registPermissionRequest(IPermissionRequestResult permissionResult) {
		mPermissionResult = permissionResult;
	}

}
