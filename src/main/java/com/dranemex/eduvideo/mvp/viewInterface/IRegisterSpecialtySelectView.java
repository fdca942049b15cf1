/*
 * Adds no methods beyond those inherited from the base view.
 */
package com.dranemex.eduvideo.mvp.viewInterface;

public interface IRegisterSpecialtySelectView extends IBaseView {

}
