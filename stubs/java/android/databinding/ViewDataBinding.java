// Stand-in for the data binding runtime's ViewDataBinding (com.android.databinding:library, not served).
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    private static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();
    private static Handler sMainHandler;

    private final View mRoot;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void setRootTag(View root) {
        synchronized (ROOTS) {
            ROOTS.put(root, this);
        }
    }

    /** Runs executeBindings on the main thread once, however often it is asked for before then. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        synchronized (ViewDataBinding.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(mRebindRunnable);
    }

    /**
     * Walks the inflated tree from root and fills the slots: the root is slot 0, a view tagged
     * "binding_N" is slot N, another view is the slot its id has in viewsWithIds, and the root of an
     * included layout (tagged "layout/name_0" by its own layout) becomes the binding its bind() makes,
     * in the first free slot that includes gives to that layout name.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tagText.startsWith("binding_")) {
            index = Integer.parseInt(tagText.substring("binding_".length()));
        } else if (tagText.startsWith("layout") && includes != null && tagText.indexOf('/') < tagText.lastIndexOf('_')) {
            int include = includes.find(tagText.substring(tagText.indexOf('/') + 1, tagText.lastIndexOf('_')), bindings);
            if (include >= 0) {
                bindings[include] = DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[include]);
                return;
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    protected static class IncludedLayouts {
        // by slot: the layout name and id of the include bound there
        final String[] layouts;
        final int[] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount];
            layoutIds = new int[bindingCount];
        }

        /** index is the slot of the group holding the includes; they are found by layout name anywhere. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            for (int i = 0; i < indexes.length; i++) {
                this.layouts[indexes[i]] = layouts[i];
                this.layoutIds[indexes[i]] = layoutIds[i];
            }
        }

        int find(String layout, Object[] bindings) {
            for (int i = 0; i < layouts.length; i++) {
                if (layout.equals(layouts[i]) && bindings[i] == null) {
                    return i;
                }
            }
            return -1;
        }
    }
}
