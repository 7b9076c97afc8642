/*
 * Base activity for a plain Android game that hooks the wrapper's SDK layer into the activity
 * lifecycle. onCreate makes a transparent container and registers the activity as current. It then
 * starts the SDK at once or requests permissions, and in that case the result callback starts it
 * instead. Later lifecycle calls and activity results go to SDKWrapper after the framework's own
 * handling. Key presses are the exception: SDKWrapper sees them first.
 */
package com.garlara.sdkwrapper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WrapperActivity extends Activity {
	/**
	 * UnityHelper.getContainer reads this field by its name.
	 */
	protected FrameLayout mContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContainer();
		// Registered before the SDK calls below, so this is already the current activity while
		// they run.
		WrapperApplicationManager.getInstance().setCurrentActivity(this);
		try {
			// Storage and both location permissions are required, and phone state too unless
			// isUse233() is true. So with those three granted and phone state denied, the SDK
			// starts at once. A missing one, or an exception in the checks, requests all four
			// under request code 1.
			if ((SDKWrapperConfig.getInstance().isUse233() ||
					ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				SDKWrapper.initSDK();
			} else {
				ActivityCompat.requestPermissions(this, new String[]{
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.ACCESS_COARSE_LOCATION},
						1);
			}
		} catch (Exception e) {
			ActivityCompat.requestPermissions(this, new String[]{
							Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION},
					1);
		}
		// Runs on both branches, so when permissions are requested it precedes initSDK.
		SDKWrapper.onCreate();
	}


	public void initContainer() {
		if (mContainer==null) {
			mContainer = new FrameLayout(this);
			mContainer.setVisibility(View.VISIBLE);
			mContainer.setBackgroundColor(Color.TRANSPARENT);
			FrameLayout.LayoutParams containerParams =
					new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
			mContainer.setLayoutParams(containerParams);
		}
	}


	/**
	 * Ignores the request code and the grant results, so the SDK starts even if permissions were
	 * denied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		LogUtils.i(  "onRequestPermissionsResult");
		SDKWrapper.initSDK();
	}



	@Override
	protected void onStart() {
		super.onStart();
		SDKWrapper.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKWrapper.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKWrapper.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKWrapper.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKWrapper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKWrapper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKWrapper.onDestroy();
	}




	/**
	 * A true result consumes the key, so default handling such as Back finishing the activity is
	 * skipped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SDKWrapper.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKWrapper.onActivityResult(requestCode, resultCode, data);
	}


}
