/*
 * Base view that is also passed a boxed flag for a warning state.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

public interface IRegisterCheckCodeView extends IBaseView {
    void isWarning(Boolean isWarning);
}
