// Stand-in for the stats SDK's PhoneSystem: the phone's operating system.
package stats.sdk.collect.core.type;

public enum PhoneSystem {
    ANDROID
}
