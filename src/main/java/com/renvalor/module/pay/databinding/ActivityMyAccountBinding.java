/*
 * Connects the activity_my_account layout to a MyAccountModel and shows its formatted total
 * amount. The constructor pulls five views out of the inflated tree, setInfo stores the model and
 * requests a rebind, and executeBindings later writes the formatted total into the one bound
 * TextView. A single dirty-flag word, guarded by synchronizing on the binding, carries pending
 * work between those calls: bit 0x1 marks a new model and bit 0x2 marks a full invalidation. The
 * static inflate and bind methods are the entry points, and bind rejects any view whose tag does
 * not name this layout.
 */
package com.renvalor.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.R;

public class ActivityMyAccountBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array;
     * slot 0 (the root) and slot 1 (the total amount) are found through layout tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_recycler, 2);
        sViewsWithIds.put(R.id.tv_recharge, 3);
        sViewsWithIds.put(R.id.tv_withdraw, 4);
    }
    public final android.support.v7.widget.RecyclerView accountRecycler;
    private final android.widget.LinearLayout boundRoot;
    private final android.widget.TextView totalAmountView;
    public final android.widget.TextView tvRecharge;
    public final android.widget.TextView tvWithdraw;
    private com.zenbevio.pay.model.MyAccountModel mInfo;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the total amount view and the three id-mapped views; the tagged
        // views then have their binding tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountRecycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.totalAmountView = (android.widget.TextView) bindings[1];
        this.totalAmountView.setTag(null);
        this.tvRecharge = (android.widget.TextView) bindings[3];
        this.tvWithdraw = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false and leaves the
        // binding untouched.
        switch(variableId) {
            case 3 :
                setInfo((com.zenbevio.pay.model.MyAccountModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only marks the binding dirty; the model is not registered for observation, so onFieldChange
     * never fires and changes inside the same model reach the view only through another setInfo or
     * invalidateAll.
     */
    public void setInfo(com.zenbevio.pay.model.MyAccountModel Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.zenbevio.pay.model.MyAccountModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setInfo arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenbevio.pay.model.MyAccountModel info = mInfo;
        java.lang.String infoTotalAmountMoneyFormatString = null;
        java.lang.String infoTotalAmount = null;

        // Runs for either a new model (0x1) or a full invalidation (0x2); with a null model the
        // total stays null and is still passed to MoneyFormat.format.
        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    // read info.totalAmount
                    infoTotalAmount = info.totalAmount;
                }

                infoTotalAmountMoneyFormatString = com.renvalor.lib.kit.MoneyFormat.format(infoTotalAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountView, infoTotalAmountMoneyFormatString);
        }
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMyAccountBinding)android.databinding.DataBindingUtil.<ActivityMyAccountBinding>inflate(inflater, R.layout.activity_my_account, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_account, null, false), bindingComponent);
    }
    public static ActivityMyAccountBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout must carry this tag; a view inflated from any other layout fails
        // here, and the message shows the tag it actually has.
        if (!"layout/activity_my_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag mapping end*/
}
