package com.dranemex.eduvideo.filedownload;

/**
 * The state of a material download. The values order the states: those below FINISHED (waiting,
 * started) are resumed when the list is shown again; stopped and failed ones wait for a tap.
 */
public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return STOPPED;
    }
}
