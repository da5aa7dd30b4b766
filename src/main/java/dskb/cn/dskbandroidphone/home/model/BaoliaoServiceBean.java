/*
 * Wraps a presenter so it can travel in an intent extra.
 */
package dskb.cn.dskbandroidphone.home.model;

import java.io.Serializable;

import dskb.cn.dskbandroidphone.crypto.BaoliaoPresenter2;

/**
 * Carries the presenter of a background upload in the progress broadcast ("baoliaoPresenter"), so
 * the receiving screen can release it.
 */
public class BaoliaoServiceBean implements Serializable {

    /**
     * transient keeps the presenter out of Java serialization, so a bean that has been serialized
     * comes back with it null.
     */
    private transient BaoliaoPresenter2 baoliaoPresenterIml;

    public BaoliaoPresenter2 getBaoliaoPresenterIml() {
        return baoliaoPresenterIml;
    }
}
