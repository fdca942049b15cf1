/*
 * Base view that can additionally be told to cancel its countdown.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

public interface IInputVerifCodeView extends IBaseView {

    void cancelCountdown();
}
