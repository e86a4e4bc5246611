package cn.bramelio.easypay.plugin.shadow;

/**
 * The stronger key-light shadow drawn over DepthLevel1: blur and downward offset in dp, and its
 * opacity.
 */
public enum DepthLevel2 {
    z_depth2(4, 2, 0x29);

    final int blurDp;
    final int offsetDp;
    final int alpha;

    DepthLevel2(int blurDp, int offsetDp, int alpha) {
        this.blurDp = blurDp;
        this.offsetDp = offsetDp;
        this.alpha = alpha;
    }
}
