// Stand-in for the data binding runtime's ViewDataBinding under its obfuscated name k; hands on to ViewDataBinding.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class k extends ViewDataBinding {

    protected k(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected static Object[] a(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected void a(View root) {
        setRootTag(root);
    }

    protected void f() {
        requestRebind();
    }

    public void a() {
        executePendingBindings();
    }

    public void h() {
        invalidateAll();
    }

    protected abstract void b();

    public abstract boolean c();

    @Override
    protected void executeBindings() {
        b();
    }

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    /** IncludedLayouts under its obfuscated name. */
    protected static class b_2 extends IncludedLayouts {

        public b_2(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }
}
