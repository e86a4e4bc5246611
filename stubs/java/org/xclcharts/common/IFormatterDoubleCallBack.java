// Stand-in for XCL-Charts' IFormatterDoubleCallBack (org.xclcharts, not served): the value label formatter.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
