/*
 * Stand-in for com.iflytek.cloud (iFlytek speech SDK, not served on Maven Central; native in
 * reality): the parameter keys and values the app sets.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String RESULT_TYPE = "result_type";
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String STREAM_TYPE = "stream_type";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";
}
