package cn.bramelio.easypay.plugin.utils;

public final class PhoneUtils
{
    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String text)
    {
        return text != null && text.matches("1\\d{10}");
    }
}
