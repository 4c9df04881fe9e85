/*
 * Wraps the controller panel recognition views in a binding that has no expressions of its own and
 * only hosts the included top action bar binding. The constructor maps the views, makes the
 * included binding a contained child and marks everything dirty. After that, every full refresh,
 * pending-binding check and lifecycle owner is passed on to the child. executeBindings here only
 * clears its own flags and then runs the child's bindings.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.smartcampus.hilinkapp.hms.mlkit.GraphicOverlay;
import com.huawei.smartcampus.hlinkapp.R;

public class FragmentControllerPanelRecognizeBindingImpl extends FragmentControllerPanelRecognizeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. The include inside root slot 0 fills slot 1 with the top action bar
        // binding, and sViewsWithIds puts the three id-only views in slots 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_action_bar_in_live_camera"},
            new int[] {1},
            new int[] {R.layout.top_action_bar_in_live_camera});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_camera, 2);
        sViewsWithIds.put(R.id.live_overlay, 3);
        sViewsWithIds.put(R.id.ddc_recycler_view, 4);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentControllerPanelRecognizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentControllerPanelRecognizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (GraphicOverlay) bindings[3]
            , (SurfaceView) bindings[2]
            , (TopActionBarInLiveCameraBinding) bindings[1]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the containing binding of the top action bar, so the included binding
        // is not handled as a separate root.
        setContainedBinding(this.topActionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is refreshed too, since it is the only part with bindings to run.
        topActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A queued rebind in the included binding also counts as pending here.
        if (topActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables are declared for this layout, so nothing is stored and every id returns
            // true.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so any LiveData the top action bar binding uses is observed under the same
        // lifecycle.
        topActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopActionBar((TopActionBarInLiveCameraBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopActionBar(TopActionBarInLiveCameraBinding TopActionBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No flag selects any work here, so clearing them is enough before the included
            // binding runs its pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topActionBar);
    }
}
