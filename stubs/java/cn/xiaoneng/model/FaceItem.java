// Stand-in for the Xiaoneng chat SDK's FaceItem: one emoticon of the face panel.
package cn.xiaoneng.model;

public class FaceItem {
    private final String name;
    private final int resourceId;

    public FaceItem(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }
}
