// Stand-in for the QQ open SDK's IUiListener: the result listener under its public name.
package com.tencent.tauth;

public interface IUiListener extends b_2 {
}
