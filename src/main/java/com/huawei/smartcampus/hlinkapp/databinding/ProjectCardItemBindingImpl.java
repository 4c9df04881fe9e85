/*
 * Binds a project card: the project's name goes into the title view, a tap on the card body
 * reports the project to the listener's onClick, and a tap on the download icon reports it to
 * onDownLoadClick. Each setter stores a value, sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose inputs changed. The two click callbacks are created once and read the current
 * listener and project when a tap arrives.
 */
package com.huawei.smartcampus.hlinkapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.smartcampus.hlinkapp.R;

public class ProjectCardItemBindingImpl extends ProjectCardItemBinding implements com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views fill slots 4 and 5 of the bindings array; slots 0 to 3 hold the
        // other four views the class keeps.
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.item_image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ProjectCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of six slots, one for each view
        // this class holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProjectCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, so onFieldChange has no change to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on bound views only served to locate them during mapping, so they are cleared;
        // setRootTag then ties this binding to the root so a later bind() on it finds it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.projectDownload.setTag(null);
        this.projectTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.huawei.smartcampus.hlinkapp.generated.callback.OnClickListener(this, 2);
        // Sets only the 0x4 bit, which executeBindings treats as a full refresh because both its
        // 0x6 and 0x4 masks match it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x4 already triggers both blocks of executeBindings,
                // so any pending 0x1 or 0x2 bit adds nothing.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 maps to the click listener and 24 to the project; any other id returns false so the
        // caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener) variable);
        }
        else if (24 == variableId) {
            setProject((com.huawei.smartcampus.core.data.Project) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 matches neither mask in executeBindings, so changing the listener reattaches
            // nothing. The click callbacks read mClickListener at tap time and pick up the new
            // listener anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setProject(@Nullable com.huawei.smartcampus.core.data.Project Project) {
        this.mProject = Project;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask but not 0x4. For example, setProject alone gives
            // dirtyFlags 0x2: 0x2 & 0x6 = 0x2, so the title is rewritten, while 0x2 & 0x4 = 0, so
            // the click listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered for this layout, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during
            // binding sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String projectProjectName = null;
        com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener clickListener = mClickListener;
        com.huawei.smartcampus.core.data.Project project = mProject;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null project leaves projectProjectName null, and that null is what the title
                // receives.
                if (project != null) {
                    // read project.projectName
                    projectProjectName = project.getProjectName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, since the callback objects themselves never change.
            this.mboundView1.setOnClickListener(mCallback10);
            this.projectDownload.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.projectTitle, projectProjectName);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerClickListenerNonNull = false;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener != null
                listenerClickListenerNonNull = mClickListener != null;
                // clickListener
                com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener clickListener = mClickListener;
                // project
                com.huawei.smartcampus.core.data.Project project = mProject;


                listenerClickListenerNonNull = listenerClickListenerNonNull ? true : false;
                // Both fields are read at tap time. With no listener the tap is ignored, while a
                // null project is still passed through to onClick.
                if (listenerClickListenerNonNull) {



                    clickListener.onClick(project);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener != null
                listenerClickListenerNonNull = mClickListener != null;
                // clickListener
                com.huawei.smartcampus.hlinkapp.home.ui.adapter.ProjectClickListener clickListener = mClickListener;
                // project
                com.huawei.smartcampus.core.data.Project project = mProject;


                listenerClickListenerNonNull = listenerClickListenerNonNull ? true : false;
                if (listenerClickListenerNonNull) {



                    // Same checks as source 1, but the download icon reports to onDownLoadClick.
                    clickListener.onDownLoadClick(project);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
