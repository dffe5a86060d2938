// Stand-in for the oneway SDK: kinds of SDK error.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    LOAD_ERROR
}
