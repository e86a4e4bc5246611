// Stand-in for XCL-Charts' value label formatter under its obfuscated name b.b_2.
package org.xclcharts.b;

public interface b_2 {
    String a(Double value);
}
