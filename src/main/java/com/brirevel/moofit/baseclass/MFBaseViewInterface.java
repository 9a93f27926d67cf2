/*
 * Lets presenters obtain a Context through the view; MFBaseActivity returns itself.
 */
package com.brirevel.moofit.baseclass;

import android.content.Context;

/**
 * MVP 中 View 的基础接口
 */
public interface MFBaseViewInterface {
    Context getContext();
}
