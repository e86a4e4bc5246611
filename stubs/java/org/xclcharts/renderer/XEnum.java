// Stand-in for XCL-Charts' XEnum (org.xclcharts, not served): the dot style the app sets.
package org.xclcharts.renderer;

public class XEnum {

    public enum DotStyle {
        DOT
    }
}
