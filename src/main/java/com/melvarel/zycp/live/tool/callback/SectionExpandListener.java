/*
 * Callbacks for a section's expand state changes and for span counts by item type.
 */
package com.melvarel.zycp.live.tool.callback;

import com.melvarel.zycp.live.tool.model.Section;

public interface SectionExpandListener {
    void onExpandChanged(Section section, boolean isExpanded);
    int computeSpan(int spanCount, int itemType);
}
