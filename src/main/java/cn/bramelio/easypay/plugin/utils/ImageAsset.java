/*
 * Lists the images packed into the bundled data file, each with its format and the byte offset
 * where its entry starts. Drawables.loadAssetDrawable reads by offset alone, so each pos must
 * point at the four-byte length header of its entry. ImageCache.loadScaledDrawable decodes only
 * PNG entries, and every constant here is PNG.
 */
package cn.bramelio.easypay.plugin.utils;

public enum ImageAsset
{
    UNCHECKED("uncheck.png", ImageFormat.PNG, 0),
    SUPPORT_BANK("supportbank.png", ImageFormat.PNG, 362),
    PULL("pull.png", ImageFormat.PNG, 1211),
    PAYSUCCESS("paysuccess.png", ImageFormat.PNG, 2486),
    PAYFAIL("payfail.png", ImageFormat.PNG, 8930),
    DETAIL_EXPAND("detail_expand.png", ImageFormat.PNG, 13760),
    DETAIL("detail.png", ImageFormat.PNG, 14218),
    KEYBOARD_DELETE("delete.png", ImageFormat.PNG, 14792),
    KEYBOARD_CLOSE("close.png", ImageFormat.PNG, 16794),
    CHECKED("checked.png", ImageFormat.PNG, 17975),
    CHANGEBANK("changebank.png", ImageFormat.PNG, 19083),
    BANK("bank.png", ImageFormat.PNG, 19438),
    BACK("back.png", ImageFormat.PNG, 22118);

    private ImageFormat format;
    private String fileName;
    private int pos;

    private ImageAsset(String fileName, ImageFormat format, int pos)
    {
        this.format = format;
        this.fileName = fileName;
        this.pos = pos;
    }


    public final ImageFormat getFormat()
    {
        return this.format;
    }

    public final String getFileName()
    {
        return this.fileName;
    }

    public final int getPos()
    {
        return this.pos;
    }
}
