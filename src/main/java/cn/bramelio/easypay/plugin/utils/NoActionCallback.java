/*
 * Action-mode callback that blocks the text-selection menu.
 */
package cn.bramelio.easypay.plugin.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class NoActionCallback
        implements ActionMode.Callback
{
    public final boolean onActionItemClicked(ActionMode actionMode
            , MenuItem menuItem)
    {
        return false;
    }

    /**
     * Returning false cancels the action mode, so no copy or paste toolbar appears for a field
     * using this callback.
     */
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu)
    {
        return false;
    }

    public final void onDestroyActionMode(ActionMode actionMode)
    {
    }

    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu)
    {
        return false;
    }
}
