/*
 * Requests Android runtime permissions for an Activity and reports the outcome through
 * PermissionResultCallback. A process-wide instance lives in the companion object; initialize or
 * getOrCreate creates it and release drops it. requestPermissions stores the callback and either
 * reports success at once or asks the system. The Activity must forward the system's answer to
 * onRequestPermissionsResult, which only handles REQUEST_CODE and checks app ops before it reports
 * denial.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import logging.Logger

import permissions.PermissionState

class PermissionHelper(private var activity: Activity?) {
	interface PermissionResultCallback {
		fun onPermissionDenied(vararg data: String?)

		fun onPermissionGrantedByAppOps(vararg data: String?)

		fun onPermissionGranted(vararg data: String?)

		fun onCallbackEmpty() {}
	}

	private var requestCode = -1
	private var resultCallback: PermissionResultCallback? = null

	companion object {
		@SuppressLint("StaticFieldLeak")
		private var instance: PermissionHelper? = null
		fun getInstance() = instance
		private const val REQUEST_CODE = 821
		private const val SETTINGS_REQUEST_CODE = 822

		fun getRequestCode(): Int {
			return REQUEST_CODE
		}

		fun getSettingsRequestCode(): Int {
			return SETTINGS_REQUEST_CODE
		}

		@get:JvmName("requestCodeValue")
		val requestCode: Int get() = REQUEST_CODE

		fun requestCode(): Int = REQUEST_CODE

		@get:JvmName("settingsRequestCodeValue")
		val settingsRequestCode: Int get() = SETTINGS_REQUEST_CODE

		fun settingsRequestCode(): Int = SETTINGS_REQUEST_CODE

		fun setInstance(instance: PermissionHelper?) {
			this.instance = instance
		}

		/**
		 * Keeps the first Activity given; later calls leave the existing instance and its Activity
		 * unchanged.
		 */
		fun initialize(activity: Activity) {
			if (instance == null) {
				instance = PermissionHelper(activity)
			}
		}

		fun peekInstance(): PermissionHelper? = getInstance()

		fun getOrCreate(activity: Activity): PermissionHelper {
			initialize(activity)
			return getInstance()!!
		}

		/**
		 * Clearing the callback and the static reference means the stored Activity is no longer
		 * reachable from the companion.
		 */
		fun release() {
			Logger.log("PermissionUtil Remove")
			instance?.clearCallback()
			instance = null
		}
	}

	fun clearCallback() {
		resultCallback = null
	}

	fun hasAppOpPermission(
		op: String?
	): Boolean {
		return PermissionState.check(activity!!, op!!)
	}

	/**
	 * Below API 23 permissions are granted at install, so this returns true; on newer versions a
	 * null activity yields false.
	 */
	fun isPermissionGranted(permission: String): Boolean {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity?.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
		} else true
	}

	fun openAppSettings(requestCode : Int) {
		this.requestCode = requestCode
		val intent = Intent(
			Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.parse("package:${activity?.packageName}")
		)
		intent.addCategory(Intent.CATEGORY_DEFAULT)
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		activity?.startActivity(intent)
	}

	fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
		if (requestCode == REQUEST_CODE) {
			if (permissions.isNotEmpty()) {
				// Null or empty entries are skipped
				val allowed = permissions.all { permission ->
					permission.isNullOrEmpty() || isPermissionGranted(permission)
				}
				// Granted needs the first grant result and every non-empty name to be granted; for
				// example, [GRANTED, DENIED] with the second name still denied falls through to
				// the app-op check.
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && allowed) {
					resultCallback?.onPermissionGranted(*permissions)
				} else if (permissions.all { permission -> hasAppOpPermission(permission) }) {
					resultCallback?.onPermissionGrantedByAppOps(*permissions)
				} else {
					resultCallback?.onPermissionDenied(*permissions)
				}
			}
		}
	}

	fun requestPermissions(requestCode: Int, permissionResult: PermissionResultCallback, vararg permission: String?) {
		this.resultCallback = permissionResult
		if (permission.isNotEmpty()) {
			// Null or empty entries are skipped
			val allowed = permission.all { permission ->
				permission.isNullOrEmpty() || isPermissionGranted(permission)
			}
			// Below API 23, or when every name is already granted, success is reported without
			// calling the system request, so the callback fires before requestPermissions returns.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !allowed) {
				activity?.requestPermissions(permission, requestCode)
			} else {
				resultCallback?.onPermissionGranted(*permission)
			}
		} else {
			// An empty request is reported through onCallbackEmpty.
			Logger.log("2")
			resultCallback?.onCallbackEmpty()
		}
	}
}
