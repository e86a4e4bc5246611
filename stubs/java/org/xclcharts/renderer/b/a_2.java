// Stand-in for an XCL-Charts renderer type under its obfuscated name renderer.b.a_2; the app only declares a list of it.
package org.xclcharts.renderer.b;

public class a_2 {
}
