/*
 * Holds a response code, message and item list in public fields, with no logic.
 */
package cn.bramelio.easypay.plugin.order;

import java.util.List;

public final class ResponseData2 {

    /** 返回码 */
    public String code;
    /** 返回消息 */
    public String message;
    /** 返回数据 */
    public List items;

    public ResponseData2() {

    }
}
