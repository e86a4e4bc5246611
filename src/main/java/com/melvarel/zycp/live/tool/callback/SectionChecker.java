/*
 * Callback pair that decides whether a Section can be selected and reports its selection.
 */
package com.melvarel.zycp.live.tool.callback;

import com.melvarel.zycp.live.tool.model.Section;

public interface SectionChecker {
    boolean isSelectable(Section section);
    void onSelected(Section section);
}
