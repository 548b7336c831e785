/*
 * Entry activity that picks which activity to open next, may ask for runtime permissions, then
 * starts that activity and finishes itself. onCreate reads the target class name from a
 * BuildConfig field by reflection and keeps the StartActivity default if the lookup fails. On API
 * 23 and above it goes through checkState, and below that it goes straight to _action. When
 * permissions are requested, onRequestPermissionsResult starts the same target whether or not they
 * were granted, so every path ends in the target activity.
 */
package com.sg.brironor.statistics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.common.sdk.PageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RequestPermissionsActivity extends Activity {
	/**
	 * Holds the most recently created instance; _action uses it as the package context for the
	 * intent, so onCreate has to set it before any launch.
	 */
	public static Activity mainActivity ;

	/**
	 * Fallback target used when the BuildConfig lookup in onCreate throws.
	 */
	public String mainActivityName = "com.sg.brironor.statistics.StartActivity" ;
	public boolean bRun = false ;
	/**
	 * checkState only reads this list: when it is empty the target is launched at once, and
	 * otherwise its entries are what gets requested.
	 */
	public List<String> mPermissionList = new ArrayList<String>();

	/**
	 * 测试输出
	 * @param s
	 */
	public static void log(String s){

		PageUtils.log("no_ad splash:" , s);

	}



	/**
	 *
	 * 检查SDK需要的权限是否已经有了
	 * @return
	 */
	public final boolean _hasPermis(){

		// The result is true only when all three permissions are granted; a single missing one
		// makes it false.
		boolean allGot = true ;

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			allGot = false ;
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			allGot = false ;
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			allGot = false ;
		}

		return allGot;

	}


	/**
	 * 进入主activity
	 */
	public final void _action(){

		Intent intent = new Intent();

		log("------------MAIN_ACTIVITY:"+mainActivityName);
		intent.setClassName(mainActivity, mainActivityName);

		startActivity(intent);

		// Finishing here removes this screen from the back stack, so back from the target does not
		// return to it.
		finish();

	}

	/**
	 *
	 * 检查并请求权限
	 *
	 */
	public final void checkState(){

		log("checkAndRequestPermissions");
		if( mPermissionList.size() == 0 ){
			_action();
			log("权限都已经有了，那么直接调用SDK请求广告");
		}else{
			// 主动申请权限
			log("有权限需要申请，主动申请");
			String[] permissions = new String[mPermissionList.size()];
			mPermissionList.toArray(permissions);
			// The result arrives in onRequestPermissionsResult, which does not check request code
			// 100.
			ActivityCompat.requestPermissions(this, permissions, 100);
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mainActivity = this ;

		log("onCreate  MAIN_ACTIVITY :"+mainActivityName);
		try{
			// Any failure here, such as a missing class or field, or a value that is not a String,
			// is caught and leaves the previous name in place.
			Class clazz = Class.forName("com.sg.brironor.noad.BuildConfig");
			Field field = clazz.getField("MAIN_ACTIVITY");
			mainActivityName = (String)field.get(null);

			log("MAIN_ACTIVITY:"+mainActivityName);
		}catch (Exception e){
			e.printStackTrace();
		}


		// Runtime permissions exist only from API 23 (M).
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			checkState();
		}else {

			_action();

		}

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home presses are consumed, so the user cannot leave this screen with them
		// before the launch.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}




	@Override
	public void onPause() {
		super.onPause();
	}




	/**
	 * 权限回调
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		// If all three permissions are now granted, the target is launched through _action;
		// otherwise the code below starts the same target directly.
		if(_hasPermis()){
			log("已经获得SDK运行权限");
			_action();
			return;
		}

		// 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
		Intent intent = new Intent();
		intent.setClassName(this, mainActivityName);
		startActivity(intent);
		finish();

		log(" 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权");

	}


	@Override
	public void onResume() {
		super.onResume();

	}



}
