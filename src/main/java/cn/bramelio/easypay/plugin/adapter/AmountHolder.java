/*
 * Keeps one amount row's name and two amount cells so AmountAdapter can refill a recycled row.
 */
package cn.bramelio.easypay.plugin.adapter;

import android.widget.TextView;

final class AmountHolder {
    TextView nameView, firstAmount, secondAmount;
}
