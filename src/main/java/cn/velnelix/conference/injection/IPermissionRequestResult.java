/*
 * Pair of callbacks reporting a permission request's outcome by request code.
 */
package cn.velnelix.conference.injection;

public interface IPermissionRequestResult {

	void onPermissionGranted(int requestCode);

	void onPermissionDenied(int requestCode);


}
