// Stand-in for the oneway SDK: how a video ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED
}
