/*
 * Base for fragments that run in one of two modes: the one-argument constructor stores the type in
 * the arguments bundle, and onCreate copies it into mType for subclasses to read.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.base.BaseModel;
import jalsatro.chinahxmedia.com.base.BasePresenter;

public abstract class TypedFragment<P extends BasePresenter, M extends BaseModel>
        extends BaseFragment<P, M> {

    /**
     * Neither constant is 0, so a 0 in mType means that no type was given.
     */
    public static final int TYPE_PRIMARY = 11;
    public static final int TYPE_SECONDARY = 12;

    protected int mType;

    public TypedFragment() {
        super();
    }
    public TypedFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // mType is 0 until onCreate runs, and it stays 0 when there are no arguments or no
        // fragment_type key.
        mType = bundle != null ? bundle.getInt("fragment_type", 0) : 0;
    }

}
