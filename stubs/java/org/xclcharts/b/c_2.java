// Stand-in for XCL-Charts' axis label formatter under its obfuscated name b.c_2.
package org.xclcharts.b;

public interface c_2 {
    String a(String label);
}
