/*
 * Splash activity with no ad that collects any of three runtime permissions not yet granted, asks
 * for them, then opens the main activity and finishes. onCreate first loads the target class name
 * by reflection, because every later launch path needs it. On API 23 and above, checkState fills
 * mPermissionList and either launches at once or requests the permissions with code 100.
 * onRequestPermissionsResult then opens the target whether or not the permissions were granted.
 * Below API 23 the target opens directly.
 */
package com.sg.brironor.statistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
	public static  void logMessage(String s){

		System.err.println("none AD SplashActivity:"+s);

	}

	public boolean loaded =  false ;
	public List<String> mPermissionList = new ArrayList<String>();
	/**
	 * Starts empty and is only filled by loadMainActivityName; if that lookup fails it stays empty
	 * when _action and onRequestPermissionsResult use it.
	 */
	public String mainActivityName = "" ;

	/**
	 *
	 * 检查SDK需要的权限是否已经有了
	 * @return
	 */
	public final boolean _hasPermis(){

		// The result is true only when every one of the three permissions is granted.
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

	public void loadMainActivityName(){
		// Each call appends a newline to the "sgdebug" system property.
		System.setProperty("sgdebug", System.getProperty("sgdebug", "") + "\n");
		// Reads the static MAIN_ACTIVITY field by reflection; any exception is caught and printed,
		// and mainActivityName keeps its previous value.
		try{
			Class clazz = Class.forName("com.sg.brironor.ad.ll1l1IIIl1I");
			Field field = clazz.getField("MAIN_ACTIVITY");
			mainActivityName = (String)field.get(null);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 进入主activity
	 */
	public final void _action() {


		Intent intent = new Intent();

		logMessage("------------MAIN_ACTIVITY:" + mainActivityName);
		intent.setClassName(this, mainActivityName);

		startActivity(intent);

		// Finishing after the launch keeps this splash off the back stack.
		finish();

	}

	/**
	 * 检查并请求权限
	 */
	public final void checkState() {

		// Each permission that is not yet granted is appended to the list; the list is never
		// cleared, so a second call would add the same names again.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		if (mPermissionList.size() == 0) {
			_action();
		} else {
			// 主动申请权限
			logMessage("有权限需要申请，主动申请");
			String[] permissions = new String[mPermissionList.size()];
			mPermissionList.toArray(permissions);
			// The answer comes back in onRequestPermissionsResult, which does not check request
			// code 100.
			ActivityCompat.requestPermissions(this, permissions, 100);
		}

	}


	/**
	 * The lint suppression covers calls that need API 23; the SDK_INT check below keeps those
	 * calls on newer devices only.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before checkState or _action, since both can start the activity whose name this
		// loads.
		loadMainActivityName();

		logMessage("onCreate");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			checkState();

		} else {

			_action();

		}

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming back and home presses keeps the user on this screen until the permission flow
		// moves on.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}




	@Override
	public void onPause() {
		super.onPause();
	}




	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		// Whether the permissions were granted or denied, the same target activity is started and
		// this one finishes.
		if(_hasPermis()){
			logMessage("已经获得SDK运行权限");
			_action();
			return;
		}
		// 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
		Intent intent = new Intent();
		intent.setClassName(this, mainActivityName);
		startActivity(intent);
		finish();

	}

	@Override
	public void onResume() {
		super.onResume();

	}



}
