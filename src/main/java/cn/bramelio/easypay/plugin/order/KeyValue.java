/*
 * Holds one key string and one value string, fixed at construction since no method changes them
 * afterwards.
 */
package cn.bramelio.easypay.plugin.order;

public final class KeyValue {
    private String key = null;
    private String value = null;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

}
