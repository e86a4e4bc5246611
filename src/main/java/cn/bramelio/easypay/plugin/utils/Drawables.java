/*
 * Builds drawables and color lists for views made in code, and reads images packed into one
 * bundled asset file. loadAssetDrawable opens the asset, readEmbeddedStream jumps to a byte offset
 * and copies one length-prefixed entry into memory, and the platform decodes that copy. Failures
 * come back as null rather than as exceptions.
 */
package cn.bramelio.easypay.plugin.utils;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.bramelio.easypay.plugin.config.SdkConfig;

public final class Drawables
{
    public static ColorStateList createColorStateList(int enableColor, int disableColor)
    {
        int colors[] = new int[]{disableColor, 0xffffffff, 0xffffffff,
                0xffffffff, disableColor, enableColor};
        int states[][] = new int[][]{new int[]{(-android.R.attr.state_enabled)},
                new int[]{(android.R.attr.state_enabled)}, new int[0]};
        return new ColorStateList(states, colors);
    }

    /**
     * pos is a byte offset into the asset, as given by ImageAsset.getPos. An IOException while
     * opening or decoding yields null.
     */
    public static Drawable loadAssetDrawable(final int pos)
    {
        Drawable drawable = null;
        AssetManager assets = SdkConfig.getContext().getAssets();

        try
        {
            InputStream inputStream = assets.open("bramelio_easypay_data.bin");
            drawable = Drawable.createFromStream(readEmbeddedStream(inputStream, pos), null);
            inputStream.close();
        } catch (IOException e)
        {
        }
        return drawable;
    }

    public static GradientDrawable createRoundRect(int lineWidth, int lineColor, int background, float cornerRadios)
    {
        GradientDrawable rectDrawable = new GradientDrawable();
        rectDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        rectDrawable.setStroke(lineWidth, lineColor);
        rectDrawable.setCornerRadius(cornerRadios);
        rectDrawable.setColor(background);
        return rectDrawable;
    }

    /**
     * StateListDrawable uses the first added entry whose state set matches, so the disabled entry
     * is checked before the enabled one and the order of these calls matters.
     */
    public static StateListDrawable createStateList(Drawable defaultStateDrawable
            , Drawable stateEnabledDrawable, Drawable DisabledAndFocusedDrawable)
    {
        StateListDrawable drawableList = new StateListDrawable();
        drawableList.addState(new int[]{-android.R.attr.state_enabled}, DisabledAndFocusedDrawable);
        drawableList.addState(new int[]{android.R.attr.state_enabled}, stateEnabledDrawable);
        drawableList.addState(new int[]{android.R.attr.state_window_focused}, DisabledAndFocusedDrawable);
        drawableList.addState(new int[0], defaultStateDrawable);
        return drawableList;
    }

    // The entry at the offset is a 4-byte big-endian length followed by that many data bytes
    private static ByteArrayInputStream readEmbeddedStream(InputStream sourceStream, long skipBytes)
    {
        ByteArrayInputStream byteArrayInputStream = null;

        try
        {
            sourceStream.skip(skipBytes);
            // Each length byte is masked to 0..255; for example, the bytes 00 00 02 00 give a
            // length of 512.
            int byte0 = sourceStream.read() & 0xFF;
            int byte1 = sourceStream.read() & 0xFF;
            int byte2 = sourceStream.read() & 0xFF;
            int byte3 = sourceStream.read() & 0xFF;
            byte dataArrayBuffer[] = new byte[byte0 << 24 | byte1 << 16
                    | (byte2 << 8) | byte3];

            int readTotal = 0, readCount;
            // read may return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full or read returns 0 or -1. A short entry leaves zero bytes at the end of the
            // buffer.
            while (readTotal < dataArrayBuffer.length && (readCount = sourceStream.read(dataArrayBuffer,
                    readTotal, dataArrayBuffer.length - readTotal)) > 0)
                readTotal += readCount;
            // The source stream is closed here, before the caller's own close.
            sourceStream.close();
            byteArrayInputStream = new ByteArrayInputStream(dataArrayBuffer);
        } catch (Exception e)
        {
            // On any exception, such as a negative length from a first byte of 0x80 or higher, the
            // method returns null.
            e.printStackTrace();
            System.gc();
        }

        return byteArrayInputStream;
    }
}
