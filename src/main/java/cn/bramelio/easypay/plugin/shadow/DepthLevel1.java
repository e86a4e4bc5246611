package cn.bramelio.easypay.plugin.shadow;

/**
 * The soft ambient shadow under a card: blur and downward offset in dp, and its opacity.
 */
public enum DepthLevel1 {
    z_depth1(2, 1, 0x1F);

    final int blurDp;
    final int offsetDp;
    final int alpha;

    DepthLevel1(int blurDp, int offsetDp, int alpha) {
        this.blurDp = blurDp;
        this.offsetDp = offsetDp;
        this.alpha = alpha;
    }
}
