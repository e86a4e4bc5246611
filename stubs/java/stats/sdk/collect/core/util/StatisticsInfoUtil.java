// Stand-in for the stats SDK's StatisticsInfoUtil: the payment plug-in only constructs it.
package stats.sdk.collect.core.util;

public class StatisticsInfoUtil {
}
