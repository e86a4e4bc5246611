// Stand-in for XCL-Charts' IFormatterTextCallBack (org.xclcharts, not served): the axis label formatter.
package org.xclcharts.common;

public interface IFormatterTextCallBack {
    String textFormatter(String label);
}
