package com.melvarel.zycp.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForumCommentsmeBeanTest {

    @Test
    public void aTopicThatMentionsNobodyHasNoMentions() {
        ForumCommentsmeBean bean = new ForumCommentsmeBean();
        ForumCommentsmeBean.Ztinfo topic = bean.new Ztinfo();
        assertTrue(topic.getAt().isEmpty());

        topic.Gname = "彩民小张";
        topic.Guid = "2";
        assertEquals("2", topic.getAt().get("@彩民小张"));
    }
}
