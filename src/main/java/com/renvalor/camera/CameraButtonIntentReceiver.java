/*
 * On each broadcast received, if CameraManager.findCamera returns non-null for the unwrapped
 * context, the camera is closed and released first. The Camera activity is then launched as a new
 * task that clears any activities above it.
 */
package com.renvalor.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CameraButtonIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CameraManager camera=CameraManager.getInstance();
		if(camera.findCamera(ContextWrapperHelper.unwrap(new ContextHolder(context)))!=null){
			camera.close();
			camera.release();
			Intent i = new Intent( Intent.ACTION_MAIN );
			i.setClass(context, Camera.class );
			i.addCategory( Intent.CATEGORY_LAUNCHER );
			i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}

}
