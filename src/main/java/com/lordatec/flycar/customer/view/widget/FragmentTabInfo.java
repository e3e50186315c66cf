/*
 * Holds what a tab needs to create its content. Tag, Fragment class and arguments are fixed;
 * fragment starts null and is assigned elsewhere.
 */
package com.lordatec.flycar.customer.view.widget;

import android.app.Fragment;
import android.os.Bundle;

/**
 * <p>描述：用于保存Tab对应的内容信息。</p>
 */
final class FragmentTabInfo {

    final String tag;
    final Class<?> contentClass;
    final Bundle arguments;

    /**
     * 对应的内容Fragment实例。
     */
    Fragment fragment;

    FragmentTabInfo(String tag, Class<?> contentClass, Bundle arguments) {
        this.tag = tag;
        this.contentClass = contentClass;
        this.arguments = arguments;
    }

}
