package cn.bramelio.easypay.plugin.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import cn.bramelio.easypay.plugin.utils.Screen;

/**
 * Frame that draws a two-layer card shadow around its child. Set shape and depths, then
 * buildShadow() computes the layers and applyShadow() makes room for them and redraws.
 */
public final class CardShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ShadowShape shape = ShadowShape.rect;
    private DepthLevel1 depth = DepthLevel1.z_depth1;
    private DepthLevel2 targetDepth = DepthLevel2.z_depth2;
    private int[] blur = new int[2];
    private int[] offset = new int[2];
    private int[] colors = new int[2];

    public CardShadowLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        // Shadow layers on shapes are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public final void setShape(ShadowShape shape) {
        this.shape = shape;
    }

    public final void setDepth(DepthLevel1 depth) {
        this.depth = depth;
    }

    public final void setTargetDepth(DepthLevel2 targetDepth) {
        this.targetDepth = targetDepth;
    }

    public final void buildShadow() {
        blur[0] = Screen.dpToPx(depth.blurDp);
        offset[0] = Screen.dpToPx(depth.offsetDp);
        colors[0] = Color.argb(depth.alpha, 0, 0, 0);
        blur[1] = Screen.dpToPx(targetDepth.blurDp);
        offset[1] = Screen.dpToPx(targetDepth.offsetDp);
        colors[1] = Color.argb(targetDepth.alpha, 0, 0, 0);
    }

    public final void applyShadow() {
        int side = Math.max(blur[0], blur[1]);
        int bottom = Math.max(blur[0] + offset[0], blur[1] + offset[1]);
        setPadding(side, side, side, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        for (int i = 0; i < 2; i++) {
            if (blur[i] == 0) {
                continue;
            }
            paint.setShadowLayer(blur[i], 0, offset[i], colors[i]);
            if (shape == ShadowShape.rect) {
                canvas.drawRect(bounds, paint);
            }
        }
        super.onDraw(canvas);
    }
}
