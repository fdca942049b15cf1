/*
 * Wraps the native library iotclive_jni: each public method forwards its arguments unchanged to
 * one private native method and returns any native result as is. Playback, surface, audio, video
 * and recording calls all go through these native methods.
 */
package com.solvodor.glassassistant.iotc;

import android.view.Surface;
import android.view.SurfaceHolder;

public class LiveDataCodec {
    private static final String TAG = "LiveDataDecode";
	private final boolean DEBUG = false;

    static {
		// Runs once when the class is first loaded, so all instances share the loaded library.
		System.loadLibrary("iotclive_jni");
    }
	private int mNativeContext = 0;
    private int mNativeWindow = 0;

	public LiveDataCodec() {
    }
  	
    public void start () {
    	native_start();
    }

    public void close() {
        native_stop();
    }

    public void setSurface(SurfaceHolder sh) {
        // Only the holder's Surface reaches native code, not the holder.
        Surface surface = sh.getSurface();
        native_set_surface(surface);
    }
    
    /**
     * The returned int comes straight from native code, as it does in setOutputFile and
     * stopRecord.
     */
    public int setVideoData(Object obj) {
    	return native_set_video_data(obj);
    }
    
    public void setAudioData(Object obj1,Object obj2) {
    	native_set_audio_data(obj1,obj2);
    }
    
    public void setAudioPCM(Object obj1,Object obj2, int len) {
    	native_set_audio_pcm(obj1,obj2,len);
    }
    
    public int setOutputFile(String path) {
    	return native_set_outputfile(path);
    }
    
    public int stopRecord() {
    	return native_stop_record();
    }

    private native final void native_stop();
    private native final void native_start();
    private native final void native_set_surface(Surface surface);
    private native final int native_set_video_data(Object obj);
    private native final void native_set_audio_data(Object obj1,Object obj2);
    private native final void native_set_audio_pcm(Object obj1,Object obj2,int len);
    private native final int native_set_outputfile(String path);
    private native final int native_stop_record();
}
