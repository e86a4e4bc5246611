/*
 * Marks a group header in the live score list, extending the list model's Section with a group id,
 * type, date and clicked flag. toString prints those four fields.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.live.tool.model.Section;

import java.io.Serializable;

/**
 * 现场比分的Section
 */

public class LiveScoreSection extends Section implements Serializable {
    public String groupId;
    public String type;
    public String dt;
    public boolean isClicked;

    @Override
    public String toString() {
        return "LiveScoreSection{" +
                "groupId='" + groupId + '\'' +
                ", type='" + type + '\'' +
                ", dt='" + dt + '\'' +
                ", isClicked=" + isClicked +
                '}';
    }

}
